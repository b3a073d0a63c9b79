package com.belvetec.ang.dto

/** The kinds of stored servers, each with the scheme of its share links. */
enum class EConfigType(val protocolScheme: String) {
    VMESS("vmess://"),
    CUSTOM("custom://"),
    VLESS("vless://"),
    MVLESS("mvless://"),
    HTTP("http://"),
    WIREGUARD("wireguard://"),
    HYSTERIA2("hysteria2://"),
    MASQUE("masque://"),
    SKIRK("skirk://"),
    FLOWDRIVER("flowdriver://"),
    GOOSERELAY("gooserelay://"),
    MASTERDNS("masterdns://"),
    PSIPHON("psiphon://"),
}
