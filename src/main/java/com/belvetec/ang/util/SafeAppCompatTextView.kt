package com.belvetec.ang.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An [AppCompatTextView] whose `performLongClick()` absorbs an [IllegalStateException]
 * instead of letting it crash the app.
 */
class SafeAppCompatTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Only IllegalStateException is absorbed. Any other exception from the base long-click
     * handling still propagates.
     */
    override fun performLongClick(): Boolean {
        return try {
            // On success the base result is returned unchanged, so false still means the click was
            // not handled.
            super.performLongClick()
        } catch (_: IllegalStateException) {
            // Treat the long click as handled.
            true
        }
    }
}
