package com.belvetec.ang.domain

import androidx.annotation.StringRes

/**
 * Result of probing one WarpEndpoint. Each check yields exactly one subtype, and only Alive
 * carries a round-trip time.
 */
sealed class WarpEndpointCheck {

    /** A reply came back, with its round-trip time and the number of attempts used. */
    data class Alive(val rttMs: Int, val attempts: Int) : WarpEndpointCheck()

    /** A reply came back; [replyType] carries its type code for display. */
    data class Answered(val replyType: Int) : WarpEndpointCheck()

    /** Nothing came back after [attempts] tries. */
    data class Silent(val attempts: Int) : WarpEndpointCheck()

    /** The endpoint cannot be probed; [resId] is the localized reason as a string resource. */
    data class Invalid(@StringRes val resId: Int) : WarpEndpointCheck()

    /** The check could not be performed. */
    data object Unavailable : WarpEndpointCheck()
}
