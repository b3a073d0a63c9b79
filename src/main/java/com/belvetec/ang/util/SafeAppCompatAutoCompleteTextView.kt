/*
 * A long click that makes the framework throw IllegalStateException is reported as handled instead
 * of crashing the app.
 */
package com.belvetec.ang.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An [AppCompatAutoCompleteTextView] whose `performLongClick()` absorbs an [IllegalStateException], as [SafeAppCompatTextView] does.
 */
class SafeAppCompatAutoCompleteTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (_: IllegalStateException) {
            // Returning true tells the caller the long click was consumed.
            true
        }
    }
}
