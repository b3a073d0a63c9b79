/*
 * Fetches the remote node list, checks it and passes it to the repository's batch import, mapping
 * each failure to a ConfigResult.Error; the IO wrapper keeps this blocking call off the caller's
 * thread.
 */
package com.belvetec.ang.data

import app.config.NetUtils
import app.config.NodeConfigList
import com.belvetec.ang.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun GithubConfigRepositoryImpl.fetchAndStoreConfigResult(
    source: ConfigSource,
    fragmentMode: FragmentMode,
): ConfigResult {
    // Any exception here, including one thrown during the import, becomes the generic error after
    // its stack trace is printed.
    return try {
        val response = NetUtils.fetchRemoteConfig("MAHSA_SUB", secureKeyGenerator.key())
        if (response.isEmpty()) return ConfigResult.Error(R.string.err_cannot_access_repo)

        val nodeConfigs = NodeConfigList(response, source.key, fragmentMode.useFragment, fragmentMode.useMux)

        if (!nodeConfigs.valid) return ConfigResult.Error(R.string.err_repo_invalid)
        GithubConfigRepositoryImpl.importConfigBatch(this, nodeConfigs)
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.Error(R.string.err_something_strange)
    }
}

/** The body of [GithubConfigRepositoryImpl.fetchAndStoreConfig]: the fetch and import, on the IO dispatcher. */
internal suspend fun GithubConfigRepositoryImpl.fetchAndStoreConfigOnIo(source: ConfigSource, fragmentMode: FragmentMode) =
    withContext(Dispatchers.IO) { fetchAndStoreConfigResult(source, fragmentMode) }
