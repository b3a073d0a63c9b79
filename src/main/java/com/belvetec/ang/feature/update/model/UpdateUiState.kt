/*
 * Immutable update screen state whose defaults give an empty ispList, a selectedIspIndex of 0 that
 * then points at no entry, no loading and UNKNOWN status.
 */
package com.belvetec.ang.feature.update.model

data class UpdateUiState(
    val ispList: List<String> = emptyList(),
    val selectedIspIndex: Int = 0,
    val isLoading: Boolean = false,
    val latestRelease: String? = null,
    val pkgDate: String? = null,
    val pkgCreator: String? = null,
    val lastUpdateDate: String? = null,
    val status: UpdateScreenStatus = UpdateScreenStatus.UNKNOWN
)
