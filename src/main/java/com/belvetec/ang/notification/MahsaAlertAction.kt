/*
 * Maps a Mahsa alert action string to how its notification opens and to its button label. OPEN_WEB
 * and OPEN_APP share one label.
 */
package com.belvetec.ang.notification

import androidx.annotation.StringRes
import com.belvetec.ang.R

enum class MahsaAlertAction(
    @StringRes val resId: Int
) {

    TELEGRAM(R.string.notif_action_telegram),
    INSTALL(R.string.notif_action_install),
    OPEN_WEB(R.string.notif_action_open),
    OPEN_APP(R.string.notif_action_open);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Telegram", "update" or null all fall through
         * to OPEN_APP.
         */
        fun from(action: String?): MahsaAlertAction = when (action) {
            "telegram" -> TELEGRAM
            "install" -> INSTALL
            "open" -> OPEN_WEB
            else -> OPEN_APP
        }
    }
}
