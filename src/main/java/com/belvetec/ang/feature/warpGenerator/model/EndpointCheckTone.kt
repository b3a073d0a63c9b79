/*
 * Four tones that grade an endpoint check result, from neutral to bad.
 */
package com.belvetec.ang.feature.warpGenerator.model

enum class EndpointCheckTone {
    NEUTRAL,
    GOOD,
    WARN,
    BAD,
}
