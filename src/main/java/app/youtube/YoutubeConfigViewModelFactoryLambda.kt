package app.youtube

import androidx.lifecycle.ViewModelProvider
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity

/** viewModel lazy factory producer: returns the activity's default ViewModel provider factory. */
internal class YoutubeConfigViewModelFactoryLambda(
    private val activity: YoutubeConfigActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read on every call, not captured when this object is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
