/*
 * Implements a no-argument function type that returns the activity's default view model provider
 * factory each time it is invoked, for callers expecting a factory supplier.
 */
package app.proxy.ui

import androidx.lifecycle.ViewModelProvider
import com.belvetec.ang.feature.proxy.TelegramProxyActivity

/**
 * Supplies the activity's default view model factory.
 */
internal class DefaultViewModelFactoryLambda(private val activity: TelegramProxyActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
