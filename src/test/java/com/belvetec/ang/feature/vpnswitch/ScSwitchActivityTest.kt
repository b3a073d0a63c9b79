/*
 * Checks the launcher switch shortcut, where each opening of ScSwitchActivity toggles the
 * connection and then finishes. With a server selected and nothing running, it starts
 * V2RayVpnService or PsiphonVpnService depending on the server. With the core running, it stops
 * it. With no selection, no VPN permission or a missing internal key, it starts nothing. The
 * started service is built from the recorded intent, so the test can check the config the core
 * received and the running state that other readers see.
 */
package com.belvetec.ang.feature.vpnswitch

import android.content.Intent
import android.os.Looper
import app.config.KeyValueStore
import app.config.WebFetcher
import com.belvetec.ang.data.VpnStatusRepositoryImpl
import com.belvetec.ang.domain.CheckVpnRunningUseCase
import com.belvetec.ang.service.PsiphonVpnService
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.V2rayConfigUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The launcher shortcut connects to the selected server when nothing runs, and disconnects when it runs. */
@RunWith(RobolectricTestRunner::class)
class ScSwitchActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun openStorage() {
        // MMKV is initialised in each test before MmkvManager reads or writes storage.
        MMKV.initialize(app)
        // The VPN permission was granted before: the shortcut can't ask for it.
        ShadowVpnService.setPrepareResult(null)
    }

    /**
     * Imports one link and stores its guid as the selected server, which is what the shortcut
     * connects to.
     */
    private fun select(link: String): String =
        AngConfigManager.GFW_importBatchConfig_return_guid(link, "", true)[0].also {
            MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, it)
        }

    /** Opens the shortcut's screen, which closes right after the toggle. */
    private fun toggle() {
        val activity = Robolectric.buildActivity(ScSwitchActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shortcutStartsTheCoreWithTheSelectedServerThenStopsIt() {
        val guid = select("vless://id-1@v.example.com:443?type=tcp&security=tls&sni=v.example.com#one")
        toggle()
        // The shortcut only records a service start. Building the service from that intent runs
        // it, and afterwards the core reports running with the config built for the selected guid.
        val started = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1).get()
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        assertEquals(V2rayConfigUtil.getV2rayConfig(app, guid).content, V2RayServiceManager.v2rayPoint.configureFileContent)

        // A second toggle while running stops the core, the service stops itself, and no new
        // service is started.
        toggle()
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(shadowOf(app).nextStartedService)

        // With no server selected the toggle starts nothing.
        MmkvManager.getMainStorage()!!.remove(MmkvManager.KEY_SELECTED_SERVER)
        toggle()
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
    }

    @Test
    fun withoutTheVpnPermissionTheShortcutStartsNothing() {
        select("vless://id-1@v.example.com:443?type=tcp#one")
        // A non-null prepare intent means the permission is still needed, and the toggle then
        // starts no service.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        toggle()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aConfigWithoutItsInternalKeyStartsNothingAndTellsTheMainScreen() {
        // The secret key "auto" needs the internal key, which is missing here. No service starts,
        // and internalKeyMissing must emit within 10000 ms or the test fails.
        select("wireguard://auto@162.159.192.1:2408?address=172.16.0.2%2F32&reserved=0%2C0%2C0&publickey=pk#warp")
        toggle()
        assertNull(shadowOf(app).nextStartedService)
        runBlocking { withTimeout(10_000) { V2RayServiceManager.internalKeyMissing.first() } }
    }

    @Test
    fun aPsiphonServerRunsItsTunnelWhichTheRunningStateReadersSee() {
        // Running state is read through the repository over KeyValueStore, the same store the HTTP
        // port is put into.
        val running = CheckVpnRunningUseCase(VpnStatusRepositoryImpl(KeyValueStore(), app))
        KeyValueStore().putString("psiphon_http_port", "20811")
        select("psiphon://?region=DE&protocol=OSSH#ps")
        assertFalse(running())
        toggle()
        val started = shadowOf(app).nextStartedService
        assertEquals(PsiphonVpnService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(PsiphonVpnService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(running())
        assertEquals("http://127.0.0.1:20811", WebFetcher.getProxyAddress())

        // Stopping through Utils.stopVService clears the running state, stops the service itself,
        // and moves the proxy address to port 10809.
        Utils.stopVService(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(running())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals("http://127.0.0.1:10809", WebFetcher.getProxyAddress())
    }
}
