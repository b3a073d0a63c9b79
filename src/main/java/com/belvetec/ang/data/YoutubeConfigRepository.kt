package com.belvetec.ang.data

interface YoutubeConfigRepository {
    /**
     * The result is nullable, so callers must handle null as well as a ConfigResult.
     */
    suspend fun importConfigs(): ConfigResult?
}
