package com.belvetec.ang.util.fmt

import com.google.gson.JsonObject

object Hysteria2Fmt {
    /** The finalmask as compact JSON for a link or an outbound; null when there is none or it is empty. */
    fun finalMaskToJson(finalmask: JsonObject?): String? = finalmask?.takeIf { it.size() > 0 }?.toString()
}
