package com.belvetec.ang.data

/**
 * Initial state for update UI.
 */
data class UpdateInitialState(
    val ispList: List<String>,
    val selectedIspIndex: Int,
    val lastUpdateDate: String
)
