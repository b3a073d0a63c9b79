package com.belvetec.ang.domain

import com.belvetec.ang.data.ConfigResult
import com.belvetec.ang.data.YoutubeConfigRepository
import javax.inject.Inject

/**
 * Imports the YouTube configs through [YoutubeConfigRepository] and returns the result.
 */
class YoutubeConfigUseCase @Inject constructor(
    private val repository: YoutubeConfigRepository,
) {
    /**
     * Suspends for the repository call; no validation or mapping is added here.
     */
    suspend operator fun invoke(): ConfigResult = repository.importConfigs()
}
