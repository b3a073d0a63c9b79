/*
 * Nested data classes describe one proxy outbound: OutboundBean holds the protocol with its
 * settings and stream settings, and each kind of server fills only the fields it uses, leaving the
 * rest null. The populate methods on OutSettingsBean and StreamSettingsBean build the fragment,
 * TLS and per-transport beans from raw strings, turning empty text into null so unset options stay
 * absent. getServerAddress and getServerPort read the host and port back from vnext, then servers,
 * then endpoint, whichever is set first.
 */
package com.belvetec.ang.dto

import com.google.gson.JsonObject

/** The parts of an Xray config that a stored server holds: its outbound. */
class V2rayConfig {

    data class OutboundBean(
        var tag: String = "proxy",
        var protocol: String = "",
        var settings: OutSettingsBean? = null,
        var streamSettings: StreamSettingsBean? = null,
    ) {
        /** The server's host: the first server entry's address, else the host of the endpoint. */
        fun getServerAddress(): String? =
            settings?.vnext?.firstOrNull()?.address
                ?: settings?.servers?.firstOrNull()?.address
                ?: settings?.endpoint?.substringBeforeLast(':')?.removeSurrounding("[", "]")

        /**
         * Same order as getServerAddress; for "[2606:4700::1]:443" the text after the last colon
         * gives 443, while an endpoint with no colon yields "" and so null, as does a non-numeric
         * tail.
         */
        fun getServerPort(): Int? =
            settings?.vnext?.firstOrNull()?.port
                ?: settings?.servers?.firstOrNull()?.port
                ?: settings?.endpoint?.substringAfterLast(':', "")?.toIntOrNull()

        /**
         * One flat holder for every protocol's settings; a server sets only the subset its
         * protocol needs and the rest stay null, so readers must expect null in any field.
         */
        data class OutSettingsBean(
            var endpoint: String? = null,
            var privateKey: String? = null,
            var transport: String? = null,
            /** A string or a list of strings. */
            var address: Any? = null,
            var remoteDNS: List<String>? = null,
            var domainStrategy: String? = null,
            var mtu: Int? = null,
            var keepAlivePeriod: Int? = null,
            var pinnedPeerPublicKeySha256: List<String>? = null,
            var wnoise: String? = null,
            var wnoisecount: String? = null,
            var wnoisedelay: String? = null,
            var wpayloadsize: String? = null,
            var fragment: FragmentBean? = null,
            var secretKey: String? = null,
            var reserved: List<Int>? = null,
            var servers: List<ServersBean>? = null,
            /** The VMess/VLESS server and its user. */
            var vnext: List<VnextBean>? = null,
            /** The WireGuard peer's keys (its endpoint and keepalive are [endpoint] and [keepAlivePeriod]). */
            var publicKey: String? = null,
            var preSharedKey: String? = null,
        ) {
            /** Sets the fragment settings; none when packets, length and interval are all empty. */
            fun populateFragment(
                packets: String,
                length: String,
                interval: String,
                fakehost_domain: String,
                host1_domain: String,
                host2_domain: String,
                host1_header: String,
                host2_header: String,
                batch: String?,
            ) {
                // Any one of packets, length or interval being set builds a FragmentBean, even
                // with the other two empty. host1_domain wins when given: host1 "a.com" with
                // fakehost "b.com" stores "a.com", host1 "" stores "b.com". batch is kept as
                // given, null included.
                fragment = if (packets.isEmpty() && length.isEmpty() && interval.isEmpty()) null
                // A link carries the first host as fakehost_domain.
                else FragmentBean(packets, length, interval, batch, host1_domain.ifEmpty { fakehost_domain },
                    host2_domain, host1_header, host2_header)
            }

            // ServerConfig.create gives an HTTP server one such entry, with empty address and port
            // 0, for its codec to fill.
            data class ServersBean(
                var address: String = "",
                var port: Int = 0,
                var users: List<SocksUsersBean>? = null,
            ) {
                /**
                 * A username and password pair, both empty by default.
                 */
                data class SocksUsersBean(var user: String = "", var pass: String = "")
            }

            // getServerAddress and getServerPort read only the first entry.
            data class VnextBean(var address: String = "", var port: Int = 0, var users: List<UsersBean> = listOf()) {
                /**
                 * id defaults to empty; a null optional field means that option is unset.
                 */
                data class UsersBean(
                    var id: String = "",
                    var alterId: Int? = null,
                    var security: String? = null,
                    var encryption: String? = null,
                    var flow: String? = null,
                )
            }

            // populateFragment fills host1_domain with the fake host when no first host is given,
            // so no separate fake-host field exists.
            data class FragmentBean(
                var packets: String? = null,
                var length: String? = null,
                var interval: String? = null,
                var batch: String? = null,
                var host1_domain: String? = null,
                var host2_domain: String? = null,
                var host1_header: String? = null,
                var host2_header: String? = null,
            )
        }

        /**
         * Each populate method replaces its bean whole, so a second call drops the values the
         * first one set.
         */
        data class StreamSettingsBean(
            var network: String? = null,
            var security: String? = null,
            var tlsSettings: TlsSettingsBean? = null,
            var finalmask: JsonObject? = null,
            var skirkSettings: SkirkBean? = null,
            var flowdriverSettings: FlowdriverBean? = null,
            var gooserelaySettings: GooserelayBean? = null,
            var masterdnsSettings: MasterdnsBean? = null,
            var wsSettings: TransportBean? = null,
            var httpupgradeSettings: TransportBean? = null,
            var xhttpSettings: TransportBean? = null,
            var grpcSettings: TransportBean? = null,
        ) {
            /** Sets the security and its TLS settings; empty values are left out. */
            fun populateTlsSettings(
                security: String,
                allowInsecure: Boolean,
                sni: String,
                fingerprint: String?,
                alpn: String?,
                publicKey: String?,
                shortId: String?,
                spiderX: String?,
                echConfigList: String,
                mldsa65Verify: String,
            ) {
                // security is set as passed, whatever its value, and tlsSettings is rebuilt on
                // every call.
                this.security = security
                // Empty strings become null so unset fields stay absent; alpn "h2, ,http/1.1"
                // becomes [h2, http/1.1], and an alpn of only commas or blanks becomes null rather
                // than an empty list.
                tlsSettings = TlsSettingsBean(
                    allowInsecure = allowInsecure,
                    serverName = sni.ifEmpty { null },
                    alpn = alpn?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.ifEmpty { null },
                    echConfigList = echConfigList.ifEmpty { null },
                    fingerprint = fingerprint?.ifEmpty { null },
                    publicKey = publicKey?.ifEmpty { null },
                    shortId = shortId?.ifEmpty { null },
                    spiderX = spiderX?.ifEmpty { null },
                    mldsa65Verify = mldsa65Verify.ifEmpty { null },
                )
            }

            /**
             * permit is stored as given; the SkirkBean default of "all" applies only when the bean
             * is built without arguments.
             */
            fun populateSkirkBean(configString: String, clientId: String, permit: String) {
                skirkSettings = SkirkBean(configString, clientId, permit)
            }

            fun populateFlowdriverBean(
                targetIP: String, sni: String, hostHeader: String, insecureSkipVerify: Boolean, googleFolderID: String,
                refreshRateMs: Int, flushRateMs: Int, credentialsJson: String, credentialsToken: String,
            ) {
                // Arguments go in FlowdriverBean's field order; the passed rates replace the
                // defaults 100 and 300.
                flowdriverSettings = FlowdriverBean(targetIP, sni, hostHeader, insecureSkipVerify, googleFolderID,
                    refreshRateMs, flushRateMs, credentialsJson, credentialsToken)
            }

            fun populateGooserelayBean(
                googleHost: String, sni: String, scriptKeys: String, tunnelKey: String,
                socksUser: String, socksPass: String, permit: String,
            ) {
                gooserelaySettings = GooserelayBean(googleHost, sni, scriptKeys, tunnelKey, socksUser, socksPass, permit)
            }

            fun populateMasterdnsBean(
                domains: String, resolvers: String, encryptionKey: String, dataEncryptionMethod: Int, permit: String,
                minUploadMtu: Int, minDownloadMtu: Int, maxUploadMtu: Int, maxDownloadMtu: Int,
            ) {
                // The encryption method and the four MTU bounds are stored as passed, with no
                // range checks.
                masterdnsSettings = MasterdnsBean(domains, resolvers, encryptionKey, dataEncryptionMethod, permit,
                    minUploadMtu, minDownloadMtu, maxUploadMtu, maxDownloadMtu)
            }

            /**
             * A null field means unset; populateTlsSettings turns empty strings into null to
             * match.
             */
            data class TlsSettingsBean(
                var allowInsecure: Boolean = false,
                var serverName: String? = null,
                var alpn: List<String>? = null,
                var echConfigList: String? = null,
                var fingerprint: String? = null,
                var publicKey: String? = null,
                var shortId: String? = null,
                var spiderX: String? = null,
                var mldsa65Verify: String? = null,
            )

            /** The path and host of ws/httpupgrade/xhttp, the service name of grpc. */
            data class TransportBean(var path: String? = null, var host: String? = null, var serviceName: String? = null)

            data class SkirkBean(var configString: String = "", var clientId: String = "", var permit: String = "all")

            /**
             * Without arguments the rates default to 100 ms refresh and 300 ms flush.
             */
            data class FlowdriverBean(
                var targetIP: String = "",
                var sni: String = "",
                var hostHeader: String = "",
                var insecureSkipVerify: Boolean = false,
                var googleFolderID: String = "",
                var refreshRateMs: Int = 100,
                var flushRateMs: Int = 300,
                var credentialsJson: String = "",
                var credentialsToken: String = "",
            )

            /**
             * Every field defaults to empty, permit included, unlike SkirkBean's "all".
             */
            data class GooserelayBean(
                var googleHost: String = "",
                var sni: String = "",
                var scriptKeys: String = "",
                var tunnelKey: String = "",
                var socksUser: String = "",
                var socksPass: String = "",
                var permit: String = "",
            )

            /**
             * Defaults: method 1, upload MTU from 38 to 150, download MTU from 100 to 500.
             */
            data class MasterdnsBean(
                var domains: String = "",
                var resolvers: String = "",
                var encryptionKey: String = "",
                var dataEncryptionMethod: Int = 1,
                var permit: String = "",
                var minUploadMtu: Int = 38,
                var minDownloadMtu: Int = 100,
                var maxUploadMtu: Int = 150,
                var maxDownloadMtu: Int = 500,
            )
        }
    }
}
