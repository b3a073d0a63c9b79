package app.youtube

import android.view.View
import com.belvetec.ang.R
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiEvent
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the YouTube config [YoutubeConfigUiState] (0) and its [YoutubeConfigUiEvent]s (1).
 */
internal class YoutubeConfigStateCollector(
    private val activity: BaseActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The value is cast according to kind. A collector paired with the wrong flow throws
     * ClassCastException on its first emission.
     */
    override suspend fun emit(value: Any?): Unit = when (kind) {
        0 -> {
            val state = value as YoutubeConfigUiState
            val yt = activity as YoutubeConfigActivity
            yt.btnGetConfig.isEnabled = !state.isLoading
            // While loading, the label is blanked and the progress indicator is shown in its place.
            yt.btnGetConfig.text = if (state.isLoading) "" else yt.getString(R.string.youtube_config_get_all)
            yt.progressIndicator.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        }
        else -> {
            val event = value as YoutubeConfigUiEvent
            val yt = activity as YoutubeConfigActivity
            when (event) {
                is YoutubeConfigUiEvent.ShowSnackbar -> {
                    val msg = yt.getString(event.resId)
                    // On Android TV the snackbar is attached to rightColumn. Elsewhere it goes
                    // through the content root, anchored to footLayout.
                    if (isAndroidTV(yt)) {
                        yt.findViewById<View>(R.id.rightColumn).showSnackbar(msg, isError = event.isError)
                    } else {
                        yt.rootView.showSnackbar(msg, isError = event.isError, anchorView = yt.findViewById(R.id.footLayout))
                    }
                }
            }
        }
    }
}
