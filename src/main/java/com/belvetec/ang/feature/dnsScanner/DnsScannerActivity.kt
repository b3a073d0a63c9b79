/*
 * Runs the DNS resolver scan screen: it sends button taps and imported resolver text to a view
 * model and redraws the whole screen from each emitted DnsScannerUiState. onCreate inflates the
 * binding, wires the click listeners, adds TV-only focus handling, and then collects uiState while
 * the activity is at least STARTED. Each state goes through render, which updates the result list,
 * sections, progress ring, stats, log strip and buttons in turn. The import dialog checks pasted
 * or typed resolver lists after a short pause in typing and only lets Scan through when the count
 * is between 1 and 65536. lastFound is the only render state kept between frames, and it is used
 * to decide when the found badge pulses.
 */
package com.belvetec.ang.feature.dnsScanner

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvetec.ang.R
import com.belvetec.ang.data.DnsProbe
import com.belvetec.ang.data.countResolverAddresses
import com.belvetec.ang.databinding.ActivityDnsScannerBinding
import com.belvetec.ang.databinding.DialogImportDnsBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.util.SafeAppCompatEditText
import com.belvetec.ang.util.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * DNS resolver scanner.
 *
 * Shows a circular progress ring with a live percent, the latest DNS probe lines, and the
 * active resolvers found.
 */
@AndroidEntryPoint
class DnsScannerActivity : Hilt_DnsScannerActivity() {
    companion object {
        // What DnsScannerClickListener forwards to: the action, copy, retry and add-range buttons.
        @JvmStatic fun onClickCase0(activity: DnsScannerActivity, view: View) = activity.viewModel.onActionClick()
        @JvmStatic fun onClickCase1(activity: DnsScannerActivity, view: View) = activity.copyAllResults()
        @JvmStatic fun onClickCase2(activity: DnsScannerActivity, view: View) = activity.viewModel.checkConnectivity()
        @JvmStatic fun onClickDefault(activity: DnsScannerActivity, view: View) = activity.showImportDialog()
    }

    /**
     * Obtained through the activity-scoped viewModels delegate, so the same instance outlives
     * configuration changes and keeps the scan state across them.
     */
    private val viewModel: DnsScannerViewModel by viewModels()
    private lateinit var binding: ActivityDnsScannerBinding
    /**
     * Built at construction with a reference to copyIp, so tapping a result row copies that row's
     * IP and shows a snackbar.
     */
    private val adapter = ScanResultAdapter(::copyIp)

    /** Resolved once — used by views + interaction setup, neither runs before onCreate. */
    private val isTv: Boolean by lazy { isAndroidTV(this) }

    /** Last rendered found-count, so the badge only pulses on a real increase. */
    private var lastFound = 0

