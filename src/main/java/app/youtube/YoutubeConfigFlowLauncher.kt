/*
 * Collects one view model flow into a matching collector: kind 0 collects the UI state and any
 * other kind collects the events. The Nothing return type means the call ends only by cancellation
 * or exception.
 */
package app.youtube

import com.belvetec.ang.feature.youtube.YoutubeConfigActivity

/** Flow-collection launches: 0 = uiState, 1 = events. */
internal class YoutubeConfigFlowLauncher(
    private val activity: YoutubeConfigActivity,
    private val kind: Int,
) {
    suspend operator fun invoke(): Nothing = when (kind) {
        0 -> activity.viewModel.uiState.collect(YoutubeConfigStateCollector(activity, 0))
        else -> activity.viewModel.events.collect(YoutubeConfigStateCollector(activity, 1))
    }
}
