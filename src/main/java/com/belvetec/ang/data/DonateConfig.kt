package com.belvetec.ang.data

/** The donate screen's share code and the portal links it opens or copies. */
data class DonateConfig(
    val shareCode: String,
    val loginByAppUrl: String,
    val loginUrl: String,
    val emailRegisterUrl: String,
)
