package com.belvetec.ang.feature.proxy.tgProxyChecker

/** An MTProto proxy to check, with the link it came from. */
class MtProxy(val host: String, val port: Int, val secret: ProxySecret, val link: String)
