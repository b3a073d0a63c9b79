/*
 * Reports whether a network is available by asking the injected repository on every call, with
 * nothing cached.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.NetworkStatusRepository

import javax.inject.Inject

class CheckNetworkAvailableUseCase @Inject constructor(
    private val repository: NetworkStatusRepository,
) {
    operator fun invoke(): Boolean = repository.isNetworkAvailable()
}
