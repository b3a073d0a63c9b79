/*
 * Status codes for IpScanItem; the stored-result loader caps values at IP_STATUS_NO_CERT.
 */
@file:JvmName("IpScanItemKt")

package com.belvetec.ang.data

const val IP_STATUS_OPEN = 0

const val IP_STATUS_MATCH = 1

const val IP_STATUS_OTHER = 2

const val IP_STATUS_NO_CERT = 3
