package com.belvetec.ang

/** Constants shared by the config codecs and the WARP/MASQUE checks. */
object AppConfig {
    /** The stream security of TLS transports. */
    const val TLS = "tls"

    /** The named WireGuard noise modes; any other noise value must be a hex pattern. */
    val WIREGUARD_WNOISE_PRESETS: Collection<String> = listOf("quic", "none", "random")
}
