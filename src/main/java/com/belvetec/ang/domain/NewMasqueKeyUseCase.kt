/*
 * Asks the injected MASQUE generator repository for a new account and returns its result
 * unchanged, null included.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.MasqueAccount
import com.belvetec.ang.data.MasqueGeneratorRepository
import javax.inject.Inject

class NewMasqueKeyUseCase @Inject constructor(
    private val repository: MasqueGeneratorRepository
) {
    suspend operator fun invoke(): MasqueAccount? = repository.newMasqueAccount()
}
