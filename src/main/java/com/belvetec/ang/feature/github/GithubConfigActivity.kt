/*
 * Shows a screen where the user picks a source and a fragment mode from two chip groups and
 * presses a button to fetch a config, with all state kept in GithubConfigViewModel. Clicks and
 * chip choices go to the view model. Its uiState drives the button and progress indicator, and its
 * uiEvent stream drives snackbars. The chip groups are built once, from the state value at
 * creation time.
 */
package com.belvetec.ang.feature.github

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.belvetec.ang.R
import com.belvetec.ang.extension.addChips
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.github.model.GithubConfigUiEvent
import com.belvetec.ang.feature.github.model.GithubConfigUiState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GithubConfigActivity : Hilt_GithubConfigActivity() {

    /**
     * Public so the companion functions can reach the view model through the activity passed to
     * them.
     */
    val viewModel: GithubConfigViewModel by viewModels()

    /**
     * Lazy, so the lookup happens on first use; it must not be read before setContentView runs in
     * onCreate.
     */
    private val rootLayout: View by lazy { findViewById(R.id.rootLayout) }

    /**
     * Assigned in onCreate before the click listener and the collectors can touch them.
     */
    private lateinit var btnFetch: Button
    private lateinit var btnProgress: CircularProgressIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_github_config)
        title = getString(R.string.mahsa_net_subscription)

        btnFetch = findViewById(R.id.btn_github_config)
        btnProgress = findViewById(R.id.btn_progress)

        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            btnFetch.addFocusScaleAnimation()
        }

        setupChips()
        btnFetch.setOnClickListener { viewModel.onFetchClicked() }

        // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
        // restarts them on return. Two child launches are needed because each collect suspends, so
        // one would otherwise block the other.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { render(it) } }
                launch { viewModel.uiEvent.collect { handleEvent(it) } }
            }
        }
    }

    /**
     * While loading, the button is disabled and its text blanked so the progress indicator stands
     * in for it; isLoading=true gives enabled=false, text "", progress VISIBLE.
     */
    private fun render(state: GithubConfigUiState) {
        btnFetch.isEnabled = !state.isLoading
        btnFetch.text = if (state.isLoading) "" else getString(R.string.get_config)
        btnProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * render never rebuilds the chips, so later changes to labels or selected indexes in uiState
     * do not reach them. TV uses 1 column with 46dp chips; other devices use 3 columns with 36dp.
     */
    private fun setupChips() {
        val state = viewModel.uiState.value
        val spanCount = if (isAndroidTV(this)) 1 else 3
        val chipHeight = if (isAndroidTV(this)) 46 else 36

        findViewById<ChipGroup>(R.id.chip_group_source)
            .addChips(
                items = state.sourceLabels.toTypedArray(),
                defaultCheckedIndex = state.selectedSourceIndex,
                columns = spanCount,
                chipHeightDp = chipHeight,
                onChipChecked = GithubConfigInvoker(this, 0)::invoke,
            )

        findViewById<ChipGroup>(R.id.chip_group_fragment)
            .addChips(
                items = state.fragmentLabels.toTypedArray(),
                defaultCheckedIndex = state.selectedFragmentIndex,
                columns = spanCount,
                chipHeightDp = chipHeight,
                onChipChecked = GithubConfigInvoker(this, 1)::invoke,
            )
    }

    private fun handleEvent(event: GithubConfigUiEvent) {
        when (event) {
            is GithubConfigUiEvent.ShowSnackbar -> {
                // A count of 3 fills the string's format argument with 3; a count of 0 loads the
                // plain string.
                val message = if (event.count > 0) {
                    getString(event.resId, event.count)
                } else {
                    getString(event.resId)
                }
                // On TV the snackbar goes in rightColumn anchored to footLayout; elsewhere it goes
                // on the root anchored to the fetch button.
                if (isAndroidTV(this)) {
                    findViewById<FrameLayout>(R.id.rightColumn).showSnackbar(
                        message,
                        isError = event.isError,
                        anchorView = findViewById(R.id.footLayout),
                    )
                } else {
                    rootLayout.showSnackbar(
                        message,
                        isError = event.isError,
                        anchorView = btnFetch,
                    )
                }
            }
        }
    }

    /**
     * Only a checked chip forwards its index; unchecking returns Unit and leaves the selection
     * unchanged.
     */
    companion object {
        @JvmStatic
        fun onSourceChipSelected(activity: GithubConfigActivity, index: Int, text: String, checked: Boolean): Any =
            if (checked) activity.viewModel.onSourceSelected(index) else Unit

        @JvmStatic
        fun onOptionSelected(activity: GithubConfigActivity, index: Int, text: String, checked: Boolean): Any =
            if (checked) activity.viewModel.onFragmentModeSelected(index) else Unit
    }
}
