package com.belvetec.ang.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object JsonUtil {
    /** The JSON object in [json], or null when it is empty, malformed or not an object. */
    fun parseString(json: String?): JsonObject? {
        if (json.isNullOrBlank()) return null
        return try {
            JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    fun toJsonPretty(obj: JsonObject): String =
        GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(obj)
}
