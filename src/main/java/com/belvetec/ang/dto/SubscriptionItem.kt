package com.belvetec.ang.dto

/** A subscription (a group of servers) as stored under its id. */
data class SubscriptionItem(
    var remarks: String = "",
    var url: String = "",
    val addedTime: Long = System.currentTimeMillis(),
)
