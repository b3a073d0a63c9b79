/*
 * Lists the four fields a MissingFields result can name.
 */
package com.belvetec.ang.data

enum class WarpField {
    Ip,
    Port,
    PublicKey,
    PrivateKey
}
