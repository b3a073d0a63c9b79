/*
 * Result of reading WARP clipboard text: a parsed config, nothing found, or malformed input.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpConfig

sealed class ParseWarpClipboardResult {
    data class Success(val config: WarpConfig) : ParseWarpClipboardResult()
    data object NotFound : ParseWarpClipboardResult()
    data object Malformed : ParseWarpClipboardResult()
}
