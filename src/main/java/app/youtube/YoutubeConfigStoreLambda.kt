/*
 * Supplies the view model store for kind 0, and for any other kind the default creation extras. It
 * is typed as returning Any so one class can serve both producers.
 */
package app.youtube

import com.belvetec.ang.feature.youtube.YoutubeConfigActivity

/** viewModels() store/extras producer: 0 = viewModelStore, 1 = defaultViewModelCreationExtras. */
internal class YoutubeConfigStoreLambda(
    private val activity: YoutubeConfigActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
