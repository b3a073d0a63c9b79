package com.belvetec.ang.feature.main

private const val GEO_ASSETS_VERSION_KEY = "geo_assets_version"

/**
 * Private to this file, so only code here can lock on it.
 */
private val GEO_COPY_LOCK = Any()
