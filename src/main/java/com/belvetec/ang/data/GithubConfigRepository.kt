/*
 * Contract for fetching and storing remote configuration as a suspend call.
 */
package com.belvetec.ang.data

interface GithubConfigRepository {
    suspend fun fetchAndStoreConfig(source: ConfigSource, fragmentMode: FragmentMode): ConfigResult
}
