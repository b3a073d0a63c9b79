package app.proxy.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.youtube.YoutubeConfigStateCollector
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import kotlinx.coroutines.launch

/**
 * While the activity is at least STARTED, collects the view model's UI state and its single-test state.
 */
internal class LifecycleRepeatLambda(private val activity: TelegramProxyActivity) {
    suspend operator fun invoke() {
        // Both collectors are cancelled when the activity drops below STARTED and restarted when
        // it returns, so each must tolerate a fresh start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this.launch { activity.viewModel.uiState.collect(ProxyStateBinder(activity)) }
            this.launch { activity.viewModel.singleTestState.collect(YoutubeConfigStateCollector(activity, 2)) }
        }
    }
}
