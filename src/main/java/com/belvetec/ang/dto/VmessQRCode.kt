package com.belvetec.ang.dto

/** The JSON inside a base64 `vmess://` link. */
data class VmessQRCode(
    var ps: String = "",
    var add: String = "",
    var port: String = "",
    var id: String = "",
    var aid: String = "0",
    var scy: String = "auto",
    var net: String = "",
    var host: String = "",
    var path: String = "",
    var tls: String = "",
    var sni: String = "",
    var alpn: String = "",
    var fp: String = "",
)
