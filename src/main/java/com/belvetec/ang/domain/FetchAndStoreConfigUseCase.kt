package com.belvetec.ang.domain

import com.belvetec.ang.data.ConfigResult
import com.belvetec.ang.data.ConfigSource
import com.belvetec.ang.data.FragmentMode
import com.belvetec.ang.data.GithubConfigRepository

import javax.inject.Inject

/** Fetches the config for the given source and fragment mode and stores it. */
class FetchAndStoreConfigUseCase @Inject constructor(
    private val repository: GithubConfigRepository
) {
    /**
     * Pure delegation: fetching, storing and any failure reporting all happen in the repository
     * and come back as its ConfigResult.
     */
    suspend operator fun invoke(source: ConfigSource, fragmentMode: FragmentMode): ConfigResult =
        repository.fetchAndStoreConfig(source, fragmentMode)
}
