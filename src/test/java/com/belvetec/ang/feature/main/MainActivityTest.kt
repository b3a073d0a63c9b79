/*
 * Drives MainActivity through Robolectric, started from the package's launcher intent, and checks
 * what each action on it leaves on screen and in MMKV storage. Each test opens storage first and
 * adds its servers and subscriptions through the same import paths the app uses. It then touches
 * the views, menus and dialogs, and advances the paused main looper with idle so queued and
 * delayed work runs. Robolectric only records started services, so the connect and delay tests
 * build and start each recorded service by hand. After every test the VPN service is stopped and
 * the activity is closed, so no connection carries over.
 */
package com.belvetec.ang.feature.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import app.config.KeyValueStore
import app.config.WebFetcher
import com.belvetec.ang.R
import com.belvetec.ang.TcpListener
import com.belvetec.ang.awaitMain
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpConfigRepositoryImpl
import com.belvetec.ang.feature.about.AboutActivity
import com.belvetec.ang.feature.backup.ConfigBackupActivity
import com.belvetec.ang.feature.chain.ChainConfigActivity
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity
import com.belvetec.ang.feature.github.GithubConfigActivity
import com.belvetec.ang.feature.laninfo.LanInfoActivity
import com.belvetec.ang.feature.logcat.LogcatActivity
import com.belvetec.ang.feature.donate.DonateConfigActivity
import com.belvetec.ang.feature.ipScanner.IpScannerActivity
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity
import com.belvetec.ang.feature.update.UpdateActivity
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.feature.setting.sub.SubSettingActivity
import com.belvetec.ang.feature.userAsset.UserAssetActivity
import com.belvetec.ang.feature.appSetting.SettingsActivity
import com.belvetec.ang.feature.appproxy.PerAppProxyActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.belvetec.ang.service.PsiphonVpnService
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayTestService
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.evnevel.flowdriver.FlowDriver
import com.evnevel.masterdns.MasterDns
import com.google.android.material.navigation.NavigationView
import com.tencent.mmkv.MMKV
import go.psiphon.Psiphon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by launch; teardown checks isInitialized before closing it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each use, as are the list and app.
     */
    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Before
    fun openStorage() {
        // Storage must be open before any MmkvManager call or import that a test makes ahead of
        // launch.
        MMKV.initialize(app)
    }

    @After
    fun disconnect() {
        // Stops any connection the test left running, then takes the activity through its end of
        // life.
        Utils.stopVService(app)
        if (::controller.isInitialized) controller.close()
    }

    /** A subscription named [name] holding one server per name in [servers]; returns its id. */
    private fun subscription(name: String, vararg servers: String): String {
        Thread.sleep(2)
        // The returned id is the key that links the imported servers to this subscription.
        val id = MmkvManager.import_Mahsa_Subscription(name)
        import(servers.joinToString("\n") { "vless://id-$it@127.0.0.1:443?type=tcp#$it" }, id)
        return id
    }

    /**
     * Returns the new servers' guids in link order; tests take the one they need by index. An
     * empty subId files the servers under no subscription.
     */
    private fun import(links: String, subId: String = "") = AngConfigManager.GFW_importBatchConfig_return_guid(links, subId, true)

    /** Starts the launcher as the system does. */
    private fun launch(): MainActivity {
        // Resolving the launcher intent also checks that MainActivity is the manifest's launcher
        // entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // setup runs create, start and resume; visible attaches the window so the list is measured
        // and laid out, which row lookups and swipe widths need.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().visible()
        idle()
        return activity
    }

    /**
     * Moves the paused main looper's clock ahead by the given time, running every task due in that
     * span, delayed ones included.
     */
    private fun idle(time: Duration = Duration.ofMillis(500)) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /**
     * Throws when the position has no laid-out view holder; the tests keep their lists short
     * enough to fit on screen.
     */
    private fun row(i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Server names in adapter order, one per row.
     */
    private fun rows(): List<String> = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Sends one synthetic event at the given point, with its down time and event time both set to
     * the current uptime.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** A swipe of [dx] in four moves, the later ones [stepMs] apart. */
    private fun swipe(dx: Float, stepMs: Long = 20) {
        val y = list.height / 2f
        val x = list.width / 2f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..4) {
            // The first move always follows after 20 ms, so a slow swipe still passes the touch
            // slop before a long press could start.
            idle(Duration.ofMillis(if (i == 1) 20 else stepMs))
            touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 4, y)
        }
        idle(Duration.ofMillis(stepMs))
        touch(list, MotionEvent.ACTION_UP, x + dx, y)
        idle()
    }

    /**
     * Acts on the most recently shown dialog, which must be an AlertDialog.
     */
    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    @Test
    fun theDrawerStartsEachToolScreenAndTheHeaderOpensItsLinks() {
        launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opened without animation, so the drawer reports open once the looper idles.
        drawer.openDrawer(GravityCompat.START, false)
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val nav = activity.findViewById<NavigationView>(R.id.navView)
        val screens = mapOf(
            R.id.about to AboutActivity::class.java, R.id.chain_config to ChainConfigActivity::class.java,
            R.id.backup to ConfigBackupActivity::class.java, R.id.dns_scanner to DnsScannerActivity::class.java,
            R.id.github_config to GithubConfigActivity::class.java, R.id.lan_info to LanInfoActivity::class.java,
            R.id.logcat to LogcatActivity::class.java, R.id.donate_config to DonateConfigActivity::class.java,
            R.id.ip_scanner to IpScannerActivity::class.java, R.id.telegram_proxy to TelegramProxyActivity::class.java,
            R.id.tunnel_config to TunnelConfigActivity::class.java, R.id.update to UpdateActivity::class.java,
            R.id.youtube_config to YoutubeConfigActivity::class.java, R.id.warp_setting to WarpSettingActivity::class.java,
            R.id.warp_generator to AddWarpActivity::class.java, R.id.masque_generator to AddMasqueActivity::class.java,
            R.id.sub_setting to SubSettingActivity::class.java, R.id.user_asset to UserAssetActivity::class.java,
            R.id.settings to SettingsActivity::class.java, R.id.per_app_proxy to PerAppProxyActivity::class.java,
            R.id.routing_setting to RoutingSettingsActivity::class.java,
        )
        // performIdentifierAction runs each item's selection handler. nextStartedActivity removes
        // the intent it returns, so each check sees only the screen started by that item.
        for ((item, screen) in screens) {
            nav.menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // Each header icon starts an intent whose data string is the URL from the paired string
        // resource.
        val links = mapOf(R.id.telegram to R.string.url_telegram, R.id.twitter to R.string.url_twitter,
            R.id.website to R.string.url_website, R.id.support to R.string.url_support, R.id.mahsa_alert to R.string.url_alert_app)
        for ((icon, url) in links) {
            nav.getHeaderView(0).findViewById<View>(icon).performClick()
            assertEquals(activity.getString(url), shadowOf(activity).nextStartedActivity.dataString)
        }
        nav.getHeaderView(0).findViewById<View>(R.id.donor).performClick()
        assertEquals(DonateConfigActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theListShowsTheSubscriptionsServersToSelectReorderAndRemove() {
        val subA = subscription("A", "a1", "a2", "a3")
        // Saving the selected subscription before launch makes the list open on A rather than on
        // the servers in no subscription.
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SUB, subA)
        launch()
        assertEquals("A", text(R.id.tv_subscription))
        val shown = rows()
        // Compared as a set because the row order is not what is checked here; later checks use
        // the shown order.
        assertEquals(setOf("a1", "a2", "a3"), shown.toSet())

        // A click stores the row's guid as the selected server; decoding that guid must give the
        // clicked row's name.
        row(1).performClick()
        val selected = MmkvManager.getMainStorage()!!.decodeString(MmkvManager.KEY_SELECTED_SERVER)
        assertEquals(shown[1], MmkvManager.decodeServerConfig(selected!!)!!.remarks)
        idle()
        // The selected row shows its indicator, and the others hide it as INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.layout_indicator).visibility)
        assertEquals(View.INVISIBLE, row(0).findViewById<View>(R.id.layout_indicator).visibility)

        // A long press picks the first row up; dragged below the second, it takes its place, and the order is kept.
        val first = row(0)
        val x = first.width / 2f
        // The finger stays down 800 ms without moving, long enough for a long press to pick the
        // row up.
        touch(list, MotionEvent.ACTION_DOWN, x, first.height / 2f)
        idle(Duration.ofMillis(800))
        // Six moves of a fifth of a row height each carry the finger 1.2 rows down from the first
        // row's centre.
        for (i in 1..6) {
            touch(list, MotionEvent.ACTION_MOVE, x, first.height / 2f + first.height * 1.2f * i / 6)
            idle(Duration.ofMillis(50))
        }
        touch(list, MotionEvent.ACTION_UP, x, first.height * 1.7f)
        // Two seconds let the drop animation finish before the rows are read.
        idle(Duration.ofSeconds(2))
        // Only the first two swap places; the third keeps its position.
        val reordered = listOf(shown[1], shown[0], shown[2])
        assertEquals(reordered, rows())
        // The new order is also the order decodeServerList returns, so it outlasts the view.
        assertEquals(reordered, MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!!.remarks })

        // The share button copies the server's config.
        row(0).findViewById<View>(R.id.iv_share).performClick()
        // The share text holds the "id-" user id that subscription wrote into each link.
        assertTrue(Utils.getClipboard(activity).contains("id-" + reordered[0]))

        // The remove button asks first; the removed server leaves the list and the storage.
        row(2).findViewById<View>(R.id.iv_remove).performClick()
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        idle()
        assertEquals(reordered.take(2), rows())
        // Two servers are left in storage as well as on screen.
        assertEquals(2, MmkvManager.decodeServerList().size)
    }

    @Test
    fun aSidewaysSwipeOrTheFilterDialogSwitchesTheSubscription() {
        subscription("A", "a1", "a2")
        subscription("B", "b1", "b2")
        launch()
        // The servers in no subscription come first; there are none.
        assertEquals(activity.getString(R.string.sub_default), text(R.id.tv_subscription))
        assertEquals(emptyList<String>(), rows())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty).visibility)

        // Nothing is before the first subscription: the list glows at its edge and stays.
        touch(list, MotionEvent.ACTION_DOWN, 10f, 50f)
        touch(list, MotionEvent.ACTION_MOVE, 60f, 50f)
        touch(list, MotionEvent.ACTION_MOVE, 150f, 50f)
        assertTrue(activity.edgePull > 0)
        touch(list, MotionEvent.ACTION_UP, 150f, 50f)
        idle()
        // Lifting the finger resets the pull to zero, and the subscription stays the same.
        assertEquals(0f, activity.edgePull)
        assertEquals(activity.getString(R.string.sub_default), text(R.id.tv_subscription))

        // A leftward swipe over 60% of the width moves on to the next subscription, A.
        swipe(-list.width * 0.6f)
        assertEquals("A", text(R.id.tv_subscription))
        assertEquals(setOf("a1", "a2"), rows().toSet())
        // Short and slow, it puts the list back. (Its first move passes the touch slop: a finger held still for
        // half a second would pick the row up for a drag instead.)
        swipe(-list.width * 0.22f, stepMs = 500)
        assertEquals("A", text(R.id.tv_subscription))
        // A second long swipe from A reaches B.
        swipe(-list.width * 0.6f)
        assertEquals(setOf("b1", "b2"), rows().toSet())

        activity.findViewById<View>(R.id.tv_subscription).performClick()
        val filter = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.filter_sub_list_view)
        // The filter lists three entries: the default, A and B. Item 1 is A.
        assertEquals(3, filter.count)
        filter.performItemClick(null, 1, 0)
        idle()
        assertEquals("A", text(R.id.tv_subscription))
        assertEquals(setOf("a1", "a2"), rows().toSet())

        // Its "manage" button opens the subscriptions screen.
        activity.findViewById<View>(R.id.tv_subscription).performClick()
        // The manage button in that dialog starts SubSettingActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_manage_subscription).performClick()
        assertEquals(SubSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun importsFromTheClipboardAndTheTextDialogIntoTheShownSubscription() {
        launch()
        // Two links, one per line, both imported by a single clipboard import.
        Utils.setClipboard(activity, "vless://id-1@127.0.0.1:443?type=tcp#c1\nvless://id-2@127.0.0.1:443?type=tcp#c2")
        shadowOf(activity).clickMenuItem(R.id.import_clipboard)
        idle()
        assertEquals(setOf("c1", "c2"), rows().toSet())
        // The toast reports the number of imported servers, here 2.
        assertEquals(activity.getString(R.string.import_done, 2), ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(R.id.import_text)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The line that is not a link is skipped and the valid one, t3, joins c1 and c2.
        findEditText(dialog.window!!.decorView)!!.setText("not a link\nvless://id-3@127.0.0.1:443?type=tcp#t3")
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        idle()
        assertEquals(setOf("t3", "c1", "c2"), rows().toSet())

        Utils.setClipboard(activity, "nothing to import")
        shadowOf(activity).clickMenuItem(R.id.import_clipboard)
        // Text with no link shows the no-valid-config toast and the list keeps its three servers.
        assertEquals(activity.getString(R.string.err_no_valid_config), ShadowToast.getTextOfLatestToast())
        val shown = rows()
        assertEquals(3, shown.size)

        // The remove dialog removes the servers ticked in it.
        shadowOf(activity).clickMenuItem(R.id.remove_servers)
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Ticks the first and third entries, so only the middle server is left.
        listOf(0, 2).forEach { choices.performItemClick(null, it, it.toLong()) }
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        idle()
        assertEquals(listOf(shown[1]), rows())
        assertEquals(1, MmkvManager.decodeServerList().size)
    }

    /**
     * Searches depth first and returns the first EditText found in child order, or null if there
     * is none.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theConnectButtonAsksForTheVpnThenConnectsAndDisconnectsTheSelectedServer() {
        // Both servers are imported and the second one, named two, is selected.
        val guid = import("vless://id-1@127.0.0.1:443?type=tcp#one\nvless://id-2@127.0.0.1:443?type=tcp#two")[1]
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, guid)
        // A non-null prepare intent means VPN permission is not yet granted, so the first click
        // must ask for it and start no service.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        launch()
        assertEquals(activity.getString(R.string.connection_not_connected), text(R.id.tv_test_state))
        val fab = activity.findViewById<View>(R.id.fab)
        fab.performClick()
        assertNull(shadowOf(app).nextStartedService)
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.net.vpn.PREPARE", ask.intent.action)
        // Cleared before the result comes back, so any later permission check finds it granted.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        // Only after the permission result comes back is the VPN service started.
        val started = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, started.component!!.className)
        // Robolectric records started services without running them, so the test creates it and
        // delivers the recorded start command itself.
        Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
        idle(Duration.ofSeconds(2))
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        assertEquals(activity.getString(R.string.connection_connected), text(R.id.tv_test_state))

        // A second click on the same button stops the core and resets the status text.
        fab.performClick()
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        assertEquals(activity.getString(R.string.connection_not_connected), text(R.id.tv_test_state))
    }

    @Test
    fun aFlowDriverAndAMasterDnsServerConnectThroughTheirOwnClients() {
        import("flowdriver://?target_ip=127.0.0.1&sni=s.test&host_header=h.test&insecure=true&folder_id=f1&refresh_ms=20" +
            "&flush_ms=300&cred=&token=#fd\nmasterdns://?domains=a.test,b.test&resolvers=127.0.0.1,127.0.0.2&encryption_key=k1#md")
        ShadowVpnService.setPrepareResult(null)
        launch()
        val fab = activity.findViewById<View>(R.id.fab)
        // Each pass selects the named row, connects, checks the client and the core config, then
        // disconnects before the next pass.
        for ((name, client) in listOf("fd" to FlowDriver.client, "md" to MasterDns.client)) {
            row(rows().indexOf(name)).performClick()
            fab.performClick()
            Robolectric.buildService(V2RayVpnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            idle(Duration.ofSeconds(2))
            assertEquals(activity.getString(R.string.connection_connected), text(R.id.tv_test_state))
            assertTrue(client.isRunning)
            // The core's first outbound must be a socks proxy tagged proxy on localhost. The port
            // it dials is the one the client is expected to listen on.
            val proxy = JSONObject(V2RayServiceManager.v2rayPoint.configureFileContent).getJSONArray("outbounds").getJSONObject(0)
            assertEquals("proxy" to "socks", proxy.getString("tag") to proxy.getString("protocol"))
            val server = proxy.getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
            assertEquals("127.0.0.1", server.getString("address"))
            val port = server.getInt("port")
            if (client == FlowDriver.client) {
                val config = JSONObject(client.config)
                assertEquals("127.0.0.1:$port", config.getString("listen_addr"))
                // The link asks for refresh_ms=20, yet the config is expected to hold 100, along
                // with the link's folder id.
                assertEquals("f1" to 100, config.getString("google_folder_id") to config.getInt("refresh_rate_ms"))
                assertEquals("s.test", config.getJSONObject("transport").getString("SNI"))
            } else {
                // The masterdns config is line-based text; each expected line must appear exactly
                // as written.
                for (line in listOf("LISTEN_PORT = $port", "DOMAINS = [\"a.test\", \"b.test\"]", "ENCRYPTION_KEY = \"k1\"")) {
                    assertTrue(line, client.config.lines().contains(line))
                }
                // Resolvers are written one per line, each ending in a newline.
                assertEquals("127.0.0.1\n127.0.0.2\n", MasterDns.client.resolvers)
            }

            fab.performClick()
            // One stop click must end both the core and the client.
            assertFalse(V2RayServiceManager.v2rayPoint.isRunning || client.isRunning)
            assertEquals(activity.getString(R.string.connection_not_connected), text(R.id.tv_test_state))
        }
    }

    @Test
    fun aServerWithoutItsInternalKeyShowsTheMissingKeySnackbar() {
        // The link gives a public key but no private key.
        val guid = import("wireguard://auto@127.0.0.1:2408?address=172.16.0.2%2F32&reserved=0%2C0%2C0&publickey=pk#warp")[0]
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, guid)
        ShadowVpnService.setPrepareResult(null)
        launch()
        activity.findViewById<View>(R.id.fab).performClick()
        // Checked at once: under Robolectric the snackbar's seven-second timer ends at the next frame.
        assertTrue(hasText(activity.window.decorView, activity.getString(R.string.err_internal_key_not_set)))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun eachChainSwitchOfTheFragmentDialogChangesTheConnection() {
        val guid = import("vless://id-1@127.0.0.1:443?type=tcp#one")[0]
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, guid)
        KeyValueStore().putString("psiphon_country_code", "DE")
        KeyValueStore().putString(MainActivity.KEY_LICENSE_ACCEPTED, "true")
        ShadowVpnService.setPrepareResult(null)
        launch()
        val fab = activity.findViewById<View>(R.id.fab)
        // Index order matters: choose(i) checks that switch i - 1, saved by the previous pass, is
        // still on.
        val switches = listOf(R.id.switch_warp_before, R.id.switch_warp_after, R.id.switch_psiphon_after, R.id.switch_psiphon_alone)
        // Opens the fragment setting dialog, turns on switch i and confirms it. For i > 0 it first
        // checks that the previous choice was kept.
        fun choose(i: Int) {
            shadowOf(activity).clickMenuItem(R.id.fragment_setting)
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            if (i > 0) assertTrue(dialog.findViewById<SwitchCompat>(switches[i - 1])!!.isChecked)
            dialog.findViewById<SwitchCompat>(switches[i])!!.isChecked = true
            dialogButton(AlertDialog.BUTTON_POSITIVE)
            idle()
        }
        fun outbounds() = JSONObject(V2RayServiceManager.v2rayPoint.configureFileContent).getJSONArray("outbounds")
        // Reads streamSettings.sockopt.dialerProxy; null when streamSettings or sockopt is
        // missing.
        fun dialer(outbound: JSONObject) = outbound.optJSONObject("streamSettings")?.optJSONObject("sockopt")?.optString("dialerProxy")
        // Starts the recorded Psiphon service by hand and returns the config it last passed to
        // Psiphon.
        fun psiphon(started: Intent): JSONObject {
            assertEquals(PsiphonVpnService::class.java.name, started.component!!.className)
            Robolectric.buildService(PsiphonVpnService::class.java, started).create().startCommand(0, 1)
            idle(Duration.ofSeconds(2))
            return JSONObject(Psiphon.lastConfig)
        }

        // No WARP settings saved: their own message, and nothing starts.
        choose(0)
        fab.performClick()
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.err_warp_required_fields)))
        assertNull(shadowOf(app).nextStartedService)

        // Keys of 43 characters plus "=" have the 44-character length of a base64 32-byte key.
        WarpConfigRepositoryImpl(KeyValueStore()).saveConfig(WarpConfig(ip = "127.0.0.2", port = "2408",
            publicKey = "P".repeat(43) + "=", privateKey = "S".repeat(43) + "=", reserved = "1,2,3"))
        // A domain in the first routing list produces a routing rule; ruleTag reads the outbound
        // tag of the first rule.
        Utils.settings().encode(RoutingSettingsActivity.ROUTING_KEYS[0], "domain:example.org")
        fun ruleTag() = JSONObject(V2RayServiceManager.v2rayPoint.configureFileContent).getJSONObject("routing")
            .getJSONArray("rules").getJSONObject(0).getString("outboundTag")
        // Pass 0 uses the switch chosen before the WARP settings were saved; later passes choose
        // their own.
        for (i in switches.indices) {
            if (i > 0) choose(i)
            fab.performClick()
            val started = shadowOf(app).nextStartedService
            // With Psiphon alone, only Psiphon starts. Its config has no upstream proxy, the core
            // is not running, and the saved country code reaches it.
            if (i == 3) {
                val config = psiphon(started)
                assertFalse(config.has("UpstreamProxyURL") || V2RayServiceManager.v2rayPoint.isRunning)
                assertEquals("DE", config.getString("psiphon_country_code"))
            } else {
                Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
                idle(Duration.ofSeconds(2))
                val tags = (0 until outbounds().length()).map { outbounds().getJSONObject(it).getString("tag") }
                val proxy = outbounds().getJSONObject(tags.indexOf("proxy"))
                when (i) {
                    // WARP before the server: the proxy outbound dials through warp, and the rule
                    // still sends traffic to proxy.
                    0 -> assertEquals("warp" to "proxy", dialer(proxy) to ruleTag())
                    // After the server, WARP carries the traffic, the routing screen's proxied names too.
                    1 -> assertEquals(Triple("warp", "proxy", "warp"), Triple(tags[0], dialer(outbounds().getJSONObject(0)), ruleTag()))
                    2 -> {
                        // Psiphon after the server: no dialer and no warp outbound. Psiphon starts
                        // as a second service with the core's socks port as its upstream, and
                        // WebFetcher uses Psiphon's local HTTP port.
                        assertEquals(null to false, dialer(proxy) to tags.contains("warp"))
                        val config = psiphon(shadowOf(app).nextStartedService)
                        assertEquals("socks5://127.0.0.1:${Utils.get_socks_proxy_port()}", config.getString("UpstreamProxyURL"))
                        assertEquals("http://127.0.0.1:${config.getInt("LocalHttpProxyPort")}", WebFetcher.getProxyAddress())
                    }
                }
                // In both WARP modes the warp outbound carries the saved endpoint and private key.
                if (i < 2) {
                    val warp = outbounds().getJSONObject(tags.indexOf("warp")).getJSONObject("settings")
                    assertEquals("127.0.0.2:2408", warp.getJSONArray("peers").getJSONObject(0).getString("endpoint"))
                    assertEquals("S".repeat(43) + "=", warp.getString("secretKey"))
                }
            }
            assertEquals(activity.getString(R.string.connection_connected), text(R.id.tv_test_state))
            // Each pass disconnects before the next choose, so every connect starts from a stopped
            // state.
            fab.performClick()
            idle()
            assertEquals(activity.getString(R.string.connection_not_connected), text(R.id.tv_test_state))
        }
    }

    /**
     * True when this view or any view below it is a TextView showing exactly that text.
     */
    private fun hasText(view: View, text: String): Boolean = view is TextView && view.text.toString() == text ||
        view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) }

    @Test
    fun theDelayTestShowsItsProgressAndEachServersResult() {
        // One server points at a listening port and one at a closed port, so exactly one delay
        // test succeeds.
        TcpListener().use { listener ->
            import("vless://id-1@127.0.0.1:${listener.port}?type=tcp#open\nvless://id-2@127.0.0.1:${closedPort()}?type=tcp#closed")
            launch()
            activity.findViewById<View>(R.id.tv_test_state).performClick()
            // The counter starts at 0 of 2 and the progress bar shows while the test runs.
            assertEquals(activity.getString(R.string.delay_testing, 0, 2), text(R.id.tv_test_state))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_test).visibility)
            val start = shadowOf(app).nextStartedService
            assertEquals(V2RayTestService::class.java.name, start.component!!.className)
            Robolectric.buildService(V2RayTestService::class.java, start).create().startCommand(0, 1)
            // The delay tests use real sockets, so the loop alternates looper time with real
            // sleeps. It stops when both results are in, or after 100 rounds, about ten seconds.
            for (i in 0 until 100) {
                idle(Duration.ofMillis(50))
                if (activity.mainViewModel.delays.size == 2) break
                Thread.sleep(50)
            }
            idle()
            // Done with 1 of 2 servers reachable; the progress bar is then GONE.
            assertEquals(activity.getString(R.string.delay_test_done, 1, 2), text(R.id.tv_test_state))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_test).visibility)
            val results = (0 until 2).associate {
                row(it).findViewById<TextView>(R.id.tv_name).text.toString() to row(it).findViewById<TextView>(R.id.tv_test_result).text.toString()
            }
            // The reachable server shows its delay as digits followed by " ms".
            assertTrue(results.getValue("open").matches(Regex("\\d+ ms")))
            assertEquals(activity.getString(R.string.delay_failed), results.getValue("closed"))

            // One row's delay alone: the count is of that test's servers.
            val closed = activity.mainViewModel.serversCache.indexOfFirst { it.config.remarks == "closed" }
            row(closed).findViewById<View>(R.id.tv_test_result).performClick()
            Robolectric.buildService(V2RayTestService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 2)
            // Waits on the main thread until the closed server's delay has been recorded.
            awaitMain { activity.mainViewModel.delays[activity.mainViewModel.serversCache[closed].guid] }
            idle()
            // The count covers only this one-server test: 0 of 1 reachable.
            assertEquals(activity.getString(R.string.delay_test_done, 0, 1), text(R.id.tv_test_state))
        }
    }

    @Test
    fun aSubscriptionAnotherScreenAsksForIsShownOnReturn() {
        subscription("A", "a1", "a2")
        subscription("Mahsa_sub", "m1", "m2")
        launch()
        // Written after launch, so only the pause and resume below can make the screen act on it.
        KeyValueStore().putString("switch_sub_to", "Mahsa_sub")
        controller.pause().resume()
        idle()
        assertEquals("Mahsa_sub", text(R.id.tv_subscription))
        assertEquals(setOf("m1", "m2"), rows().toSet())
        // The request is cleared once handled, so a later resume does not switch again.
        assertEquals("", KeyValueStore().getString("switch_sub_to", ""))
    }
}
