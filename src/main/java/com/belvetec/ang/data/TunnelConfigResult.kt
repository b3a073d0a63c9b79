/*
 * Three outcome kinds for tunnel configuration, each carrying a message string.
 */
package com.belvetec.ang.data

sealed class TunnelConfigResult {
    data class Success(val message: String) : TunnelConfigResult()
    data class Info(val message: String) : TunnelConfigResult()
    data class Error(val message: String) : TunnelConfigResult()
}
