/*
 * Supplies the creation extras for MainActivity's view model: the producer's extras when a
 * producer is given, otherwise the activity's defaults; MainActivity passes no producer.
 */
package com.belvetec.ang.feature.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
