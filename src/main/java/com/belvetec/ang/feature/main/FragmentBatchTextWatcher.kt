/*
 * Checks the fragment dialog's batch field as the user types. It shows an inline error on the
 * field when the value fails Utils.fragment_batch_check, and an empty field counts as valid. It
 * then rereads all five fields and passes them, with the three hint labels and OK, to
 * MainActivity.display_fragment_hint. Its constructor takes the batch field first, unlike the
 * other four watchers.
 */
package com.belvetec.ang.feature.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belvetec.ang.util.Utils

class FragmentBatchTextWatcher(
    private val edtBatch: EditText,
    private val activity: MainActivity,
    private val edtPacket: EditText,
    private val edtLength: EditText,
    private val edtInterval: EditText,
    private val edtMux: EditText,
    private val tvPacket: TextView,
    private val tvLength: TextView,
    private val tvInterval: TextView,
    private val okBtn: Button
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Only batch is trimmed here; the other four values are passed exactly as typed.
        val value = edtBatch.text.toString().trim()
        edtBatch.error = if (value.isEmpty() || Utils.fragment_batch_check(value)) {
            null
        } else {
            "0-65535, e.g. 10-20"
        }
        val packet = edtPacket.text.toString()
        val length = edtLength.text.toString()
        val interval = edtInterval.text.toString()
        val mux = edtMux.text.toString()
        activity.display_fragment_hint(packet, length, interval, mux, value, tvPacket, tvLength, tvInterval, okBtn)
    }
}
