/*
 * Holds the screen state: the share code to show and whether the instructions are expanded.
 */
package com.belvetec.ang.feature.donate.model

data class DonateConfigUiState(
    val shareCode: String = "",
    val isInstructionsExpanded: Boolean = false
)
