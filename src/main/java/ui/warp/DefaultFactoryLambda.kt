/*
 * Supplies the activity's default ViewModel provider factory whenever invoked as a no-argument
 * function.
 */
package ui.warp

import com.belvetec.ang.feature.warpGenerator.AddWarpActivity

internal class DefaultFactoryLambda(private val activity: AddWarpActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
