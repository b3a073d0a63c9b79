/*
 * Runs a form for entering or generating a WARP configuration and wires its buttons to
 * WarpClickListener, each with the activity and a numeric action index. Other code works through
 * this activity: warpConfig reads every field as text, fillForm writes a config back and resets
 * the check line, and showCheckResult sets that line's message and color and the check button's
 * dimming. On Android TV the action bar is hidden, buttons scale on focus, one more button is
 * wired, and formContainer and footLayout return TV-specific values.
 */
package com.belvetec.ang.feature.warpGenerator

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.databinding.ActivityAddWarpBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import app.proxy.ui.ActivityCollectLambda
import ui.warp.WarpBaseActivity
import ui.warp.WarpClickListener
import ui.warp.WarpGeneratorViewModel

@AndroidEntryPoint
class AddWarpActivity : WarpBaseActivity() {
    /**
     * Assigned in onCreate. Reading warpConfig or calling fillForm or showCheckResult before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddWarpBinding

    val viewModel by viewModels<WarpGeneratorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddWarpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.title_create_new_warp)

        // Indexes 0 to 7 go to buttons that exist on every device. Index 8 is used only on TV, for
        // the free-configs button.
        binding.buttonWarpClear2.setOnClickListener(WarpClickListener(this, 0))
        binding.buttonWarpPaste2.setOnClickListener(WarpClickListener(this, 1))
        binding.buttonWarpNewKey2.setOnClickListener(WarpClickListener(this, 2))
        binding.buttonWarpNewIp2.setOnClickListener(WarpClickListener(this, 3))
        binding.buttonWarpCheckEndpoint2.setOnClickListener(WarpClickListener(this, 4))
        binding.buttonWarpOpenScanner.setOnClickListener(WarpClickListener(this, 5))
        binding.buttonWarpAddThisConfig2.setOnClickListener(WarpClickListener(this, 6))
        binding.buttonWarpExportToClip2.setOnClickListener(WarpClickListener(this, 7))
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            listOf(
                binding.buttonWarpNewIp2,
                binding.buttonWarpCheckEndpoint2,
                binding.buttonWarpOpenScanner,
                binding.buttonWarpNewKey2,
                binding.buttonWarpPaste2,
                binding.buttonWarpClear2,
                binding.buttonWarpAddThisConfig2,
                binding.buttonWarpExportToClip2
            ).forEach { it.addFocusScaleAnimation() }
            // findViewById returns null when the current layout lacks this view. The ?.let then
            // skips both the animation and the listener.
            findViewById<LinearLayout>(R.id.button_warp_free_configs2)?.let { btn ->
                btn.addFocusScaleAnimation()
                btn.setOnClickListener(WarpClickListener(this, 8))
            }
        }

        // Started in lifecycleScope, so the work is cancelled when the activity is destroyed. The
        // trailing () invokes the ActivityCollectLambda instance as a function.
        lifecycleScope.launch { ActivityCollectLambda(this@AddWarpActivity)() }
    }

    /**
     * On TV this is the formContainer view if the layout has one, falling back to the root. Off TV
     * it is always the root.
     */
    val formContainer: View get() =
        (if (isAndroidTV(this)) findViewById<View>(R.id.formContainer) else null) ?: binding.root

    /**
     * Each access builds a new WarpConfig from the current text. Nothing is parsed or validated,
     * so an empty MTU field gives mtu = "".
     */
    val warpConfig get() = WarpConfig(
        ip = binding.edtWarpIp2.text.toString(),
        port = binding.edtWarpPort2.text.toString(),
        publicKey = binding.edtWarpPublicKey2.text.toString(),
        privateKey = binding.edtWarpPrivateKey2.text.toString(),
        presharedKey = binding.edtWarpPresharedKey2.text.toString(),
        localAddress = binding.edtWarpLocalAddress2.text.toString(),
        mtu = binding.edtWarpMtu2.text.toString(),
        reserved = binding.edtWarpReserved2.text.toString(),
        keepalive = binding.edtWarpKeepalive2.text.toString(),
        noise = binding.edtWarpWnoise2.text.toString(),
        noiseCount = binding.edtWarpWnoisecount2.text.toString(),
        noiseDelay = binding.edtWarpWnoisedelay2.text.toString(),
        payloadSize = binding.edtWarpWpayloadsize2.text.toString(),
        remark = binding.edtWarpRemark2.text.toString(),
    )

    fun fillForm(config: WarpConfig) {
        // Resets the check line to its idle text first, so an earlier endpoint result is not shown
        // beside the new values.
        showCheckResult(R.string.warp_gen_check_idle, EndpointCheckTone.NEUTRAL)
        binding.edtWarpIp2.setText(config.ip)
        binding.edtWarpPort2.setText(config.port)
        binding.edtWarpPublicKey2.setText(config.publicKey)
        binding.edtWarpPrivateKey2.setText(config.privateKey)
        binding.edtWarpPresharedKey2.setText(config.presharedKey)
        binding.edtWarpLocalAddress2.setText(config.localAddress)
        binding.edtWarpMtu2.setText(config.mtu)
        binding.edtWarpReserved2.setText(config.reserved)
        binding.edtWarpKeepalive2.setText(config.keepalive)
        binding.edtWarpWnoise2.setText(config.noise)
        binding.edtWarpWnoisecount2.setText(config.noiseCount)
        binding.edtWarpWnoisedelay2.setText(config.noiseDelay)
        binding.edtWarpWpayloadsize2.setText(config.payloadSize)
        binding.edtWarpRemark2.setText(config.remark)
    }

    /**
     * Null on TV, so every caller must handle the missing footer.
     */
    val footLayout: LinearLayout? get() = if (isAndroidTV(this)) null else binding.footLayout

    fun showCheckResult(resId: Int, tone: EndpointCheckTone, formatArgs: List<Any> = emptyList(), running: Boolean = false) {
        // The number and types of formatArgs must match the placeholders in resId; the default
        // empty list suits messages with no placeholders.
        binding.tvWarpCheckResult2.text = getString(resId, *formatArgs.toTypedArray())
        // For example, tone BAD picks R.color.red and NEUTRAL picks R.color.color_secondary.
        binding.tvWarpCheckResult2.setTextColor(
            ContextCompat.getColor(
                this, when (tone) {
                    EndpointCheckTone.GOOD -> R.color.green_600
                    EndpointCheckTone.WARN -> R.color.ip_status_other_cert
                    EndpointCheckTone.BAD -> R.color.red
                    EndpointCheckTone.NEUTRAL -> R.color.color_secondary
                }
            )
        )
        // Only the opacity changes: 0.5 while running, otherwise 1.0. The button's click handling
        // is left as it is.
        binding.buttonWarpCheckEndpoint2.alpha = if (running) 0.5f else 1.0f
    }
}
