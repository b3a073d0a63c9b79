/*
 * Handles clicks on the YouTube config screen. Kind 0 and kind 1 open a source URL from string
 * resources in the browser, and any other kind fetches configs on the view model's scope. The
 * shared isLoading flag brackets the use case call: it is set before the call and cleared after
 * it. Success and error results both become a snackbar event, and an error also carries the error
 * flag.
 */
package app.youtube

import android.view.View
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.R
import com.belvetec.ang.data.ConfigResult
import com.belvetec.ang.extension.openInBrowser
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Click targets: 0 = knocker source link, 1 = Xray source link, otherwise = fetch the configs. */
internal class YoutubeConfigClickListener(
    private val activity: YoutubeConfigActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (kind) {
                0 -> openInBrowser(getString(R.string.youtube_config_source_url_knocker))
                1 -> openInBrowser(getString(R.string.youtube_config_source_url_xray))
                else -> {
                    val vm = viewModel
                    // A click while a fetch is marked as loading returns at once, so no second
                    // coroutine is launched.
                    if (vm._uiState.value.isLoading) return@with
                    vm.viewModelScope.launch {
                        vm._uiState.update { it.copy(isLoading = true) }
                        when (val r = vm.youtubeConfigUseCase()) {
                            is ConfigResult.Success -> vm._events.emit(YoutubeConfigUiEvent.ShowSnackbar(r.resId))
                            is ConfigResult.Error -> vm._events.emit(YoutubeConfigUiEvent.ShowSnackbar(r.resId, true))
                        }
                        // This reset runs after both the Success and the Error branches.
                        vm._uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }
}
