/*
 * Declares one suspend call that returns a TunnelConfigResult from a flag and manual text.
 */
package com.belvetec.ang.data

interface TunnelConfigRepository {
    suspend fun fetchConfig(useMahsaRepo: Boolean, manualInput: String): TunnelConfigResult
}
