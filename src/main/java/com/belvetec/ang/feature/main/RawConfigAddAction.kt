/*
 * Stores the raw config string held in the shared reference through the activity, under "Mahsa".
 */
package com.belvetec.ang.feature.main

import kotlin.jvm.internal.Ref

internal class RawConfigAddAction(
    private val activity: MainActivity,
    private val newData: Ref.ObjectRef<String>
) {

    fun run() {
        // The element is read when run is called, not when the action is built, so later writes to
        // the reference are included.
        activity.add_RAW_config_to_storage(newData.element, "Mahsa")
    }
}
