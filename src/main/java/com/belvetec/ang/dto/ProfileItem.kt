package com.belvetec.ang.dto

/** What the server list keeps per server beside its config; a crypted server is never exported. */
data class ProfileItem(var is_crypted: Boolean = false)
