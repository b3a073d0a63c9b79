/*
 * Turns clipboard text into a WARP config result by checking the parser output for presence and
 * field count, then copying it position by position into a WarpConfig.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.util.Utils
import javax.inject.Inject

/**
 * Parses a clipboard string into a WARP WireGuard config. Expects
 * `GFW_parse_wireguard_info` to return a flat list of exactly 14 fields.
 */
class ParseWarpClipboardUseCase @Inject constructor() {
    operator fun invoke(clipboardText: String): ParseWarpClipboardResult {
        // A null parse means nothing recognisable was found, and is reported as NotFound rather
        // than Malformed.
        val data = Utils.GFW_parse_wireguard_info(clipboardText) ?: return ParseWarpClipboardResult.NotFound

        if (data.size != 14) {
            return ParseWarpClipboardResult.Malformed
        }

        // Fields go in list order, so index i fills constructor parameter i+1.
        return ParseWarpClipboardResult.Success(
            WarpConfig(
                data[0],
                data[1],
                data[2],
                data[3],
                data[4],
                data[5],
                data[6],
                data[7],
                data[8],
                data[9],
                data[10],
                data[11],
                data[12],
                data[13],
            )
        )
    }
}
