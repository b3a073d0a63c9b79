/*
 * A bottom-sheet dialog that offers a ping test, a real-delay test or a paste action for a single
 * proxy. It reports the choice through onAction and leaves what actually runs to the caller. The
 * onDismiss callback is attached at construction, so it runs on every dismissal, whether from the
 * close button or otherwise. setResultColor lets the caller tint the result area from outside once
 * the dialog exists.
 */
package app.proxy.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvetec.ang.databinding.DialogSingleProxyTestBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.feature.proxy.model.TlgProxyTest

class ProxyTestDialog(
    context: Context,
    /** Receives the chosen test; null asks to paste a link from the clipboard. */
    val onAction: (TlgProxyTest?) -> Unit,
    onDismiss: () -> Any?,
) : BottomSheetDialog(context) {
    /**
     * Inflated on first access, so setResultColor and onCreate work on the same view instances.
     */
    val binding by lazy { DialogSingleProxyTestBinding.inflate(layoutInflater) }

    init {
        setOnDismissListener { onDismiss() }
    }

    fun setResultColor(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        binding.textDialogResult.setTextColor(color)
        // An alpha of 26 out of 255 gives the background about a tenth of the text colour's
        // opacity, so the result area gets a faint tint of the same colour.
        binding.layoutDialogResult.backgroundTintList =
            ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 26))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnDialogClose.setOnClickListener { dismiss() }
        // A null action stands for pasting a link from the clipboard instead of running a test.
        binding.btnDialogPaste.setOnClickListener { onAction(null) }
        binding.btnDialogTestPing.setOnClickListener { onAction(TlgProxyTest.TCP_PING) }
        binding.btnDialogRealDelay.setOnClickListener { onAction(TlgProxyTest.REAL_DELAY) }

        if (context.isAndroidTV) {
            binding.btnDialogTestPing.addFocusScaleAnimation()
            binding.btnDialogRealDelay.addFocusScaleAnimation()
            binding.btnDialogClose.addFocusScaleAnimation(1.25f)
            binding.btnDialogPaste.addFocusScaleAnimation(1.25f)
        }

        // On non-TV devices, the sheet container is made transparent and padded by the bottom
        // system-bar inset so its content clears the navigation bar. The insets are returned
        // unchanged so child views still receive them.
        if (!context.isAndroidTV) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackgroundResource(android.R.color.transparent)
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                    insets
                }
            }
        }

        // The sheet opens fully expanded, and with skipCollapsed a downward drag hides it instead
        // of stopping at a collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }
}
