package com.belvetec.ang.util.fmt

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.Utils
import java.net.URI
import java.net.URISyntaxException

object MasterDnsFmt {
    /**
     * The annotation exposes the URISyntaxException from the URI constructor to Java callers; it
     * is raised when the input is still malformed after fixIllegalUrl.
     */
    @Throws(URISyntaxException::class)
    fun parse(str: String): ServerConfig {
        val config = ServerConfig.create(EConfigType.MASTERDNS)
        val uri = URI(Utils.fixIllegalUrl(str))

        // A missing fragment gives an empty remark rather than null.
        config.remarks = Utils.urlDecode(uri.fragment ?: "")

        val query = uri.rawQuery
        // With no query, the config keeps the stream settings ServerConfig.create produced, and
        // populateMasterdnsBean is never called.
        if (query.isNullOrEmpty()) return config

        // Each pair splits only on the first '=', so a value containing '=' stays whole. A pair
        // with no '=' maps to an empty string. Only values are URL-decoded, not keys, and a
        // repeated key keeps its last value because associate overwrites.
        val params = query.split("&").associate { pair ->
            val parts = pair.split("=", limit = 2)
            parts[0] to Utils.urlDecode(parts.getOrElse(1) { "" })
        }

        // Missing or non-numeric integer parameters fall back to the literals shown, e.g.
        // min_upload_mtu=abc gives 38. These match toUri's fallbacks so a config survives a
        // parse/toUri round trip.
        config.outboundBean?.streamSettings?.populateMasterdnsBean(
            domains = params["domains"].orEmpty(),
            resolvers = params["resolvers"] ?: "8.8.8.8",
            encryptionKey = params["encryption_key"].orEmpty(),
            dataEncryptionMethod = params["data_encryption_method"]?.toIntOrNull() ?: 1,
            permit = params["permit"].orEmpty(),
            minUploadMtu = params["min_upload_mtu"]?.toIntOrNull() ?: 38,
            minDownloadMtu = params["min_download_mtu"]?.toIntOrNull() ?: 100,
            maxUploadMtu = params["max_upload_mtu"]?.toIntOrNull() ?: 150,
            maxDownloadMtu = params["max_download_mtu"]?.toIntOrNull() ?: 500,
        )

        return config
    }

