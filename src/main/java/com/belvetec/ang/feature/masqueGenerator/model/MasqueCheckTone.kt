/*
 * Four display tones for endpoint-check status, carried by SetEndpointCheck events.
 */
package com.belvetec.ang.feature.masqueGenerator.model

enum class MasqueCheckTone {
    NEUTRAL,
    GOOD,
    WARN,
    BAD,
}
