/*
 * An edit text that treats a failed long click as handled instead of letting the exception escape
 * the touch handling.
 */
package com.belvetec.ang.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An [AppCompatEditText] whose `performLongClick()` absorbs an [IllegalStateException], as [SafeAppCompatTextView] does.
 */
class SafeAppCompatEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (_: IllegalStateException) {
            // Returning true reports the long press as consumed even though the superclass threw
            // partway through.
            true
        }
    }
}
