/*
 * Holds one plugin's display name, version label and repository link for the About screen.
 */
package com.belvetec.ang.feature.about.model

data class PluginInfo(
    val name: String,
    val version: String,
    val repoUrl: String
)
