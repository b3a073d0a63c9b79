/*
 * Makes layout inflation create the Safe* subclasses of the four AppCompat text widgets instead of
 * the stock ones. Each factory forwards context and attrs unchanged and returns its subclass under
 * the base type that AppCompatViewInflater expects.
 */
package com.belvetec.ang.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatViewInflater
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * View inflater that creates the Safe* variants of the AppCompat text widgets,
 * so every inflated TextView and EditText uses them.
 */
class SafeAppCompatViewInflater : AppCompatViewInflater() {
    override fun createAutoCompleteTextView(context: Context, attrs: AttributeSet?): AppCompatAutoCompleteTextView {
        return SafeAppCompatAutoCompleteTextView(context, attrs)
    }

    override fun createEditText(context: Context, attrs: AttributeSet?): AppCompatEditText {
        return SafeAppCompatEditText(context, attrs)
    }

    override fun createMultiAutoCompleteTextView(
        context: Context,
        attrs: AttributeSet?
    ): AppCompatMultiAutoCompleteTextView {
        return SafeAppCompatMultiAutoCompleteTextView(context, attrs)
    }

    /**
     * Returns the variant whose performLongClick reports an IllegalStateException as a handled
     * long click instead of letting it propagate.
     */
    override fun createTextView(context: Context, attrs: AttributeSet?): AppCompatTextView {
        return SafeAppCompatTextView(context, attrs)
    }
}
