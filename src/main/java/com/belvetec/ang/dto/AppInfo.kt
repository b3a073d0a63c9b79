package com.belvetec.ang.dto

/** An installed app as the per-app proxy list shows it. */
data class AppInfo(
    val appName: String,
    val packageName: String,
    var isSelected: Boolean,
)
