/*
 * Stores a node config list through the activity, always passing the fixed name "Mahsa".
 */
package com.belvetec.ang.feature.main

import app.config.NodeConfigList

internal class GithubConfigAddAction(
    private val activity: MainActivity,
    private val githubCfg: NodeConfigList
) {

    fun run() {
        activity.add_github_config_to_storage(githubCfg, "Mahsa")
    }
}
