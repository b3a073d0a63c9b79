/*
 * Defines how one stored configuration is loaded, saved and cleared.
 */
package com.belvetec.ang.data

interface WarpConfigRepository {
    fun loadConfig(): WarpConfig

    fun saveConfig(config: WarpConfig)

    fun clearConfig()
}
