/*
 * Holds a private key, local address and endpoint as a value-compared record.
 */
package com.belvetec.ang.data

data class MasqueAccount(val privateKey: String, val localAddress: String, val endpoint: String)
