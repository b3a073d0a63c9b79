/*
 * Converts HTTP proxy share links to and from a ServerConfig. parse strips the scheme and splits
 * off a URL-decoded remark after '#'. It then decodes the credentials part with Utils.decode,
 * matches user:pass@address:port and fills the first server entry. toUri writes the same
 * user:pass@address:port#remark shape, without the scheme, with Utils.encode applied to the
 * credentials.
 */
package com.belvetec.ang.util.fmt

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig
import com.belvetec.ang.util.Utils

object HttpFmt {
    fun parse(str: String): ServerConfig? {
        val config = ServerConfig.create(EConfigType.HTTP)
        var allStr = str.replace(EConfigType.HTTP.protocolScheme, "")

        // Handle remarks
        val indexR = allStr.indexOf("#")
        // Requiring indexR > 0 means a '#' at position 0 is not treated as a remark separator and
        // stays in the string.
        if (indexR > 0) {
            // A remark decode failure only loses the remark; the string is still cut at '#'.
            try {
                config.remarks = Utils.urlDecode(allStr.substring(indexR + 1, allStr.length))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            allStr = allStr.substring(0, indexR)
        }

        // Handle the part before the remarks (auth@address:port)
        val indexS = allStr.indexOf("@")
        // Only the text before the first '@' is decoded, and the address and port after it are
        // kept as they are.
        if (indexS > 0) {
            allStr = Utils.decode(allStr.substring(0, indexS)) + allStr.substring(indexS, allStr.length)
            // The format is now user:pass@address:port
        } else {
            // The whole string is encoded
            allStr = Utils.decode(allStr)
        }

        // Groups 1 and 2 are greedy, so a:b:c@h:80 gives user a:b and pass c. The port group is
        // anchored to the end, so [::1]:1080 gives address [::1] and port 1080. No match returns
        // null rather than a half-filled config.
        val match = Regex("^(.*):(.*)@(.+?):(\\d+?)$").matchEntire(allStr) ?: return null

        config.outboundBean?.settings?.servers?.get(0)?.let { server ->
            server.address = match.groupValues[3].removeSurrounding("[", "]")
            server.port = match.groupValues[4].toInt()

            // Handle user info
            val user = match.groupValues[1]
            val pass = match.groupValues[2]
            // An empty user and pass leave users unset, and toUri then writes ':' for them.
            if (user.isNotEmpty() || pass.isNotEmpty()) {
                val socksUser = V2rayConfig.OutboundBean.OutSettingsBean.ServersBean.SocksUsersBean()
                socksUser.user = user
                socksUser.pass = pass
                server.users = listOf(socksUser)
            }
        }
        return config
    }

    fun toUri(config: ServerConfig): String {
        val outbound = config.proxyOutbound ?: return ""
        val outboundServer = outbound.settings?.servers?.get(0) ?: return ""
        if (outboundServer.address.isEmpty()) return ""

        val port = outboundServer.port
        val remark = "#" + Utils.urlEncode(config.remarks)

        // Only the first user is written. A null user gives ':', which parse reads back as no
        // credentials.
        val userPass = if (outboundServer.users?.get(0)?.user != null) {
            "${outboundServer.users?.get(0)?.user}:${outboundServer.users?.get(0)?.pass}"
        } else {
            ":"
        }

        return String.format("%s@%s:%s", Utils.encode(userPass), Utils.getIpv6Address(outboundServer.address), port) + remark
    }
}
