/*
 * Runs an update screen where the user picks an ISP in a spinner and taps a button, and the screen
 * is redrawn from the view model's state. Spinner choices go to the view model through
 * onIspSelected. Each state emitted while the activity is at least STARTED goes through render.
 * render sets the spinner, button, spinning icon, detail rows and status line. All views are
 * looked up in onCreate before collection begins, because render writes to the lateinit fields.
 */
package com.belvetec.ang.feature.update

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.openInBrowser
import com.belvetec.ang.feature.update.model.UpdateScreenStatus
import com.belvetec.ang.feature.update.model.UpdateUiState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdateActivity : Hilt_UpdateActivity() {

    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and outlives
     * configuration changes.
     */
    private val viewModel: UpdateViewModel by viewModels()

    private lateinit var ispSpinner: Spinner
    private lateinit var updateButton: View
    private lateinit var updateIcon: ImageView
    private lateinit var textViewUpdateStatus: TextView
    private lateinit var rowLatestReleaseValue: TextView
    private lateinit var rowSelectedIspValue: TextView
    private lateinit var rowPkgDateValue: TextView
    private lateinit var rowPkgCreatorValue: TextView
    private lateinit var rowLastUpdateValue: TextView

    private lateinit var ispAdapter: IspSpinnerAdapter
    /**
     * Null whenever no spin is running; startIconRotation and stopIconRotation keep it in step
     * with the loading flag.
     */
    private var iconRotationAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        // Must run before the collector below starts, since render writes to the row value fields
        // set here.
        bindDetailRows()

        findViewById<TextView>(R.id.textView_version7).text = CLIENT_VERSION
        textViewUpdateStatus = findViewById(R.id.textView_update_status)
        ispSpinner = findViewById(R.id.spinner_isp7)
        updateButton = findViewById(R.id.button)
        updateIcon = findViewById(R.id.icon_update_button)

        // The adapter is seeded with the ISP list from the state value current at creation time.
        ispAdapter = IspSpinnerAdapter(this, viewModel.uiState.value.ispList)
        ispSpinner.adapter = ispAdapter

        if (isAndroidTV) {
            supportActionBar?.hide()
            updateButton.addFocusScaleAnimation()
            ispSpinner.addFocusScaleAnimation()
            findViewById<View?>(R.id.button_telegram)?.addFocusScaleAnimation()
            findViewById<View>(R.id.button_telegram).setOnClickListener(UpdateActivityClickListener(this, 0))
        } else {
            title = getString(R.string.action_update)
        }

        ispSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Only the position is passed on; the view model decides the selected index, which
                // returns through render.
                viewModel.onIspSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        updateButton.setOnClickListener(UpdateActivityClickListener(this, 1))

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted when it
            // returns, so render never touches views while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state -> render(state) }
                }
            }
        }
    }

    private fun bindDetailRows() {
        rowLatestReleaseValue = bindRow(R.id.row_latest_release, R.string.detail_latest_release)
        rowSelectedIspValue = bindRow(R.id.row_selected_isp, R.string.detail_selected_isp)
        rowPkgDateValue = bindRow(R.id.row_pkg_date, R.string.detail_pkg_date)
        rowPkgCreatorValue = bindRow(R.id.row_pkg_creator, R.string.detail_pkg_creator)
        rowLastUpdateValue = bindRow(R.id.row_last_update, R.string.detail_last_update)
    }

    /**
     * Each row holds a label and a value view with the same ids as the other rows, so lookups are
     * scoped to the row to reach the right pair. Returns the value view for later updates.
     */
    private fun bindRow(rowId: Int, labelRes: Int): TextView {
        val row = findViewById<View>(rowId)
        row.findViewById<TextView>(R.id.textView_label).setText(labelRes)
        return row.findViewById(R.id.textView_value)
    }

    private fun render(state: UpdateUiState) {
        // The spinner moves only when state disagrees with it, so a selection the user just made
        // is not pushed back onto the spinner.
        if (ispSpinner.selectedItemPosition != state.selectedIspIndex) {
            ispSpinner.setSelection(state.selectedIspIndex)
        }
        ispAdapter.setSelectedPosition(state.selectedIspIndex)
        // Blocks repeat taps while an update is in progress.
        updateButton.isEnabled = !state.isLoading

        if (state.isLoading) {
            startIconRotation()
        } else {
            stopIconRotation()
        }

        setDetailRow(rowLatestReleaseValue, state.latestRelease)
        // getOrNull turns an out-of-range index into null, shown as "-". With three ISPs and index
        // 5, the row reads "-".
        setDetailRow(rowSelectedIspValue, state.ispList.getOrNull(state.selectedIspIndex))
        setDetailRow(rowPkgDateValue, state.pkgDate)
        setDetailRow(rowPkgCreatorValue, state.pkgCreator)
        setDetailRow(rowLastUpdateValue, state.lastUpdateDate)

        renderStatus(state.status)
    }

    /**
     * UNKNOWN clears the text and icon but leaves the last text colour. INFO_NOT_FOUND shows text
     * with no icon.
     */
    private fun renderStatus(status: UpdateScreenStatus) {
        when (status) {
            UpdateScreenStatus.UNKNOWN -> {
                textViewUpdateStatus.text = ""
                textViewUpdateStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            UpdateScreenStatus.UP_TO_DATE -> {
                textViewUpdateStatus.setText(R.string.status_up_to_date)
                textViewUpdateStatus.setTextColor(ContextCompat.getColor(this, R.color.green_600))
                textViewUpdateStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_circle, 0, 0, 0
                )
            }

            UpdateScreenStatus.UPDATE_AVAILABLE -> {
                textViewUpdateStatus.setText(R.string.status_update_available)
                textViewUpdateStatus.setTextColor(ContextCompat.getColor(this, R.color.red_color))
                textViewUpdateStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_update_failed, 0, 0, 0
                )
            }

            UpdateScreenStatus.FAILED -> {
                textViewUpdateStatus.setText(R.string.status_update_failed)
                textViewUpdateStatus.setTextColor(ContextCompat.getColor(this, R.color.red_color))
                textViewUpdateStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_update_failed, 0, 0, 0
                )
            }

            UpdateScreenStatus.INFO_NOT_FOUND -> {
                textViewUpdateStatus.setText(R.string.status_info_not_found)
                textViewUpdateStatus.setTextColor(ContextCompat.getColor(this, R.color.color_secondary))
                textViewUpdateStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Both null and an empty string show as "-", so rows never appear blank.
     */
    private fun setDetailRow(view: TextView, value: String?) {
        view.text = if (value.isNullOrEmpty()) "-" else value
    }

    private fun startIconRotation() {
        // render runs on every emission, and loading can stay true across several of them; this
        // guard stops a second animator from stacking on the first.
        if (iconRotationAnimator?.isRunning == true) return
        // One full turn every 800 ms at constant speed, repeated until cancelled.
        iconRotationAnimator = ObjectAnimator.ofFloat(updateIcon, View.ROTATION, 0f, 360f).apply {
            duration = 800L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopIconRotation() {
        iconRotationAnimator?.cancel()
        iconRotationAnimator = null
        // Cancelling leaves the icon at whatever angle it had reached, so it is reset upright.
        updateIcon.rotation = 0f
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is cancelled here instead of being left running
        // against views of a destroyed activity.
        iconRotationAnimator?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Shown in the version text view and passed to the view model on update clicks.
         */
        private const val CLIENT_VERSION = "ExampleClient v18 1405-7-10"

        @JvmStatic
        fun onTelegramClick(activity: UpdateActivity, view: View) = activity.openInBrowser("https://t.me/example_channel")

        /**
         * Reaches the private viewModel directly, which the companion can do because it is nested
         * in this class.
         */
        @JvmStatic
        fun onUpdateClick(activity: UpdateActivity, view: View) = activity.viewModel.onUpdateClicked(CLIENT_VERSION)
    }
}
