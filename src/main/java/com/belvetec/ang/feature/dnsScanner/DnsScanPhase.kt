package com.belvetec.ang.feature.dnsScanner

/** Lifecycle of a scan. */
enum class DnsScanPhase { IDLE, RUNNING, STOPPED, FINISHED }
