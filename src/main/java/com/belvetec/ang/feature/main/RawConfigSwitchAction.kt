/*
 * Stores a raw config string and then switches to it. The storing runs on the IO dispatcher, and
 * the switch, reload and ads-text update follow it on the caller's context.
 */
package com.belvetec.ang.feature.main

import com.belvetec.ang.util.MmkvManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RawConfigSwitchAction(
    private val activity: MainActivity,
    private val newData: Ref.ObjectRef<String>
) {

    suspend fun run() {
        // The write must finish before the switch and reload that follow.
        withContext(Dispatchers.IO) {
            RawConfigAddAction(activity, newData).run()
        }
        activity.subscription_switch_then_reload("Mahsa")
        // The selection is read only after the reload, and a missing or empty id skips the ads
        // update.
        val serverGlobal = MmkvManager.getMainStorage()
        val last_selectedGuid = serverGlobal?.decodeString("SELECTED_SERVER")
        if (!last_selectedGuid.isNullOrEmpty()){
            activity.set_ads_to_text_view(last_selectedGuid)
        }
    }
}
