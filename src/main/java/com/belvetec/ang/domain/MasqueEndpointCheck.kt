package com.belvetec.ang.domain

import androidx.annotation.StringRes

/**
 * Classification of a probed MASQUE gateway host.
 *  • [Gateway] — endpoint answered with a round-trip time and an ALPN echo.
 *  • [Weak] — endpoint answered, but only the issuer matched and/or ALPN was not echoed.
 *  • [OtherCert] — TLS handshake answered with a certificate for another name.
 *  • [Silent] — the host did not answer.
 *  • [Unavailable] / [Invalid] — probe could not run / input not usable.
 */
sealed class MasqueEndpointCheck {
    /** Gateway endpoint with measured round-trip time and ALPN echo. */
    data class Gateway(val rttMs: Int, val alpn: AlpnEcho) : MasqueEndpointCheck()

    /** Endpoint reachable but missing one of the expected signals. */
    data class Weak(val rttMs: Int, val issuerOnly: Boolean, val alpnEchoed: Boolean, val alpn: AlpnEcho) : MasqueEndpointCheck()

    /** TLS handshake answered with a certificate for another name. */
    data class OtherCert(val name: String, val alpn: AlpnEcho) : MasqueEndpointCheck()

    /** No answer from the host within the probe window. */
    data class Silent(val alpn: AlpnEcho) : MasqueEndpointCheck()

    /** Probe failed to run. */
    data object Unavailable : MasqueEndpointCheck()

    /** Input cannot be probed; [resId] is the message to show. */
    data class Invalid(@StringRes val resId: Int) : MasqueEndpointCheck()
}