    /**
     * binding must be assigned before setupViews and setupTv, because both reach views through it.
     * isTv is first evaluated here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDnsScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.title_ip_scanner))

        setupViews()
        if (isTv) setupTv()

        // repeatOnLifecycle stops collecting when the activity drops below STARTED and restarts
        // when it returns, so the latest state is drawn again on each return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_dns, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The import menu item opens the same dialog as the TV add-range button.
        if (item.itemId == R.id.action_import) {
            showImportDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        binding.rvResults.adapter = adapter
        // The integer passed to each listener picks the companion handler: 0 for the action
        // button, 1 for copy, 2 for retry.
        binding.btnAction.setOnClickListener(DnsScannerClickListener(this, 0))
        binding.btnCopyResults.setOnClickListener(DnsScannerClickListener(this, 1))

        binding.layoutErrorState.textErrorTitle.setText(R.string.connection_test_fail)
        binding.layoutErrorState.btnRetry.setOnClickListener(DnsScannerClickListener(this, 2))
    }

    private fun setupTv() {
        supportActionBar?.hide()
        // The retry button is hidden on TV, so btnAction, whose label reads retry while offline,
        // is the only way to retry there.
        binding.layoutErrorState.btnRetry.visibility = View.GONE
        // btnAddRange is nullable in the binding, so this wiring and its focus animation are
        // skipped in layouts without it.
        binding.btnAddRange?.setOnClickListener(DnsScannerClickListener(this, 3))

        binding.btnAction.addFocusScaleAnimation()
        binding.btnCopyResults.addFocusScaleAnimation()
        binding.btnAddRange?.addFocusScaleAnimation()

        // Initial D-pad focus goes to the main action button.
        binding.btnAction.requestFocus()
    }

    // ---------- import dialog ----------

    private fun showImportDialog() {
        val dialogBinding = DialogImportDnsBinding.inflate(layoutInflater)
        // The positive button gets a null listener here and its real listener is set once the
        // dialog is shown. This keeps a click from closing the dialog on its own, so Scan can stay
        // open on invalid input.
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.dns_import_scan, null)
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
        // AlertDialog buttons exist only after show, so getButton must run inside the show
        // listener.
        dialog.setOnShowListener { setupImportDialog(dialog, dialogBinding) }
        dialog.show()
    }

    private fun setupImportDialog(dialog: AlertDialog, binding: DialogImportDnsBinding) {
        val edit = binding.editResolvers
        val scan = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_result_card)
        // Scan starts disabled and is enabled only by validateImportInput.
        scan.isEnabled = false

        // Debounced validation, run 400 ms after the last edit.
        val validate = Runnable { validateImportInput(edit, binding, this, scan, cancel) }
        // The input box's activated state follows the edit field's focus.
        edit.setOnFocusChangeListener { _, hasFocus -> binding.boxInput.isActivated = hasFocus }
        // Each edit cancels the pending check and schedules a new one. For example, three
        // keystrokes 100 ms apart produce a single validation 400 ms after the last one.
        edit.doAfterTextChanged {
            edit.removeCallbacks(validate)
            edit.postDelayed(validate, 400)
        }
        // Removing the pending runnable on dismiss keeps a queued check from touching the
        // dismissed dialog's views.
        dialog.setOnDismissListener { edit.removeCallbacks(validate) }

        // The pending check is dropped and validation runs at once, because the text may have
        // changed within the last 400 ms. The dialog closes and the import runs only when that
        // check passes.
        scan.setOnClickListener {
            edit.removeCallbacks(validate)
            if (validateImportInput(edit, binding, this, scan, cancel)) {
                dialog.dismiss()
                importResolvers(edit.text.toString())
            }
        }
        binding.btnPaste.setOnClickListener {
            // A blank clipboard leaves the field untouched. Otherwise its text replaces the input
            // and the cursor moves to the end, which also starts the debounced check.
            val text = Utils.getClipboard(this)
            if (text.isNotBlank()) {
                edit.setText(text)
                edit.setSelection(edit.length())
            }
        }

        // Down-focus from the field goes to Cancel by default. validateImportInput moves it to
        // Scan once the input is valid.
        edit.nextFocusDownId = cancel.id
        if (isTv) {
            scan.nextFocusUpId = edit.id
            scan.setBackgroundResource(R.drawable.bg_row_focus)
            cancel.setBackgroundResource(R.drawable.bg_row_focus)
            binding.btnPaste.addFocusScaleAnimation(1.1f)
            scan.addFocusScaleAnimation()
            cancel.addFocusScaleAnimation()
        }
    }

    /** Counts resolvers → live status → gates Scan. Returns whether the input is scannable. */
    private fun validateImportInput(
        edit: SafeAppCompatEditText,
        binding: DialogImportDnsBinding,
        ctx: DnsScannerActivity,
        scan: Button,
        cancel: Button,
    ): Boolean {
        val input = edit.text.toString()
        // Worked cases: 0 addresses gives the none-valid message in the failed color; 70000 gives
        // the too-many message with 70000 and the 65536 limit; 12 gives the valid-count message in
        // the ok color and enables Scan.
        val count = countResolverAddresses(input)
        val valid = count in 1L..65536L

        // The status text is still set when the input is empty but stays hidden, so a cleared
        // field shows no error.
        binding.txtStatus.isVisible = input.isNotEmpty()
        binding.txtStatus.text = when {
            count == 0L -> ctx.getString(R.string.dns_import_none_valid)
            !valid -> ctx.getString(R.string.dns_import_too_many, count, 65536)
            else -> ctx.getString(R.string.dns_import_valid_count, count)
        }
        binding.txtStatus.setTextColor(ctx.color(if (valid) R.color.ping_ok else R.color.ping_failed))

        scan.isEnabled = valid
        edit.nextFocusDownId = if (valid) scan.id else cancel.id
        return valid
    }

