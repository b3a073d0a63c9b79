package com.belvetec.ang.domain

import com.belvetec.ang.data.VpnStatusRepository

import javax.inject.Inject

/**
 * Use case to check if the VPN service is currently running.
 */
class CheckVpnRunningUseCase @Inject constructor(
    private val repository: VpnStatusRepository,
) {
    /**
     * Asks the repository on every call; nothing is cached here.
     */
    operator fun invoke(): Boolean {
        return repository.isVpnRunning()
    }
}
