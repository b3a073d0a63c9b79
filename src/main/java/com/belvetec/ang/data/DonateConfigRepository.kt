/*
 * Supplies the donate screen's share code and portal links.
 */
package com.belvetec.ang.data

interface DonateConfigRepository {
    fun getDonateConfig(): DonateConfig
}
