package com.belvetec.ang.feature.github.model

import androidx.annotation.StringRes

// رویدادهای یک‌باره — فقط Snackbar، ناوبری نداریم
sealed class GithubConfigUiEvent {
    /**
     * `count` is only set on success; error events keep the default 0.
     */
    data class ShowSnackbar(
        @StringRes val resId: Int,
        val count: Int = 0,
        val isError: Boolean = false
    ) : GithubConfigUiEvent()
}