    // ---------- actions ----------

    private fun importResolvers(text: String) {
        // The view model reports how many resolvers it added. A result of zero shows no message.
        val added = viewModel.importResolvers(text)
        if (added > 0) showMessage("$added ${getString(R.string.dns_scan_start)}")
    }

    private fun copyIp(ip: String) {
        copyToClipboard(ip)
        showMessage(getString(R.string.dns_scan_ip_copied))
    }

    private fun copyAllResults() {
        // Reads the view model's current state rather than what was last drawn. Nothing is copied
        // when there are no results, and IPs are joined one per line.
        val ips = viewModel.uiState.value.results.map { it.ip }
        if (ips.isEmpty()) return
        copyToClipboard(ips.joinToString("\n"))
        showMessage(getString(R.string.dns_scan_results_copied, ips.size))
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("DNS", text))
    }

    private fun showMessage(text: String, isError: Boolean = false) {
        // Pin snackbars above the sticky bottom actions when they're visible.
        binding.snackbarHost?.showSnackbar(text, isError = isError)
            ?: binding.root.showSnackbar(
                title = text,
                isError = isError,
                anchorView = binding.footLayout.takeIf { it.isVisible },
            )
    }

    // ---------- rendering ----------

    fun render(state: DnsScannerUiState) {
        // Runs for every emitted state and redraws every part from that state alone. The found
        // badge is the exception, since it also reads lastFound.
        adapter.submit(state.results)
        renderSections(state)
        renderRing(state)
        renderStats(state)
        renderLogStrip(state)
        renderButtons(state)
    }

    private fun renderSections(state: DnsScannerUiState) {
        val offline = state.isOffline
        // Offline swaps the result card and footer for the error layout.
        binding.layoutErrorState.root.isVisible = offline
        binding.resultCard.isVisible = !offline
        binding.footLayout.isVisible = !offline

        // On TV the log strip is hidden as INVISIBLE, so it keeps its space in the layout.
        val showLog = !offline && state.hasRun
        if (isTv) binding.logStrip.isInvisible = !showLog else binding.logStrip.isVisible = showLog

        // Result-header count only once there's something to list; hint when no scan runs and nothing was found.
        binding.textViewHeader.isVisible = !offline && state.found > 0
        binding.txtResultsHint?.apply {
            // The hint is hidden while a scan runs. Its text tells a never-run screen to start and
            // a finished empty scan that nothing was found.
            isVisible = !offline && !state.isRunning && state.found == 0
            setText(if (state.hasRun) R.string.dns_scan_hint_none else R.string.dns_scan_hint_start)
        }

        // On TV the stats card stays visible but is dimmed to half alpha while offline.
        if (isTv) binding.statsCard.alpha = if (offline) 0.5f else 1f
    }

    private fun renderButtons(state: DnsScannerUiState) {
        // Copy is disabled and half transparent until at least one resolver is found.
        binding.btnCopyResults.isEnabled = state.found > 0
        binding.btnCopyResults.alpha = if (state.found > 0) 1f else 0.5f
        // Checks run in priority order, so an offline state shows retry even if isRunning is also
        // true.
        binding.btnAction.setText(
            when {
                state.isOffline -> R.string.retry
                state.isRunning -> R.string.dns_scan_stop
                state.hasRun -> R.string.dns_scan_start_again
                else -> R.string.dns_scan_start
            },
        )
    }

    @SuppressLint("SetTextI18n")
    private fun renderRing(state: DnsScannerUiState) {
        // A zero total yields 0 instead of dividing by zero. For example, 37 of 512 gives about
        // 0.072.
        val fraction = if (state.total == 0) 0f else state.scanned.toFloat() / state.total
        binding.radarProgress.finished = state.isFinished
        binding.radarProgress.finishedColor = resultColor(state)
        // Animation is skipped while scanned is 0, so a reset jumps straight back to empty.
        binding.radarProgress.setProgress(fraction, animate = state.scanned > 0)

        // On finish the percent text gives way to the result icon in the ring.
        binding.txtStatusPercent.isVisible = !state.isFinished
        binding.txtStatusPercent.text = "${state.percent}%"
        binding.imgRingCheck.isVisible = state.isFinished
        binding.imgRingCheck.setImageResource(resultIcon(state))
        binding.imgRingCheck.setColorFilter(resultColor(state))

        // The N/T counter is a data readout, so it is set in monospace to hold a steady width
        // as the digits tick ("2411/2672", "37/512").
        if (state.hasRun) {
            binding.txtRingScanned.typeface = Typeface.MONOSPACE
            binding.txtRingScanned.text = "${state.scanned}/${state.total}"
        } else {
            binding.txtRingScanned.typeface = Typeface.DEFAULT
            binding.txtRingScanned.text = getString(R.string.status_ready_to_scan)
        }

        binding.txtRingFound.isVisible = state.hasRun
        binding.txtRingFound.text = getString(R.string.dns_scan_found, state.found)
        binding.txtRingFound.setTextColor(
            if (state.isFinished) resultColor(state) else color(R.color.colorAccent),
        )

        // INVISIBLE rather than GONE keeps the badge's space when nothing has been found.
        binding.txtFoundBadge.isInvisible = state.found <= 0
        binding.txtFoundBadge.text = state.found.toString()
        // Only increases pulse. 3 to 5 pops the badge, while 5 to 0 on a new scan just updates the
        // number.
        if (state.found > lastFound) pulse(binding.txtFoundBadge)
        lastFound = state.found
    }

    /** A single expressive pop on the "found" badge. */
    private fun pulse(view: View) {
        // Cancelling first means quick successive finds restart the pop from the current scale
        // instead of stacking animations.
        view.animate().cancel()
        view.animate().scaleX(1.35f).scaleY(1.35f).setDuration(120).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(160).start()
        }.start()
    }

    /**
     * The Log strip: the live DNS lines, then — once the scan lands — the finished verdict on
     * the same surface (result icon + message in the result color).
     */
    private fun renderLogStrip(state: DnsScannerUiState) {
        val finished = state.isFinished
        binding.txtLog.isVisible = !finished
        binding.imgStripCheck.isVisible = finished
        binding.txtStripMessage.isVisible = finished
        // A finished scan hides the live log and shows the verdict icon and message instead,
        // colored by whether anything was found.
        if (finished) {
            val color = resultColor(state)
            binding.imgStripCheck.setImageResource(resultIcon(state))
            binding.imgStripCheck.setColorFilter(color)
            binding.txtStripMessage.setTextColor(color)
            binding.txtStripMessage.text = if (state.found == 0) {
                getString(R.string.no_active_ip_found)
            } else {
                getString(R.string.dns_scan_finished, state.found)
            }
        } else {
            binding.txtLog.text = logText(state.log)
            // The strip background is set again on every running frame.
            binding.logStrip.setBackgroundResource(R.drawable.bg_dns_log_strip)
        }
    }

    /** Last few scanner lines for the log strip, found (with latency) vs timed out / refused. */
    private fun logText(log: List<DnsProbe>): CharSequence {
        // One line per visible row of the view; 3 when its maxLines is unset or large.
        val visible = if (binding.txtLog.maxLines in 1..10) binding.txtLog.maxLines else 3
        // Fewer lines are shown while the log is short, and an empty log yields empty text.
        val recent = log.takeLast(visible)
        return SpannableStringBuilder().apply {
            recent.forEachIndexed { index, line ->
                if (index > 0) append('\n')
                // Left-to-right mark keeps each IP intact (not reversed) in RTL text.
                append("\u200e")
                // A non-null latency marks a responding resolver: the IP is drawn in the primary
                // text color and the latency in the accent color, formatted with Locale.US. Lines
                // without a latency are unstyled and labelled as timeout or refused from timedOut.
                if (line.latencyMs != null) {
                    append(line.ip, ForegroundColorSpan(color(R.color.text_primary)), 0)
                    append("  ")
                    append(
                        String.format(
                            Locale.US,
                            getString(R.string.dns_scan_log_found),
                            line.latencyMs,
                        ),
                        ForegroundColorSpan(color(R.color.colorAccent)),
                        0,
                    )
                } else {
                    val outcome = if (line.timedOut) R.string.dns_scan_log_timeout else R.string.dns_scan_log_refused
                    append("${line.ip}  ${getString(outcome)}")
                }
            }
        }
    }

    private fun renderStats(state: DnsScannerUiState) {
        val empty = getString(R.string.dns_scan_stat_empty)
        val seconds = state.elapsedMs / 1000.0
        // Speed stays 0 during the first second so a tiny elapsed time cannot inflate it. For
        // example, 2411 scanned in 30.5 s gives about 79 per second after toInt truncation.
        val speed = if (seconds < 1.0) 0.0 else state.scanned / seconds

        val speedText = if (speed > 0) String.format(Locale.US, getString(R.string.dns_scan_speed_value), speed.toInt()) else empty
        val hitRate = if (state.scanned > 0) {
            // For example, 12 found out of 2411 scanned formats as "0.50%".
            String.format(Locale.US, "%.2f%%", state.found * 100.0 / state.scanned)
        } else {
            empty
        }

        // Once a scan has run and stopped, show the four summary stats
        // (total time, average speed, best latency, hit rate).
        if (!state.isRunning && state.phase != DnsScanPhase.IDLE) {
            // The first entry in results is taken as the best latency. An empty list shows the
            // placeholder.
            val bestText = state.results.firstOrNull()?.let { String.format(Locale.US, getString(R.string.dns_scan_latency_ms), it.latencyMs) } ?: empty
            // A finished scan with no finds colors the best and hit-rate values as failures.
            val bad = state.isFinished && state.found == 0
            setStat(binding.txtStatLabel1, binding.txtStatValue1, R.string.dns_scan_stat_total_time, formatDuration(state.elapsedMs), R.color.colorText)
            setStat(binding.txtStatLabel2, binding.txtStatValue2, R.string.dns_scan_stat_avg_speed, speedText, R.color.colorAccent)
            setStat(binding.txtStatLabel3, binding.txtStatValue3, R.string.dns_scan_stat_best, bestText, if (bad) R.color.color_secondary else R.color.colorAccent)
            setStat(binding.txtStatLabel4, binding.txtStatValue4, R.string.dns_scan_stat_hit_rate, hitRate, if (bad) R.color.ping_failed else R.color.colorText)
            return
        }

        val remaining = state.total - state.scanned
        // Elapsed and ETA show the empty placeholder until they can be measured.
        val elapsedText = if (state.hasRun) formatDuration(state.elapsedMs) else empty
        // Remaining probes divided by speed gives seconds, then milliseconds. For example, 261
        // left at about 79 per second is about 3300 ms, shown as "~0:03".
        val etaText = if (speed > 0 && remaining > 0) "~${formatDuration((remaining / speed * 1000).toLong())}" else empty
        setStat(binding.txtStatLabel1, binding.txtStatValue1, R.string.dns_scan_stat_elapsed, elapsedText, R.color.colorText)
        setStat(binding.txtStatLabel2, binding.txtStatValue2, R.string.dns_scan_stat_remaining, etaText, R.color.colorText)
        setStat(binding.txtStatLabel3, binding.txtStatValue3, R.string.dns_scan_stat_speed, speedText, R.color.colorAccent)
        setStat(binding.txtStatLabel4, binding.txtStatValue4, R.string.dns_scan_stat_hit_rate, hitRate, R.color.colorAccent)
    }

    private fun setStat(label: TextView, value: TextView, labelRes: Int, text: String, colorRes: Int) {
        // Labels are rewritten on every call because the same four slots switch meaning between
        // the running view and the summary view.
        label.setText(labelRes)
        value.text = text
        value.setTextColor(color(colorRes))
    }

    // ---------- helpers ----------

    private fun resultColor(state: DnsScannerUiState) =
        color(if (state.found > 0) R.color.colorAccent else R.color.ping_failed)

    private fun resultIcon(state: DnsScannerUiState) =
        if (state.found > 0) R.drawable.ic_check else R.drawable.ic_close

    /**
     * Drops leftover milliseconds and never rolls minutes into hours. For example, 3725000 ms
     * formats as "62:05".
     */
    private fun formatDuration(ms: Long): String {
        val total = ms / 1000
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60)
    }

    /**
     * Resolves a color resource against this activity's theme, so the result follows the current
     * configuration.
     */
    private fun color(colorRes: Int) = ContextCompat.getColor(this, colorRes)
}
