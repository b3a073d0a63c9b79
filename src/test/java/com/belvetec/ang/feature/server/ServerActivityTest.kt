/*
 * Opens each kind of server from the main list's edit button and checks four things: the form
 * shows the stored values, edits are saved back through MmkvManager, bad input is refused without
 * writing, and saved servers still build a working config. editFromList builds a visible
 * MainActivity, clicks the row's edit icon and then builds whichever activity the started intent
 * names, so a test can tell ServerActivity from ServerCustomConfigActivity. Saving goes through
 * the save_config menu item, and a finishing screen marks success. One test also starts
 * PsiphonVpnService from the main screen and reads the config handed to the tunnel.
 */
package com.belvetec.ang.feature.server

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.serverCustom.ServerCustomConfigActivity
import com.belvetec.ang.service.PsiphonCdnDefaults
import com.belvetec.ang.service.PsiphonVpnService
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.ConfigBackup
import com.belvetec.ang.util.InternalKeys
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.V2rayConfigUtil
import com.belvetec.ang.util.fmt.PsiphonFmt
import com.google.gson.Gson
import go.psiphon.Psiphon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.util.Locale
import org.junit.After

@RunWith(RobolectricTestRunner::class)
class ServerActivityTest {
    // The main screens it opens are closed after each test, so none of them keeps collecting the app-wide events.
    private val mains = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() = mains.forEach { it.close() }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Imports [links] into the list the main screen shows; returns their guids. */
    private fun import(vararg links: String) = AngConfigManager.GFW_importBatchConfig_return_guid(links.joinToString("\n"), "", true)

    /** The main list's row named [name]. */
    private fun row(main: MainActivity, name: String): View {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the main
        // screen must already be visible when this runs.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }
    }

