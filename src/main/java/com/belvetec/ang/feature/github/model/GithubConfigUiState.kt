/*
 * Screen state: label lists, the selected indices into them, and a loading flag.
 */
package com.belvetec.ang.feature.github.model

data class GithubConfigUiState(
    val sourceLabels: List<String>,
    val fragmentLabels: List<String>,
    val selectedSourceIndex: Int = 0,
    val selectedFragmentIndex: Int = 0,
    val isLoading: Boolean = false
)
