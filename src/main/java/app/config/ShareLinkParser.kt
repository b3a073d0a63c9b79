/*
 * Extracts a host and a user id from proxy share links without keeping the parsed configuration.
 * parseShareLink routes by scheme prefix. For vmess links it tries parseVmessUserInfo first, then
 * parseLegacyVmess when the link has a query mark, and otherwise a decoded JSON payload. Every
 * path reports failure as a pair of empty strings instead of throwing, so callers test the host
 * for emptiness.
 */
package app.config

import android.text.TextUtils
import com.google.gson.Gson
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.VmessQRCode
import com.belvetec.ang.extension.getIdnHost
import com.belvetec.ang.util.Utils

object ShareLinkParser {

    /**
     * Parses a share link to extract the host and the user id.
     *
     * @param shareLink the share link URI as a string
     * @return a Pair of (host, user id), or a pair of empty strings if the link can't be parsed
     */
    @JvmStatic
    fun parseShareLink(shareLink: String): Pair<String, String?> {
        try {
            if (TextUtils.isEmpty(shareLink)) return Pair("", "")

            if (shareLink.startsWith(EConfigType.VMESS.protocolScheme)) {
                // The created outbound only gates the rest: a null outbound, or one without stream
                // settings, yields the empty pair before the link itself is read.
                val config =
                    ServerConfig.create(EConfigType.VMESS).outboundBean ?: return Pair("", "")
                if (config.streamSettings == null) {
                    return Pair("", "")
                }

                val (host, remark) = parseVmessUserInfo(shareLink)
                if (host.isNotEmpty()) {
                    return Pair(host, remark)
                }

                return when {
                    host.isEmpty() -> {
                        if (shareLink.indexOf("?") > 0) {
                            parseLegacyVmess(shareLink)
                                .let { (host, remark) ->
                                    if (host.isNotEmpty()) {
                                        Pair(host, remark)
                                    } else {
                                        Pair("", "")
                                    }
                                }
                        } else {
                            // replace removes every occurrence of the scheme text, not only the
                            // leading one, before decoding.
                            val decodedString = Utils.decode(shareLink.replace(EConfigType.VMESS.protocolScheme, ""))
                            if (TextUtils.isEmpty(decodedString)) return Pair("", "")
                            val vmessQRCode =
                                Gson().fromJson(decodedString, VmessQRCode::class.java)
                            // add, port, id and net must all be non-empty, but only add and id are
                            // returned. The other two just validate the payload.
                            if (!TextUtils.isEmpty(vmessQRCode.add)
                                && !TextUtils.isEmpty(vmessQRCode.port)
                                && !TextUtils.isEmpty(vmessQRCode.id)
                                && !TextUtils.isEmpty(vmessQRCode.net)
                            ) {
                                Pair(vmessQRCode.add, vmessQRCode.id)
                            } else {
                                Pair("", "")
                            }
                        }
                    }

                    else -> Pair("", "")
                }

            } else if (shareLink.startsWith(EConfigType.VLESS.protocolScheme)
                || shareLink.startsWith(EConfigType.MVLESS.protocolScheme)
            ) {
                // userInfo is null when the link has no user part, which is why the second element
                // of the result is nullable.
                val uri = java.net.URI(Utils.fixIllegalUrl(shareLink))
                return Pair(uri.getIdnHost(), uri.userInfo)
            } else {
                return Pair("", "")
            }
        } catch (e: Exception) {
            return Pair("", "")
        }
    }

    /**
     * Parses the user info of a `vmess://` URI.
     *
     * @param shareLink the share link to parse
     * @return a Pair of (hostname, proxyUid)
     */
    @JvmStatic
    fun parseVmessUserInfo(shareLink: String): Pair<String, String?> {
        try {
            val uri = java.net.URI(shareLink)
            check(uri.scheme == "vmess")

            val pattern = Regex("")
            val matcher = pattern.matchEntire(uri.userInfo)
            check(matcher != null) { "parse user info fail." }
            // destructured reads capture groups 1 to 4, so a match needs at least four groups.
            // Only the third, uid, is used, and it is returned with the IDN host.
            val (security, protocol, uid, alterId) = matcher.destructured

            if (uri.getIdnHost() == null || uid == null) return Pair("", "")
            return Pair(uri.getIdnHost(), uid)
        } catch (e: Exception) {
            return Pair("", "")
        }
    }

    /**
     * Parses `vmess://` share links that carry a query string.
     *
     * @param shareLink the share link to parse
     * @return a Pair of (hostname, username)
     */
    @JvmStatic
    fun parseLegacyVmess(shareLink: String): Pair<String, String?> {
        try {
            val result = shareLink.replace(EConfigType.VMESS.protocolScheme, "")
            val indexSplit = result.indexOf("?")
            // Example: for "abc?x=1", indexSplit is 3 and b64 becomes "abc". With no query mark,
            // or one at index 0, the whole remainder is decoded.
            val b64 = if (indexSplit > 0) {
                result.substring(0, indexSplit)
            } else {
                result
            }

            // Decode the part before the query string
            val decoded = Utils.decode(b64)

            val parts = decoded.split(*charArrayOf())
            // The decoded text must split into exactly two parts, user info then host part. Any
            // other count gives the empty pair.
            if (parts.size != 2) {
                return Pair("", "")
            }

            val userinfo = parts[0].split(*charArrayOf())
            val hostparts = parts[1].split(*charArrayOf())

            // Only the user info is counted. The host part keeps just its first piece, so anything
            // after it is dropped.
            if (userinfo.size != 2) {
                return Pair("", "")
            }

            val host = hostparts[0]
            // The second user-info piece becomes the id, and the first piece is not used.
            val proxyUid = userinfo[1]
            return Pair(host, proxyUid)
        } catch (e: Exception) {
            return Pair("", "")
        }
    }
}
