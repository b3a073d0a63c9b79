package app.proxy.ui

import app.youtube.YoutubeConfigFlowLauncher
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts both YouTube config flow collectors in the given scope.
 */
internal class ActivityLaunchLambda(private val activity: YoutubeConfigActivity) {
    suspend operator fun CoroutineScope.invoke() {
        // Separate launches let both collectors run at once; calling them in sequence would block
        // on the first.
        launch { YoutubeConfigFlowLauncher(activity, 0).invoke() }
        launch { YoutubeConfigFlowLauncher(activity, 1).invoke() }
    }
}
