/*
 * Checks that parseCidr masks an address to its prefix, trims spaces, reads a bare address as a
 * /32, and returns null for comments, blanks and malformed input.
 */
package com.belvetec.ang.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CidrTest {
    @Test
    fun aRangeIsMaskedToItsPrefixAndABareHostIsOneAddress() {
        val range = parseCidr("104.16.5.9/20")!!
        assertEquals("104.16.0.0", longToIp(range.base))
        assertEquals(4096L, range.size)
        assertEquals(Cidr(ipToLong("127.0.0.1")!!, 32), parseCidr(" 127.0.0.1 "))
    }

    @Test
    fun commentsAndMalformedRangesAreRefused() {
        listOf("# cloudflare", "", "10.0.0.0/33", "10.0.0/8", "10.0.0.256/8", "10.0.0.0/8/1").forEach {
            assertNull(it, parseCidr(it))
        }
    }
}
