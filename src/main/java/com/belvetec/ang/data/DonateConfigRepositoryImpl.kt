package com.belvetec.ang.data

import app.config.AesUtil
import app.config.KeyValueStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DonateConfigRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore,
) : DonateConfigRepository {
    override fun getDonateConfig(): DonateConfig {
        val promote = storage.getString("code_promote", "")
        val ivBase64 = storage.getString("ik1", "")
        // Any decrypt failure, including a missing stored value, yields an empty token, so
        // loginByAppUrl is still built, only with an empty token.
        val token = runCatching { AesUtil.decrypt(ivBase64, storage.getString("t_submit", "")) }.getOrDefault("")
        return DonateConfig(
            shareCode = promote,
            loginByAppUrl = "https://www.donate-portal.example/authorize?token=$token",
            loginUrl = "https://www.donate-portal.example/login/",
            emailRegisterUrl = "https://www.donate-portal.example/register-donor/"
        )
    }
}
