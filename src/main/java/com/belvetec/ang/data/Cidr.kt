/*
 * Turns dotted IPv4 text into unsigned 32-bit values held in a Long and back, and parses list
 * lines into a Cidr whose base is masked to its prefix; parseCidr relies on ipToLong for the
 * address part.
 */
package com.belvetec.ang.data

/** A parsed IPv4 CIDR: [base] = network address, [prefix] bits. */
data class Cidr(val base: Long, val prefix: Int) {
    /**
     * A /24 gives 1 shl 8 = 256 addresses; a /0 gives 2^32.
     */
    val size: Long get() = 1L shl (32 - prefix)
}

fun ipToLong(ip: String): Long? {
    val parts = ip.trim().split(".")
    if (parts.size != 4) return null
    var v = 0L
    for (p in parts) {
        val n = p.toIntOrNull() ?: return null
        if (n !in 0..255) return null
        v = (v shl 8) or n.toLong()
    }
    return v
}

fun longToIp(v: Long): String =
    "${(v ushr 24) and 0xFF}.${(v ushr 16) and 0xFF}.${(v ushr 8) and 0xFF}.${v and 0xFF}"

/** Parse `a.b.c.d/p` (or a bare host → /32). Network address is masked to the prefix. */
fun parseCidr(line: String): Cidr? {
    val s = line.trim()
    if (s.isEmpty() || s.startsWith("#")) return null
    return if ("/" in s) {
        val bits = s.split("/")
        val base = ipToLong(bits[0]) ?: return null
        val prefix = bits.getOrNull(1)?.toIntOrNull() ?: return null
        if (bits.size != 2 || prefix !in 0..32) return null
        val mask = if (prefix == 0) 0L else (0xFFFFFFFFL shl (32 - prefix)) and 0xFFFFFFFFL
        Cidr(base and mask, prefix)
    } else {
        Cidr(ipToLong(s) ?: return null, 32)
    }
}
