/*
 * A multi-value autocomplete field that survives an IllegalStateException thrown during a long
 * press, so the failure stays inside this view.
 */
package com.belvetec.ang.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

/**
 * An [AppCompatMultiAutoCompleteTextView] whose `performLongClick()` absorbs an [IllegalStateException], as [SafeAppCompatTextView] does.
 */
class SafeAppCompatMultiAutoCompleteTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatMultiAutoCompleteTextView(context, attrs) {

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (_: IllegalStateException) {
            // True marks the press as consumed, as the edit-text variant does.
            true
        }
    }
}
