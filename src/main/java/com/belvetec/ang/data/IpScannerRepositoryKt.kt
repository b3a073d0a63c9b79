/*
 * Declares the package-level default TLS port constant, 443.
 */
package com.belvetec.ang.data

const val DEFAULT_TLS_PORT = 443
