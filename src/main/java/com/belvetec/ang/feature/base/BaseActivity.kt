package com.belvetec.ang.feature.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens, and of the Hilt_* activities. */
open class BaseActivity : AppCompatActivity()