    /**
     * The arguments fill the DOMAINS, DATA_ENCRYPTION_METHOD, ENCRYPTION_KEY, LISTEN_PORT and four
     * MTU lines. Every other setting in the block is a fixed literal.
     */
    fun toConfigToml(
        socksPort: Int,
        domains: String = "v.domain.com",
        resolvers: String = "8.8.8.8",
        encryptionKey: String = "smoke-test-key-12345678901234567890123456789012",
        dataEncryptionMethod: Int = 1,
        minUploadMtu: Int = 38,
        minDownloadMtu: Int = 100,
        maxUploadMtu: Int = 150,
        maxDownloadMtu: Int = 500,
    ): String {
        // Input "a.com, b.com" becomes "a.com", "b.com" as a TOML string array. An empty domains
        // string yields [""] because split returns one empty element.
        val domainList = domains.split(",").map { "\"${it.trim()}\"" }.joinToString(", ")
        // An empty key is replaced by the same default the parameter uses, so the ENCRYPTION_KEY
        // line never holds an empty string.
        val key = encryptionKey.ifEmpty { "smoke-test-key-12345678901234567890123456789012" }
        // The content lines start at column 0, so trimIndent strips no indent and only drops the
        // blank first and last lines around the block.
        return """
DOMAINS = [$domainList]
DATA_ENCRYPTION_METHOD = $dataEncryptionMethod
ENCRYPTION_KEY = "$key"
PROTOCOL_TYPE = "SOCKS5"
LISTEN_IP = "127.0.0.1"
LISTEN_PORT = $socksPort
SOCKS5_AUTH = false
SOCKS5_USER = "master_dns_vpn"
SOCKS5_PASS = "master_dns_vpn"
LOCAL_DNS_ENABLED = false
LOCAL_DNS_IP = "127.0.0.1"
LOCAL_DNS_PORT = 53
LOCAL_DNS_CACHE_MAX_RECORDS = 10000
LOCAL_DNS_CACHE_TTL_SECONDS = 14400.0
LOCAL_DNS_PENDING_TIMEOUT_SECONDS = 300.0
DNS_RESPONSE_FRAGMENT_TIMEOUT_SECONDS = 60.0
LOCAL_DNS_CACHE_PERSIST_TO_FILE = true
LOCAL_DNS_CACHE_FLUSH_INTERVAL_SECONDS = 60.0
RESOLVER_BALANCING_STRATEGY = 2
PACKET_DUPLICATION_COUNT = 2
SETUP_PACKET_DUPLICATION_COUNT = 2
STREAM_RESOLVER_FAILOVER_RESEND_THRESHOLD = 2
STREAM_RESOLVER_FAILOVER_COOLDOWN = 2.5
RECHECK_INACTIVE_SERVERS_ENABLED = true
AUTO_DISABLE_TIMEOUT_SERVERS = true
AUTO_DISABLE_TIMEOUT_WINDOW_SECONDS = 30.0
BASE_ENCODE_DATA = false
UPLOAD_COMPRESSION_TYPE = 0
DOWNLOAD_COMPRESSION_TYPE = 0
COMPRESSION_MIN_SIZE = 120
MIN_UPLOAD_MTU = $minUploadMtu
MIN_DOWNLOAD_MTU = $minDownloadMtu
MAX_UPLOAD_MTU = $maxUploadMtu
MAX_DOWNLOAD_MTU = $maxDownloadMtu
MTU_TEST_RETRIES = 2
MTU_TEST_TIMEOUT = 2.0
MTU_TEST_PARALLELISM = 16
SAVE_MTU_SERVERS_TO_FILE = false
MTU_SERVERS_FILE_NAME = "masterdnsvpn_success_test_{time}.log"
MTU_SERVERS_FILE_FORMAT = "{IP} ({DOMAIN}) - UP: {UP_MTU} DOWN: {DOWN-MTU}"
MTU_USING_SECTION_SEPARATOR_TEXT = ""
MTU_REMOVED_SERVER_LOG_FORMAT = "Resolver {IP} ({DOMAIN}) removed at {TIME} due to {CAUSE}"
MTU_ADDED_SERVER_LOG_FORMAT = "Resolver {IP} ({DOMAIN}) added back at {TIME} (UP {UP_MTU}, DOWN {DOWN_MTU})"
MTU_REACTIVE_ADDED_SERVER_LOG_FORMAT = "Resolver {IP} ({DOMAIN}) added back at {TIME} after reactive recheck (UP {UP_MTU}, DOWN {DOWN_MTU})"
RX_TX_WORKERS = 4
TUNNEL_PROCESS_WORKERS = 6
TUNNEL_PACKET_TIMEOUT_SECONDS = 10.0
DISPATCHER_IDLE_POLL_INTERVAL_SECONDS = 0.020
RX_CHANNEL_SIZE = 4096
SOCKS_UDP_ASSOCIATE_READ_TIMEOUT_SECONDS = 30.0
CLIENT_TERMINAL_STREAM_RETENTION_SECONDS = 45.0
CLIENT_CANCELLED_SETUP_RETENTION_SECONDS = 120.0
SESSION_INIT_RETRY_BASE_SECONDS = 1.0
SESSION_INIT_RETRY_STEP_SECONDS = 1.0
SESSION_INIT_RETRY_LINEAR_AFTER = 5
SESSION_INIT_RETRY_MAX_SECONDS = 60.0
SESSION_INIT_BUSY_RETRY_INTERVAL_SECONDS = 60.0
SESSION_INIT_RACING_COUNT = 3
PING_AGGRESSIVE_INTERVAL_SECONDS = 0.100
PING_LAZY_INTERVAL_SECONDS = 0.750
PING_COOLDOWN_INTERVAL_SECONDS = 2.0
PING_COLD_INTERVAL_SECONDS = 15.0
PING_WARM_THRESHOLD_SECONDS = 8.0
PING_COOL_THRESHOLD_SECONDS = 20.0
PING_COLD_THRESHOLD_SECONDS = 30.0
MAX_PACKETS_PER_BATCH = 8
ARQ_WINDOW_SIZE = 600
ARQ_INITIAL_RTO_SECONDS = 1.0
ARQ_MAX_RTO_SECONDS = 5.0
ARQ_CONTROL_INITIAL_RTO_SECONDS = 0.5
ARQ_CONTROL_MAX_RTO_SECONDS = 3.0
ARQ_MAX_CONTROL_RETRIES = 400
ARQ_INACTIVITY_TIMEOUT_SECONDS = 1800.0
ARQ_DATA_PACKET_TTL_SECONDS = 2400.0
ARQ_CONTROL_PACKET_TTL_SECONDS = 1200.0
ARQ_MAX_DATA_RETRIES = 1200
ARQ_DATA_NACK_MAX_GAP = 16
ARQ_DATA_NACK_INITIAL_DELAY_SECONDS = 0.1
ARQ_DATA_NACK_REPEAT_SECONDS = 1.0
ARQ_TERMINAL_DRAIN_TIMEOUT_SECONDS = 120.0
ARQ_TERMINAL_ACK_WAIT_TIMEOUT_SECONDS = 90.0
LOG_LEVEL = "INFO"
""".trimIndent()
    }

    /**
     * Each comma-separated entry becomes its own trimmed line, and the result always ends with a
     * newline; an empty input gives just "\n".
     */
    fun toResolversContent(resolvers: String = "8.8.8.8"): String {
        return resolvers
            .split(",")
            .joinToString("\n") { it.trim() } + "\n"
    }

    /**
     * The result starts at '?' with no scheme or host. Text values are URL-encoded while the
     * integer settings are written raw.
     */
    fun toUri(config: ServerConfig): String {
        val streamSettings = config.proxyOutbound?.streamSettings
        // A null outbound or masterdnsSettings still produces every key, each carrying its
        // fallback value.
        val masterdnsSettings = streamSettings?.masterdnsSettings
        val remark = "#" + Utils.urlEncode(config.remarks)

        return "?" + listOf(
            "domains=${Utils.urlEncode(masterdnsSettings?.domains.orEmpty())}",
            "resolvers=${Utils.urlEncode(masterdnsSettings?.resolvers ?: "8.8.8.8")}",
            "encryption_key=${Utils.urlEncode(masterdnsSettings?.encryptionKey.orEmpty())}",
            "data_encryption_method=${masterdnsSettings?.dataEncryptionMethod ?: 1}",
            "permit=${Utils.urlEncode(masterdnsSettings?.permit.orEmpty())}",
            "min_upload_mtu=${masterdnsSettings?.minUploadMtu ?: 38}",
            "min_download_mtu=${masterdnsSettings?.minDownloadMtu ?: 100}",
            "max_upload_mtu=${masterdnsSettings?.maxUploadMtu ?: 150}",
            "max_download_mtu=${masterdnsSettings?.maxDownloadMtu ?: 500}",
        ).joinToString("&") + remark
    }
}
