package app.proxy.ui

import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import ui.warp.WarpEventCollector

/**
 * Collects the warp view model's event flow for the activity.
 */
internal class ActivityCollectLambda(private val activity: AddWarpActivity) {
    suspend operator fun invoke() {
        // One collector instance handles every event; this suspends while the flow emits.
        activity.viewModel.events.collect(WarpEventCollector(activity))
    }
}
