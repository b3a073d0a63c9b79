package com.belvetec.ang.data

/** The operator list the GitHub configs are taken from; [key] is the list's name in the fetched JSON. */
enum class ConfigSource(val label: String, val key: String) {
    MCI("MCI", "mci"),
    MTN("MTN", "mtn"),
    ALL("All", "all")
}
