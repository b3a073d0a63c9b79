package com.belvetec.ang.util

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.VpnService
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.extension.getIdnHost
import com.belvetec.ang.service.V2RayServiceManager
import com.tencent.mmkv.MMKV
import java.net.InetAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID

object Utils {
    /** The storage the settings screen mirrors its preferences into. */
    fun settings(): MMKV = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)

    /** Base64 (standard or URL-safe, padded or not) to text; "" when it is not base64. */
    fun decode(text: String?): String {
        val s = text?.trim().orEmpty()
        if (s.isEmpty()) return ""
        for (flags in intArrayOf(Base64.NO_WRAP, Base64.NO_WRAP or Base64.URL_SAFE)) {
            try {
                return String(Base64.decode(s, flags), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                // try the other alphabet
            }
        }
        return ""
    }

    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    fun urlDecode(url: String): String = try {
        URLDecoder.decode(url, "UTF-8")
    } catch (e: Exception) {
        url
    }

    fun urlEncode(url: String): String = try {
        URLEncoder.encode(url, "UTF-8").replace("+", "%20")
    } catch (e: Exception) {
        url
    }

    /** Escapes the characters that java.net.URI refuses but share links carry. */
    fun fixIllegalUrl(str: String): String = str.replace(" ", "%20").replace("|", "%7C")

    fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")

    fun isIpv4Address(value: String): Boolean {
        val parts = value.split(".")
        return parts.size == 4 && parts.all { p -> p.length in 1..3 && p.all { it.isDigit() } && p.toInt() <= 255 }
    }

    fun isIpv6Address(value: String): Boolean {
        val v = value.removeSurrounding("[", "]")
        // Only a literal is handed to InetAddress, so no name is ever looked up.
        if (!v.contains(':') || !v.all { it.isLetterOrDigit() || it == ':' || it == '.' || it == '%' }) return false
        if (v.substringBefore('%').any { it.isLetter() && it.lowercaseChar() !in 'a'..'f' }) return false
        return runCatching { InetAddress.getByName(v) }.isSuccess
    }

    fun isIpAddress(value: String): Boolean = isIpv4Address(value) || isIpv6Address(value)

    /** Whether the address looks like IPv6 (holds a colon). */
    fun isIPv6_quick_check(address: String): Boolean = address.contains(':')

    /** An IPv6 address in brackets, as a host before ":port"; anything else as it is. */
    fun getIpv6Address(address: String?): String {
        val a = address.orEmpty()
        return if (isIpv6Address(a) && !a.startsWith("[")) "[$a]" else a
    }

    /** A hex string, such as a WireGuard noise pattern. */
    fun check_hex_pattern(value: String): Boolean = value.matches(Regex("^[0-9a-fA-F]+$"))

    /** A whole number, or a range "a-b" with a <= b, within [min]..[max]. */
    fun check_integer_or_range(value: String, min: Int, max: Int): Boolean {
        val parts = value.trim().split("-")
        if (parts.size > 2) return false
        val nums = parts.map { it.trim().toIntOrNull() ?: return false }
        return nums.all { it in min..max } && nums.first() <= nums.last()
    }

    fun fragment_batch_check(value: String): Boolean = check_integer_or_range(value, 0, 65535)

    fun get_socks_proxy_port(): String = settings().decodeString("pref_socks_port").takeUnless { it.isNullOrBlank() } ?: "10808"

    fun get_http_proxy_port(): String = settings().decodeString("pref_http_port").takeUnless { it.isNullOrBlank() } ?: "10809"

    /**
     * The 14 fields of the first `wireguard://` link in [text]: ip, port, public key, private key, preshared key,
     * local address, mtu, reserved, keepalive, noise, noise count, noise delay, payload size, remark.
     * Null when the text holds no such link or it does not parse.
     */
    fun GFW_parse_wireguard_info(text: String): List<String>? {
        val link = text.lines().map { it.trim() }.firstOrNull { it.startsWith(EConfigType.WIREGUARD.protocolScheme) }
            ?: return null
        return try {
            val uri = URI(fixIllegalUrl(link))
            val host = uri.getIdnHost()
            if (host.isEmpty() || uri.port <= 0) return null
            val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                kv[0] to urlDecode(kv.getOrElse(1) { "" })
            }
            listOf(
                host, uri.port.toString(), query["publickey"].orEmpty(), urlDecode(uri.rawUserInfo.orEmpty()),
                query["presharedkey"].orEmpty(), query["address"].orEmpty(), query["mtu"].orEmpty(),
                query["reserved"].orEmpty(), query["keepalive"].orEmpty(), query["wnoise"].orEmpty(),
                query["wnoisecount"].orEmpty(), query["wnoisedelay"].orEmpty(), query["wpayloadsize"].orEmpty(),
                urlDecode(uri.rawFragment.orEmpty()),
            )
        } catch (e: Exception) {
            null
        }
    }

    fun setClipboard(context: Context, content: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, content))
    }

    fun getClipboard(context: Context): String = try {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
    } catch (e: Exception) {
        ""
    }

    /** The language chosen in the settings, else the device's. */
    fun getLocale(context: Context): Locale {
        val lang = settings().decodeString("pref_language").orEmpty()
        return if (lang.isEmpty() || lang == "auto") context.resources.configuration.locales[0]
        else Locale.forLanguageTag(lang)
    }

    /** Applies the night mode chosen in the settings: "1" off, "2" on, else as the system. */
    fun setNightMode(application: Application) {
        AppCompatDelegate.setDefaultNightMode(
            when (settings().decodeString("pref_ui_mode_night")) {
                "1" -> AppCompatDelegate.MODE_NIGHT_NO
                "2" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    /** Connects to the selected server from the quick toggle, which can't ask for the VPN permission first. */
    fun startVServiceFromToggle(context: Context): Boolean =
        VpnService.prepare(context) == null && V2RayServiceManager.startVService(context)

    fun stopVService(context: Context) = V2RayServiceManager.stopVService(context)

    /** The folder of the user's asset files (geo data) that the core reads. */
    fun userAssetPath(context: Context): String =
        (context.getExternalFilesDir("assets") ?: context.getDir("assets", Context.MODE_PRIVATE)).absolutePath
}
