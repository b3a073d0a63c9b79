package com.belvetec.ang.data

interface TunnelConfigRepository {
    /**
     * The result is nullable, so callers must handle a missing config.
     */
    suspend fun fetchConfig(useMahsaRepo: Boolean, manualInput: String): TunnelConfigResult?
}
