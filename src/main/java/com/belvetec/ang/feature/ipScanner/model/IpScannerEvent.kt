/*
 * Models one-off IP scanner events: a text message flagged as error or not, and three stateless
 * signals.
 */
package com.belvetec.ang.feature.ipScanner.model

sealed interface IpScannerEvent {
    data class Message(val text: String, val isError: Boolean = false) : IpScannerEvent
    object ScanStarted : IpScannerEvent
    object ResultsCleared : IpScannerEvent
    object ResultsRestored : IpScannerEvent
}
