/*
 * Checks the chain screen, which turns two pasted links into one JSON config. In that config the
 * outbound "proxy", built from the second link, dials through "proxy1", built from the first.
 * proxy1 in turn dials through a fragment outbound taken from the first link's packets, length and
 * interval parameters. The test also covers refusal of blank input, checks that generating leaves
 * the server list empty, and checks that the copy button puts the exact result text on the
 * clipboard.
 */
package com.belvetec.ang.feature.chain

import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.belvetec.ang.R
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.newMasqueKey
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChainConfigActivityTest {
    @Test
    fun twoLinksChainTheSecondThroughTheFirstWithItsFragmenterAndTheResultIsCopied() {
        // This file has a single test, so MMKV is initialized here rather than in a @Before
        // method.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ChainConfigActivity::class.java).setup().get()
        val generate = activity.findViewById<Button>(R.id.btn_chain_generate)
        val config1 = activity.findViewById<EditText>(R.id.et_chain_config1)
        val config2 = activity.findViewById<EditText>(R.id.et_chain_config2)

        // A field holding only spaces counts as empty, so the screen shows a toast instead of a
        // result.
        config1.setText("   ")
        config2.setText("vmess://x")
        generate.performClick()
        assertEquals("enter both config links", ShadowToast.getTextOfLatestToast())

        // The key is URL-encoded because it sits in the user part of the URI. The #first and
        // #second fragments become remarks, joined as "second -> first".
        config1.setText("masque://${Utils.urlEncode(newMasqueKey())}@162.159.198.1:443?transport=h2" +
            "&packets=tlshello&length=10-20&interval=1-2#first")
        config2.setText("vless://id-2@second.example:443?type=ws&path=%2Fws&security=tls&sni=second.example#second")
        generate.performClick()
        val result = activity.findViewById<EditText>(R.id.et_chain_result).text.toString()
        val json = JSONObject(result)
        assertEquals("second -> first", json.getString("remarks"))
        val outbounds = json.getJSONArray("outbounds")
        // associate keeps insertion order, so the keys list below checks the order of the
        // outbounds as well as their tags.
        val byTag = (0 until outbounds.length()).associate { outbounds.getJSONObject(it).let { o -> o.getString("tag") to o } }
        assertEquals(listOf("proxy", "direct", "block", "proxy1", "proxy1_fragment"), byTag.keys.toList())
        assertEquals("vless", byTag.getValue("proxy").getString("protocol"))
        // The second link's socket options name proxy1 as their dialer, which makes the second hop
        // go through the first.
        assertEquals("proxy1", byTag.getValue("proxy").getJSONObject("streamSettings").getJSONObject("sockopt").getString("dialerProxy"))
        assertEquals("masque", byTag.getValue("proxy1").getString("protocol"))
        // The first hop dials through its own fragment outbound, whose fragment settings carry the
        // link's packets value.
        assertEquals("proxy1_fragment", byTag.getValue("proxy1").getJSONObject("streamSettings").getJSONObject("sockopt").getString("dialerProxy"))
        assertEquals("tlshello", byTag.getValue("proxy1_fragment").getJSONObject("settings").getJSONObject("fragment").getString("packets"))
        // The servers imported for the chain are removed again.
        assertTrue(MmkvManager.decodeServerList().isEmpty())

        // Copy takes the text already shown in the result field.
        activity.findViewById<Button>(R.id.btn_chain_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(result, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A pasted text that holds more configs leaves none of them behind either.
        config2.setText("${config2.text}\nvless://id-3@third.example:443?type=tcp#third")
        generate.performClick()
        assertTrue(MmkvManager.decodeServerList().isEmpty())
    }
}
