package app.proxy.ui

import com.belvetec.ang.feature.proxy.TelegramProxyActivity

/**
 * Supplies the activity's view model store (kind 0) or its default creation extras.
 */
internal class ViewModelStoreLambda(private val activity: TelegramProxyActivity, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 yields the creation extras; callers cast the result themselves.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
