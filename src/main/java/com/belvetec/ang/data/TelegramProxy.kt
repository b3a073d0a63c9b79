/*
 * Describes one Telegram proxy, whose tgLink puts its three fields into query parameters.
 */
package com.belvetec.ang.data

data class TelegramProxy(
    val server: String,
    val port: String,
    val secret: String,
) {
    val tgLink: String
        get() = "tg://proxy?server=$server&port=$port&secret=$secret"
}