    /** Opens the main list, taps the edit button of the row named [name] and opens the screen it starts. */
    private fun editFromList(name: String): Activity {
        // visible() lays out the list so that row() can reach its holders. The controller is kept,
        // and a later test reuses the main screen through mains.last().
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().also { mains += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        row(main, name).findViewById<View>(R.id.iv_edit).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The class is loaded by the name in the intent, so the helper returns whatever editor the
        // row opens.
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    private fun Activity.set(id: Int, value: String) = field(id).setText(value)

    private fun save(screen: Activity) = shadowOf(screen).clickMenuItem(R.id.save_config)

    @Test
    fun theListsEditButtonEditsVlessWireGuardAndPsiphonServersInTheirOwnForms() {
        val (vless, wg, psiphon) = import("vless://id-1@10.0.0.1:443?type=tcp&encryption=none#edit-v",
            "wireguard://priv-1@10.0.0.2:2408?address=172.16.0.2%2F32&publickey=pub-1&mtu=1280#edit-w",
            "psiphon://?region=DE&protocol=OSSH#edit-p")

        val v = editFromList("edit-v")
        assertTrue(v is ServerActivity)
        assertEquals("id-1", v.field(R.id.et_id).text.toString())
        assertEquals("none", v.field(R.id.et_security).text.toString())
        v.set(R.id.et_remarks, "edit-v2")
        v.set(R.id.et_address, "10.0.0.9")
        v.set(R.id.et_port, "8443")
        v.set(R.id.et_id, "id-2")
        // Position 1 of the flow spinner is the value saved as xtls-rprx-vision below.
        v.findViewById<Spinner>(R.id.sp_flow).setSelection(1)
        save(v)
        assertTrue(v.isFinishing)
        val savedV = MmkvManager.decodeServerConfig(vless)!!
        // The edited VLESS server has a single vnext entry, and its first user carries the id,
        // encryption and flow.
        val server = savedV.outboundBean!!.settings!!.vnext!!.single()
        assertEquals("edit-v2", savedV.remarks)
        assertEquals(listOf("10.0.0.9", 8443, "id-2", "none", "xtls-rprx-vision"),
            listOf(server.address, server.port, server.users[0].id, server.users[0].encryption, server.users[0].flow))

        val w = editFromList("edit-w")
        assertEquals("pub-1", w.field(R.id.et_public_key).text.toString())
        assertEquals("10.0.0.2", w.field(R.id.et_address).text.toString())
        w.set(R.id.et_port, "51820")
        // The three reserved fields get 1, 2 and 3, which the save turns into the list [1, 2, 3].
        listOf(R.id.et_reserved1, R.id.et_reserved2, R.id.et_reserved3).forEachIndexed { i, id -> w.set(id, "${i + 1}") }
        w.set(R.id.et_wnoise, "quic")
        save(w)
        assertTrue(w.isFinishing)
        val s = MmkvManager.decodeServerConfig(wg)!!.outboundBean!!.settings!!
        assertEquals(listOf("10.0.0.2:51820", "priv-1", "pub-1", listOf(1, 2, 3), "quic", 1280),
            listOf(s.endpoint, s.secretKey, s.publicKey, s.reserved, s.wnoise, s.mtu))
        // The saved server runs as edited.
        assertTrue(V2rayConfigUtil.getV2rayConfig(app, wg).content.contains("10.0.0.2:51820"))

        val p = editFromList("edit-p")
        val country = p.findViewById<Spinner>(R.id.sp_psi_country)
        assertEquals("DE", country.selectedItem)
        // The spinner holds one entry ahead of the ISO country list, so FR sits at its ISO index
        // plus one.
        country.setSelection(Locale.getISOCountries().indexOf("FR") + 1)
        p.findViewById<CompoundButton>(R.id.sw_psi_no_sni).isChecked = true
        save(p)
        // paramsOf turns the saved bean into tunnel parameters. The protocol from the link is
        // kept, and the new country and the no-SNI switch show up as strings.
        assertEquals(mapOf("psiphon_country_code" to "FR", "psiphon_protocol" to "OSSH", "psiphon_cdn_no_sni" to "true"),
            PsiphonFmt.paramsOf(MmkvManager.decodeServerConfig(psiphon)!!.psiphonBean))
    }

    @Test
    fun aPsiphonServerEditedToABuiltInCdnConnectsWithItsSettingsAndTheCdnsDefaults() {
        import("psiphon://?region=DE#cdn-p")
        val p = editFromList("cdn-p")
        // Selects by the adapter's item text, so the test doesn't depend on the spinner's order.
        fun choose(id: Int, value: String) = p.findViewById<Spinner>(id).run {
            setSelection((0 until adapter.count).first { adapter.getItem(it) == value })
        }
        choose(R.id.sp_psi_protocol, "FRONTED-MEEK-OSSH")
        choose(R.id.sp_psi_aggressive, "true")
        choose(R.id.sp_psi_cdn_type, "fastly")
        p.findViewById<CompoundButton>(R.id.sw_psi_builtin).isChecked = true
        p.set(R.id.et_psi_cdn_ips, "127.0.0.2 127.0.0.3")
        save(p)
        assertTrue(p.isFinishing)

        // The editor has finished, but the main screen opened by editFromList is still alive;
        // tapping the row selects the server, and the fab starts it.
        val main = mains.last().get()
        row(main, "cdn-p").performClick()
        // A null prepare result means the VPN permission is already held, so the fab starts the
        // service directly.
        ShadowVpnService.setPrepareResult(null)
        main.findViewById<View>(R.id.fab).performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(PsiphonVpnService::class.java.name, started.component!!.className)
        // The service is run from the recorded intent, and idling lets it hand its config to the
        // tunnel, where Psiphon.lastConfig exposes it.
        val service = Robolectric.buildService(PsiphonVpnService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val config = JSONObject(Psiphon.lastConfig)
        // The country stays DE because this test never changes it. All values are strings, and IPs
        // typed with spaces come out joined by commas.
        assertEquals(listOf("DE", "FRONTED-MEEK-OSSH", "true", "fastly", "127.0.0.2,127.0.0.3", "true"),
            listOf("psiphon_country_code", "psiphon_protocol", "psiphon_aggressive", "psiphon_cdn_type",
                "psiphon_cdn_ips", "psiphon_cdn_builtin").map(config::getString))
        val list = { key: String -> config.getJSONArray(key).let { a -> (0 until a.length()).map(a::getString) } }
        assertEquals(PsiphonCdnDefaults.DEFAULT_FASTLY_SNI, config.getString("psiphon_cdn_front_host"))
        // The typed edge IPs come first, followed by the chosen CDN's defaults. The front host,
        // the match regexes and the verify names all come from PsiphonCdnDefaults.
        assertEquals(listOf("127.0.0.2", "127.0.0.3") + PsiphonCdnDefaults.DEFAULT_FASTLY_IPS, list("psiphon_cdn_edge_ips"))
        assertEquals(PsiphonCdnDefaults.FASTLY_MATCH_REGEXES, list("psiphon_cdn_match_regexes"))
        assertEquals(PsiphonCdnDefaults.FASTLY_VERIFY_SERVER_NAMES, list("psiphon_cdn_verify_server_names"))
        service.destroy()
    }

    @Test
    fun anEmptyRequiredFieldOrABadValueIsRefusedAndNothingIsSaved() {
        val (wg) = import("wireguard://priv-r@10.0.0.3:2408?address=172.16.0.2%2F32&publickey=pub-r#refuse-w")
        // The stored JSON is taken before editing, so the final comparison shows that none of the
        // failed saves wrote anything.
        val before = MmkvManager.decodeServerConfigJsonForBackup(wg)
        val w = editFromList("refuse-w")
        // Each case puts one bad value, saves, and expects its own toast with the screen still
        // open. It then restores the old value, so the next case fails only on its own field; for
        // example, port 70000 gets server_port_invalid.
        for ((id, value, message) in listOf(
            Triple(R.id.et_public_key, "", R.string.server_field_required),
            Triple(R.id.et_port, "70000", R.string.server_port_invalid),
            Triple(R.id.et_wnoise, "xyz", R.string.err_warp_noise_invalid),
        )) {
            val old = w.field(id).text.toString()
            w.set(id, value)
            save(w)
            assertEquals(w.getString(message), ShadowToast.getTextOfLatestToast())
            assertFalse(w.isFinishing)
            w.set(id, old)
        }
        assertEquals(before, MmkvManager.decodeServerConfigJsonForBackup(wg))
    }

    @Test
    fun aCustomServerOpensInTheJsonEditorWhichSavesValidJsonAndRemovesTheServer() {
        val guid = Utils.getUuid()
        val config = ServerConfig.create(EConfigType.CUSTOM).apply { remarks = "edit-c" }
        // A custom server keeps its config JSON and, separately, its raw config in the raw
        // storage. addToTop is what lets editFromList find its row.
        MmkvManager.encodeServerConfigJsonForRestore(guid, Gson().toJson(config), config)
        MmkvManager.getServerRawStorage()!!.encode(guid, """{"outbounds":[{"protocol":"freedom"}]}""")
        ConfigBackup.addToTop(listOf(guid))

        val c = editFromList("edit-c")
        assertTrue(c is ServerCustomConfigActivity)
        assertTrue(c.field(R.id.et_config).text.contains("freedom"))
        // An unterminated JSON array is refused with server_custom_invalid.
        c.set(R.id.et_config, "{\"outbounds\": [")
        save(c)
        assertEquals(c.getString(R.string.server_custom_invalid), ShadowToast.getTextOfLatestToast())
        val edited = """{"outbounds":[{"protocol":"blackhole"}]}"""
        c.set(R.id.et_config, edited)
        c.set(R.id.et_remarks, "edit-c2")
        save(c)
        assertTrue(c.isFinishing)
        assertEquals("edit-c2", MmkvManager.decodeServerConfig(guid)!!.remarks)
        // A custom server's built config is exactly the raw JSON saved by the editor.
        assertEquals(edited, V2rayConfigUtil.getV2rayConfig(app, guid).content)
        // A lowercase protocol with an "auto" key asks for the internal key too, which this machine lacks.
        MmkvManager.getServerRawStorage()!!.encode(guid, """{"outbounds":[{"protocol":"wireguard","settings":{"secretKey":"auto"}}]}""")
        assertEquals(V2rayConfigUtil.Result(false, InternalKeys.MISSING), V2rayConfigUtil.getV2rayConfig(app, guid))

        val again = editFromList("edit-c2")
        // Delete asks for confirmation. The positive button removes both the stored config and the
        // guid from the server list, and closes the editor.
        shadowOf(again).clickMenuItem(R.id.del_config)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
        assertNull(MmkvManager.decodeServerConfig(guid))
        assertFalse(guid in MmkvManager.decodeServerList())
    }
}
