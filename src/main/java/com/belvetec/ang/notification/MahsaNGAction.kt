/*
 * Maps a Mahsa NG action string to how its notification opens and to its button label. OPEN_WEB
 * and OPEN_APP share the "open" label.
 */
package com.belvetec.ang.notification

import androidx.annotation.StringRes
import com.belvetec.ang.R

enum class MahsaNGAction(@param:StringRes val resId: Int) {
    TELEGRAM(R.string.notif_action_telegram),
    UPDATE(R.string.notif_action_update),
    MORE(R.string.notif_action_more),
    OPEN_WEB(R.string.notif_action_open),
    OPEN_APP(R.string.notif_action_open);

    companion object {
        /**
         * Matching is exact and case-sensitive. An unlisted value such as "install", or null,
         * becomes OPEN_APP.
         */
        fun from(action: String?): MahsaNGAction = when (action) {
            "telegram" -> TELEGRAM
            "update" -> UPDATE
            "more" -> MORE
            "open" -> OPEN_WEB
            else -> OPEN_APP
        }
    }
}
