package com.belvetec.ang.dto

/** A Psiphon link's body as given: a plaintext query, or ciphertext when [crypted]. */
data class PsiphonBean(var body: String = "", var crypted: Boolean = false)
