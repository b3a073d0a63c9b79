/*
 * Lists the screen's one-shot actions: copy text along with a string resource id for the
 * confirmation, or open a URL.
 */
package com.belvetec.ang.feature.donate.model

import androidx.annotation.StringRes

sealed class DonateUiEvent {
    data class CopyToClipboard(val text: String, @StringRes val toastResId: Int) : DonateUiEvent()
    data class OpenUrl(val url: String) : DonateUiEvent()
}
