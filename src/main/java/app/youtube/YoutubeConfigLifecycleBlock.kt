package app.youtube

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.proxy.ui.ActivityLaunchLambda
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity

/** Runs the activity's launch block each time the activity reaches STARTED. */
internal class YoutubeConfigLifecycleBlock(
    private val activity: YoutubeConfigActivity,
) {
    /**
     * repeatOnLifecycle cancels the block when the activity drops below STARTED and reruns it on
     * the next start.
     */
    suspend fun launchWhenStarted() =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { with(ActivityLaunchLambda(activity)) { invoke() } }
}
