/*
 * Drives the settings, per-app and routing screens as a user would, then connects from the main
 * screen. It then reads what the settings did to the core's JSON config and to the VPN interface
 * the service asked for. VpnBuilderShadow stands in for the system side of VpnService.Builder and
 * records each requested interface's VpnConfig in a shared list, which is cleared before each
 * test. Every activity controller a test builds goes into screens, and all of them are closed
 * after the VPN service is stopped. The dialog helpers click a preference, run the looper and then
 * act on the newest dialog fragment.
 */
package com.belvetec.ang.feature.appSetting

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.net.VpnConfig
import com.belvetec.ang.R
import com.belvetec.ang.awaitMain
import com.belvetec.ang.feature.appproxy.PerAppProxyActivity
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.belvetec.ang.feature.routing.RoutingSettingsFragment
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsActivityTest.VpnBuilderShadow::class])
class SettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Controllers of every activity a test opened, kept so close() can end them all and no screen
     * outlives its test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun noInterfaceYet() = VpnBuilderShadow.interfaces.clear()

    @After
    fun close() {
        Utils.stopVService(app)
        screens.forEach { it.close() }
    }

    private fun openSettings(): SettingsActivity.SettingsFragment {
        // single() fails the test unless the screen holds exactly one SettingsFragment.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }.get()
        return screen.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.SettingsFragment>().single()
    }

    private fun SettingsActivity.SettingsFragment.dialog(key: String): AlertDialog {
        findPreference<Preference>(key)!!.performClick()
        looper.idle()
        // The preference dialog is a DialogFragment in the settings fragment's parent manager;
        // last() takes the one added most recently.
        return parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
    }

    /** Types [value] into the dialog of text setting [key] and confirms it. */
    private fun SettingsActivity.SettingsFragment.type(key: String, value: String) {
        val dialog = dialog(key)
        // android.R.id.edit is the text field of an EditTextPreference dialog; confirming it runs
        // the preference's change check.
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(value)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
    }

    /** Picks [entry] in the dialog of list setting [key]. */
    private fun SettingsActivity.SettingsFragment.pick(key: String, entry: String) {
        // The entry is found by its visible label and its row is clicked; a label that isn't
        // listed gives -1.
        val index = findPreference<ListPreference>(key)!!.entries.indexOfFirst { it.toString() == entry }
        dialog(key).listView.performItemClick(null, index, 0)
        looper.idle()
    }

    private fun SettingsActivity.SettingsFragment.check(key: String, on: Boolean) {
        val box = findPreference<CheckBoxPreference>(key)!!
        // Clicks only when the state differs, so asking twice for the same state leaves the box as
        // asked.
        if (box.isChecked != on) box.performClick()
    }

    /**
     * Registers a package with the shadow package manager; its label is the package name, which
     * chooseApps matches against the row texts.
     */
    private fun install(packageName: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = packageName }
    })

    /** On the per-app screen: checks [apps], turns per-app proxy on, and bypass mode when [bypass]. */
    private fun chooseApps(apps: List<String>, bypass: Boolean) {
        val screen = Robolectric.buildActivity(PerAppProxyActivity::class.java).setup().also { screens += it }.get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Each pass forces a measure and layout so the RecyclerView creates its rows; awaitMain
        // repeats until a row exists for every wanted app.
        val rows = awaitMain {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.check_box) }
                .filter { it.text in apps }.takeIf { it.size == apps.size }
        }
        // Clicking a row's checkbox ticks that app; the switches then turn per-app proxy on and,
        // when asked, flip it to bypass.
        rows.forEach { it.performClick() }
        screen.findViewById<SwitchCompat>(R.id.switch_per_app_proxy).performClick()
        if (bypass) screen.findViewById<SwitchCompat>(R.id.switch_bypass_apps).performClick()
        looper.idle()
    }

    /**
     * The system's side of VpnService.Builder, which Robolectric leaves out: an app must be installed, and each
     * interface asked for is kept (and none opened).
     */
    @Implements(VpnService.Builder::class)
    class VpnBuilderShadow {
        @RealObject
        private lateinit var builder: VpnService.Builder

        @Implementation
        protected fun verifyApp(packageName: String) {
            // getApplicationInfo throws NameNotFoundException for a package that isn't installed,
            // so only installed apps can be added as allowed or disallowed.
            RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
        }

        @Implementation
        fun establish(): ParcelFileDescriptor? {
            // mConfig holds what the builder collected, such as the allowed and disallowed apps
            // and the DNS servers, which the tests read back.
            interfaces += ReflectionHelpers.getField<VpnConfig>(builder, "mConfig")
            // No file descriptor is made; the null is returned to the service as the result of
            // establish().
            return null
        }

        companion object {
            val interfaces = mutableListOf<VpnConfig>()
        }
    }

    /** Connects to the selected server with the main screen's button, the VPN allowed; the system starts the service. */
    private fun connect(main: MainActivity) {
        // A null prepare result means the VPN needs no consent dialog, so the button goes straight
        // to starting the service.
        ShadowVpnService.setPrepareResult(null)
        main.findViewById<View>(R.id.fab).performClick()
        val started = shadowOf(app).nextStartedService
        // The click only records a service start; the test builds the service from that intent and
        // delivers onStartCommand itself.
        Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
    }

    private fun openMain(): MainActivity {
        // The launcher's own intent, so the main screen starts as it would from the home screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().visible().also { screens += it }.get()
    }

    private fun selectServers(vararg links: String): List<String> {
        // Imports the links as one batch and returns their guids in link order; the first one
        // becomes the selected server that connect uses.
        val guids = AngConfigManager.GFW_importBatchConfig_return_guid(links.joinToString("\n"), "", true).toList()
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, guids[0])
        return guids
    }

    @Test
    fun aChangedSettingReachesTheSettingStoreAndTheListsOpenTheirScreens() {
        val fragment = openSettings()
        val screen = fragment.requireActivity()
        val store = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)

        // The port is typed into the preference's dialog; a port out of range is refused with the old one kept.
        fragment.type("pref_socks_port", "1080")
        assertEquals("1080", store.decodeString("pref_socks_port"))
        // 70000 is above the largest port, 65535.
        fragment.type("pref_socks_port", "70000")
        assertEquals("1080", store.decodeString("pref_socks_port"))

        // Local DNS opens its port and fake DNS; proxy-only mode closes the VPN settings.
        val localDns = fragment.findPreference<CheckBoxPreference>("pref_local_dns_enabled")!!
        assertFalse(fragment.findPreference<Preference>("pref_local_dns_port")!!.isEnabled)
        localDns.performClick()
        assertTrue(fragment.findPreference<Preference>("pref_local_dns_port")!!.isEnabled)
        // Ticking the box also writes its key to the SETTING store.
        assertTrue("pref_local_dns_enabled" in store.allKeys())

        // Turning per-app proxy on opens the app list; the rule lists open the routing screen.
        fragment.findPreference<Preference>("pref_per_app_proxy")!!.performClick()
        assertEquals(PerAppProxyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        fragment.findPreference<Preference>("pref_routing_settings")!!.performClick()
        assertEquals(RoutingSettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsRuleListsAndChosenAppsShapeTheCoresConfigAndTheVpnInterface() {
        // onEach installs each package and still returns the list for the per-app step.
        val apps = listOf("org.example.browser", "org.example.mail").onEach(::install)
        with(openSettings()) {
            pick("pref_core_loglevel", "debug")
            type("pref_remote_dns", "9.9.9.9")
            type("pref_domestic_dns", "223.5.5.5")
            check("pref_prefer_ipv6", true)
            check("pref_local_dns_enabled", true)
            type("pref_local_dns_port", "5353")
            check("pref_fake_dns_enabled", true)
            check("pref_sniffing_enabled", false)
            check("pref_proxy_sharing_enabled", true)
            check("pref_allow_insecure", true)
            pick("pref_routing_domain_strategy", "AsIs")
            pick("pref_routing_mode", "Rule lists, and LAN addresses direct")
            type("pref_vpn_dns", "1.0.0.1")
            check("pref_confirm_remove", false)
        }

        // Two rules in each tab of the routing screen, saved as the tabs are left.
        val routing = Robolectric.buildActivity(RoutingSettingsActivity::class.java).setup().also { screens += it }
        val tabs = routing.get().findViewById<TabLayout>(R.id.tablayout)
        // Tab order gives the targets seen in the routing asserts: the first tab's rules go to
        // proxy, the second's to direct, the third's to block.
        listOf("domain:example.org\n203.0.113.0/24", "domain:example.net\n192.0.2.1", "domain:ads.example\n198.51.100.0/24")
            .forEachIndexed { i, rules ->
                tabs.getTabAt(i)!!.select()
                looper.idle()
                // Several routing fragments can be attached at once; the resumed one belongs to
                // the selected tab.
                routing.get().supportFragmentManager.fragments.filterIsInstance<RoutingSettingsFragment>().first { it.isResumed }
                    .requireView().findViewById<EditText>(R.id.et_routing_content).setText(rules)
            }
        // Pausing the screen leaves the last tab as well, so its rules are saved too.
        routing.pause()
        chooseApps(apps, bypass = false)

        selectServers("vless://id-1@127.0.0.1:443?type=tcp&security=tls&sni=example.org#one",
            "vless://id-2@127.0.0.1:443?type=tcp#two")
        val main = openMain()
        connect(main)
        val config = JsonParser.parseString(V2RayServiceManager.v2rayPoint.configureFileContent).asJsonObject
        fun json(text: String) = JsonParser.parseString(text)
        assertEquals("debug", config.getAsJsonObject("log")["loglevel"].asString)
        assertEquals(json("""{"servers": ["fakedns", "9.9.9.9",
            {"address": "223.5.5.5", "domains": ["domain:example.net", "geosite:private"]}], "queryStrategy": "UseIP"}"""),
            config["dns"])
        assertEquals("198.18.0.0/15", config.getAsJsonObject("fakedns")["ipPool"].asString)
        val inbounds = config.getAsJsonArray("inbounds").map { it.asJsonObject }
        // The first two inbounds listen on every address because proxy sharing is on; with
        // sniffing off and fake DNS on, only fakedns is overridden.
        for (proxy in inbounds.take(2)) {
            assertEquals("0.0.0.0", proxy["listen"].asString)
            assertEquals(json("""{"enabled": true, "destOverride": ["fakedns"]}"""), proxy["sniffing"])
        }
        // The local DNS inbound on port 5353 forwards to the remote DNS server on port 53.
        assertEquals(json("""{"tag": "dns-in", "listen": "0.0.0.0", "port": 5353, "protocol": "dokodemo-door",
            "settings": {"address": "9.9.9.9", "port": 53, "network": "tcp,udp"}}"""), inbounds[2])
        val outbounds = config.getAsJsonArray("outbounds").map { it.asJsonObject }
        // The first outbound is the selected server "one", the one with TLS, and carries
        // allowInsecure from the setting.
        assertTrue(outbounds[0].getAsJsonObject("streamSettings").getAsJsonObject("tlsSettings")["allowInsecure"].asBoolean)
        assertEquals("dns", outbounds.single { it["tag"].asString == "dns-out" }["protocol"].asString)
        fun rule(field: String, values: String, to: String) = """{"type": "field", "$field": [$values], "outboundTag": "$to"}"""
        // The DNS inbound is routed first, then the proxy, direct and block rules in tab order;
        // the LAN-direct mode adds geosite:private and geoip:private to the direct rules.
        assertEquals(json("""{"domainStrategy": "AsIs", "rules": [${rule("inboundTag", "\"dns-in\"", "dns-out")},
            ${rule("domain", "\"domain:example.org\"", "proxy")}, ${rule("ip", "\"203.0.113.0/24\"", "proxy")},
            ${rule("domain", "\"domain:example.net\", \"geosite:private\"", "direct")},
            ${rule("ip", "\"192.0.2.1\", \"geoip:private\"", "direct")},
            ${rule("domain", "\"domain:ads.example\"", "block")}, ${rule("ip", "\"198.51.100.0/24\"", "block")}]}"""),
            config["routing"])

        val tun = VpnBuilderShadow.interfaces.single()
        // Not in bypass mode, so the chosen apps are allowed and none are disallowed.
        assertEquals(apps.toSet(), tun.allowedApplications.toSet())
        assertNull(tun.disallowedApplications)
        assertEquals(listOf("1.0.0.1"), tun.dnsServers)

        // With confirming turned off, a row's remove button removes the server at once.
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Row 1 is the second imported server, "two", not the selected one.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_remove).performClick()
        looper.idle()
        // Both the list and the stored server list shrink at once, with no confirmation dialog.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, MmkvManager.decodeServerList().size)
    }

    @Test
    fun bypassModeLeavesTheChosenAppsOutAndProxyOnlyOpensNoInterface() {
        install("org.example.browser")
        chooseApps(listOf("org.example.browser"), bypass = true)
        selectServers("vless://id-1@127.0.0.1:443?type=tcp#one")
        connect(openMain())
        val tun = VpnBuilderShadow.interfaces.single()
        // In bypass mode the chosen app is disallowed and no allowed list is set.
        assertEquals(listOf("org.example.browser"), tun.disallowedApplications)
        assertNull(tun.allowedApplications)

        // The service is stopped before the mode changes, so the next connect starts it afresh.
        Utils.stopVService(app)
        openSettings().pick("pref_mode", "Proxy only")
        connect(openMain())
        // Still one interface: in proxy-only mode the second connect requested none.
        assertEquals(1, VpnBuilderShadow.interfaces.size)
    }
}
