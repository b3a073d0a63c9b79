/*
 * Tracks one server test as a closed set of states: idle, rejected with a string-resource reason,
 * running, or done with its samples and an optional error.
 */
package com.belvetec.ang.feature.proxy.model

import androidx.annotation.StringRes

/** State of a single server test. */
sealed interface SingleTestState {
    data object Idle : SingleTestState
    data class Invalid(@StringRes val reasonRes: Int) : SingleTestState
    data class Running(val test: TlgProxyTest) : SingleTestState
    /**
     * Unlike PingState.Ok, samples here hold no nulls.
     */
    data class Done(val test: TlgProxyTest, val samples: List<Long>, val error: String?) : SingleTestState
}
