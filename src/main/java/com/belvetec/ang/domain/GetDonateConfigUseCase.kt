/*
 * Returns the donation config straight from the repository; the call does not suspend, so it runs
 * on the caller's thread.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.DonateConfig
import com.belvetec.ang.data.DonateConfigRepository

import javax.inject.Inject

class GetDonateConfigUseCase @Inject constructor(
    private val repository: DonateConfigRepository
) {
    operator fun invoke(): DonateConfig = repository.getDonateConfig()
}
