/*
 * Maps a news action string to how the notification opens and to its button label.
 */
package com.belvetec.ang.notification

import com.belvetec.ang.R

enum class NewsAction(val resId: Int) {

    TELEGRAM(R.string.notif_action_telegram),
    OPEN_APP(R.string.notif_action_open),
    OPEN_WEB(R.string.notif_action_open);

    companion object {
        /**
         * Anything other than exactly "telegram" or "open", including null, becomes OPEN_APP.
         */
        fun from(action: String?): NewsAction = when (action) {
            "telegram" -> TELEGRAM
            "open" -> OPEN_WEB
            else -> OPEN_APP
        }
    }
}
