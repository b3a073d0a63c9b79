/*
 * Result of reading MASQUE clipboard text: a filled generator config, or nothing usable.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.MasqueGenConfig

sealed class ParseMasqueClipboardResult {
    data class Success(val config: MasqueGenConfig) : ParseMasqueClipboardResult()
    data object NotFound : ParseMasqueClipboardResult()
}
