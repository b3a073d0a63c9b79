/*
 * Reruns the fragment dialog's full check each time the packet field changes. afterTextChanged
 * rereads the packet, length, interval, batch and mux fields and passes them, with the hint labels
 * and OK, to MainActivity.display_fragment_hint. That call rewrites the hints and enables or
 * disables OK. The two earlier callbacks do nothing, and only batch is trimmed before the call.
 */
package com.belvetec.ang.feature.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

class FragmentPacketTextWatcher(
    private val edtPacket: EditText,
    private val edtLength: EditText,
    private val edtInterval: EditText,
    private val edtBatch: EditText,
    private val edtMux: EditText,
    private val activity: MainActivity,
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
        val packet = edtPacket.text.toString()
        val length = edtLength.text.toString()
        val interval = edtInterval.text.toString()
        val batch = edtBatch.text.toString().trim()
        val mux = edtMux.text.toString()
        activity.display_fragment_hint(packet, length, interval, mux, batch, tvPacket, tvLength, tvInterval, okBtn)
    }
}
