package com.belvetec.ang.domain

/**
 * One WARP server candidate: the bare [ip] and [port] of the endpoint.
 */
data class WarpEndpoint(val ip: String, val port: String)
