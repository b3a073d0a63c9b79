package com.belvetec.ang

import com.belvetec.ang.util.Utils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp

/** The app: roots the Hilt graph, opens the settings store and applies the night mode set there. */
@HiltAndroidApp
class AngApplication : Hilt_AngApplication() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Utils.setNightMode(this)
    }
}
