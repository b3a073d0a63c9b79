/*
 * Supplies one ViewModel input from the activity, chosen by index: 0 gives its ViewModelStore, and
 * any other value gives its default creation extras.
 */
package ui.warp

import com.belvetec.ang.feature.warpGenerator.AddWarpActivity

internal class ViewModelSourceLambda(private val activity: AddWarpActivity, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
