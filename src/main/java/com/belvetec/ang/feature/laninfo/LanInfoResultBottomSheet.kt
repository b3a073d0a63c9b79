/*
 * Shows a diagnostic result in an expanded Material bottom sheet, with IP spans built by
 * buildResultSpannable, a copy button and a close button. newInstance stores the text, the hint
 * flag and the IP handler in fields before any view exists. onViewCreated renders those fields,
 * and updateText rewrites both the fields and the views of an already-open sheet. onStart restyles
 * the sheet container on each start, and onDismissed runs after every dismissal.
 */
package com.belvetec.ang.feature.laninfo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.buildResultSpannable
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.toast
import com.belvetec.ang.util.Utils

/** Bottom sheet showing selectable diagnostic results. */
class LanInfoResultBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only through newInstance. When it is null, the companion click methods invoke nothing.
     */
    private var onIpClick: ((String) -> Unit)? = null
    /**
     * Invoked from onDismiss, so it also runs when the sheet is swiped away or closed from
     * outside.
     */
    var onDismissed: (() -> Unit)? = null
    /**
     * Kept in fields so that onViewCreated can render values set before the view existed.
     * updateText also writes them, so a later onViewCreated reads the latest text.
     */
    private var resultText: String = ""
    private var showLongPressHint: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_result, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Returns early, leaving default styling, when the dialog is not a BottomSheetDialog or
        // the design_bottom_sheet container is missing.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<android.view.View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return

        // Transparent sheet background, height wrapping its content.
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        bottomSheet.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT

        // Configure the BottomSheetBehavior via the sheet view's actual behavior.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // a peek height.
        behavior.skipCollapsed = true
        // Cap max width at 720dp
        behavior.maxWidth = (720 * resources.displayMetrics.density).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resultTextView = view.findViewById<TextView>(R.id.result)
        val tvLongPressHint = view.findViewById<TextView>(R.id.tvLongPressHint)
        val btnCopyResult = view.findViewById<ImageView>(R.id.btnCopyResult)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)

        // Apply Android TV focus animations
        if (requireContext().isAndroidTV) {
            btnCopyResult.addFocusScaleAnimation(1.3f)
            btnClose.addFocusScaleAnimation(1.3f)
            resultTextView.setTextIsSelectable(false)
        }

        // Long-press hint
        tvLongPressHint.visibility = if (showLongPressHint) View.VISIBLE else View.GONE

        // Build clickable spanned text for IP results
        // do NOT dismiss result sheet
        resultTextView.text = buildResultSpannable(resultText, LanInfoResultSheetCallback(this, 1) as (String) -> Unit)

        // Copy button
        btnCopyResult.setOnClickListener {
            // Copies the displayed text as a plain string, so the IP spans are dropped.
            Utils.setClipboard(requireContext(), resultTextView.text.toString())
            requireContext().toast(R.string.toast_success)
        }

        // Close button
        btnClose.setOnClickListener {
            dismiss()
        }
    }

    /** Update text in an already-open bottom sheet. */
    fun updateText(text: String, showHint: Boolean) {
        resultText = text
        showLongPressHint = showHint

        // view is null before onCreateView and after onDestroyView. In that case only the fields
        // change, and onViewCreated shows them later.
        view?.findViewById<TextView>(R.id.tvLongPressHint)?.apply {
            visibility = if (showHint) View.VISIBLE else View.GONE
        }

        view?.findViewById<TextView>(R.id.result)?.apply {
            // Passes code 0 here but 1 in onViewCreated, so taps in updated text and in
            // first-shown text use different callback variants.
            this.text = buildResultSpannable(text, LanInfoResultSheetCallback(this@LanInfoResultBottomSheet, 0) as (String) -> Unit)
        }

        // Ensure sheet is expanded after update
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        // What LanInfoResultSheetCallback forwards to, for an IP tapped in updated and in first-shown text.
        @JvmStatic
        fun onUpdateIpClicked(sheet: LanInfoResultBottomSheet, ip: String): Any {
            // Dismissing afterwards also fires onDismiss and therefore onDismissed.
            sheet.onIpClick?.invoke(ip)
            sheet.dismiss()
            return Unit
        }

        @JvmStatic
        fun onIpClicked(sheet: LanInfoResultBottomSheet, ip: String): Any = sheet.onIpClick?.invoke(ip) ?: Unit

        fun newInstance(
            text: String,
            showHint: Boolean,
            onIpClick: (String) -> Unit,
        ) = LanInfoResultBottomSheet().apply {
            // Set inside apply, before the fragment is shown, so onViewCreated finds them already
            // filled.
            this.resultText = text
            this.showLongPressHint = showHint
            this.onIpClick = onIpClick
        }
    }
}
