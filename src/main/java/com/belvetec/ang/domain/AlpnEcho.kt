/*
 * Pairs an ALPN name with a flag marking whether it is known.
 */
package com.belvetec.ang.domain

data class AlpnEcho(val known: Boolean, val name: String)
