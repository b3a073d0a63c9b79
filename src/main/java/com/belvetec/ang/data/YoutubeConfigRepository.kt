/*
 * Declares one suspending config import that reports a ConfigResult.
 */
package com.belvetec.ang.data

interface YoutubeConfigRepository {
    suspend fun importConfigs(): ConfigResult
}
