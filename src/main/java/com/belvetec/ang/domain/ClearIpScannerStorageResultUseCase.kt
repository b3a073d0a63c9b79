/*
 * Clears stored IP scan results by delegating to the repository and returns whatever its clear
 * returns.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.IpScanResultRepository

import javax.inject.Inject

class ClearIpScannerStorageResultUseCase @Inject constructor(
    private val repository: IpScanResultRepository,
) {
    operator fun invoke() = repository.clear()
}
