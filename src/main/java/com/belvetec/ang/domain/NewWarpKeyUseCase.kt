/*
 * Delegates to the injected WARP generator repository for a new account, passing its nullable
 * result straight through.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpAccount
import com.belvetec.ang.data.WarpGeneratorRepository
import javax.inject.Inject

class NewWarpKeyUseCase @Inject constructor(
    private val repository: WarpGeneratorRepository
) {
    suspend operator fun invoke(): WarpAccount? = repository.newWarpAccount()
}
