/*
 * Hands the activity's own ViewModelStore to the ViewModelLazy, so MainViewModel survives
 * configuration changes.
 */
package com.belvetec.ang.feature.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
