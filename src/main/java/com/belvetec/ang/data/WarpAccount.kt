/*
 * Pairs a private key with a reserved value as one immutable record.
 */
package com.belvetec.ang.data

data class WarpAccount(
    val privateKey: String,
    val reserved: String
)
