package com.belvetec.ang.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.appSetting.SettingsActivity
import com.belvetec.ang.util.InternalKeys
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.V2rayConfigUtil
import com.belvetec.ang.util.fmt.FlowDriverFmt
import com.belvetec.ang.util.fmt.GooserelayFmt
import com.belvetec.ang.util.fmt.MasterDnsFmt
import com.evnevel.flowdriver.FlowDriver
import com.evnevel.gooserelay.GooseRelay
import com.evnevel.masterdns.MasterDns
import com.evnevel.skirk.Skirk
import go.psiphon.Psiphon
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import java.lang.ref.WeakReference
import java.net.InetAddress

/**
 * Connects to the selected server: the Xray core ([v2rayPoint]) run by [V2RayVpnService], in front of the server's
 * own client where it has one, or, for a Psiphon server, the Psiphon tunnel run by [PsiphonVpnService]. The fragment
 * dialog's Psiphon chain runs the tunnel after the core or alone.
 */
object V2RayServiceManager {
    val v2rayPoint: V2RayPoint = Libv2ray.newV2RayPoint()

    private var vpnService: WeakReference<V2RayVpnService>? = null

    private val keyMissing = Channel<Unit>(Channel.CONFLATED)

    /** Emits when a start stops because the selected config needs an internal key that is not set. */
    val internalKeyMissing: Flow<Unit> = keyMissing.receiveAsFlow()

    fun selectedServer(): String =
        MmkvManager.getMainStorage()?.decodeString(MmkvManager.KEY_SELECTED_SERVER).orEmpty()

    /** Starts the service for the selected server; false when none is selected or its config can't be built. */
    fun startVService(context: Context): Boolean {
        val guid = selectedServer()
        val config = MmkvManager.decodeServerConfig(guid) ?: return false
        // The fragment dialog's "Psiphon alone" runs the tunnel alone, as for a Psiphon server.
        val psiphon = config.configType == EConfigType.PSIPHON || V2rayConfigUtil.chainOn(3)
        val service = if (psiphon) PsiphonVpnService::class.java else {
            val result = V2rayConfigUtil.getV2rayConfig(context, guid)
            if (result.content == InternalKeys.MISSING) keyMissing.trySend(Unit)
            result.message?.let { context.toast(it) }
            if (!result.status) return false
            V2RayVpnService::class.java
        }
        context.startService(Intent(context, service))
        return true
    }

    /** Runs the core with the selected server's config for [service]; false when it can't run. */
    fun startV2rayPoint(service: V2RayVpnService): Boolean {
        val result = V2rayConfigUtil.getV2rayConfig(service, selectedServer())
        if (!result.status) return false
        if (!startClient(MmkvManager.decodeServerConfig(selectedServer()))) return false
        v2rayPoint.configureFileContent = result.content
        if (runCatching { v2rayPoint.runLoop() }.isFailure) return false
        vpnService = WeakReference(service)
        // "Psiphon after": the tunnel runs through the core (see PsiphonVpnService.tunnelConfig).
        if (V2rayConfigUtil.chainOn(2)) service.startService(Intent(service, PsiphonVpnService::class.java))
        return true
    }

    /**
     * Starts the own client of a skirk, flowdriver, gooserelay or masterdns server, listening on
     * [V2rayConfigUtil.clientPort] where the core's "proxy" outbound points; true for other servers, false when its
     * settings are missing or it can't start.
     */
    private fun startClient(config: ServerConfig?): Boolean = runCatching {
        val port = V2rayConfigUtil.clientPort
        val stream = config?.outboundBean?.streamSettings
        when (config?.configType) {
            EConfigType.SKIRK -> stream?.skirkSettings?.run { Skirk.client.start(configString, clientId, port) }
            EConfigType.FLOWDRIVER -> stream?.flowdriverSettings?.run {
                FlowDriver.client.start(FlowDriverFmt.toClientConfigJson(port, googleFolderID, refreshRateMs, flushRateMs,
                    targetIP, sni, hostHeader, insecureSkipVerify), credentialsJson, credentialsToken)
            }
            EConfigType.GOOSERELAY -> stream?.gooserelaySettings?.run {
                GooseRelay.client.start(GooserelayFmt.toConfigJson(port, googleHost, sni, scriptKeys, tunnelKey, socksUser, socksPass))
            }
            EConfigType.MASTERDNS -> stream?.masterdnsSettings?.run {
                MasterDns.client.start(MasterDnsFmt.toConfigToml(port, domains, resolvers, encryptionKey, dataEncryptionMethod,
                    minUploadMtu, minDownloadMtu, maxUploadMtu, maxDownloadMtu), MasterDnsFmt.toResolversContent(resolvers))
            }
            else -> Unit
        }
    }.getOrNull() != null

    /** Stops the servers' own clients; one that is not running stays so. */
    fun stopClients() = listOf(Skirk.client, FlowDriver.client, GooseRelay.client, MasterDns.client).forEach { it.stop() }

    /** Stops the core, the servers' own clients and the Psiphon tunnel; their services close themselves. */
    fun stopVService(context: Context) {
        v2rayPoint.stopLoop()
        stopClients()
        vpnService?.get()?.stopVpn()
        vpnService = null
        Psiphon.stop()
    }

    /**
     * The VPN interface routing all traffic to [service], with the settings' DNS servers and, with per-app proxy on,
     * only the chosen apps (or all but them in bypass mode); null in proxy-only mode or when the app may not open one.
     */
    fun establish(service: VpnService): ParcelFileDescriptor? {
        val settings = Utils.settings()
        if (settings.decodeString("pref_mode") == SettingsActivity.SettingsFragment.VALUE_MODE_PROXY_ONLY) return null
        val builder = service.Builder()
            .setSession(service.getString(R.string.app_name))
            .setMtu(1500)
            .addAddress(InetAddress.getByAddress(byteArrayOf(10, 10, 14, 1)), 30)
            .addRoute(InetAddress.getByAddress(ByteArray(4)), 0)
        settings.decodeString("pref_vpn_dns", "1.1.1.1").split(',')
            .forEach { builder.addDnsServer(InetAddress.getByName(it.trim())) }
        if (settings.decodeBool("pref_per_app_proxy", false)) {
            val bypass = settings.decodeBool("pref_bypass_apps", false)
            settings.decodeStringSet("pref_per_app_proxy_set").orEmpty().forEach { app ->
                try {
                    if (bypass) builder.addDisallowedApplication(app) else builder.addAllowedApplication(app)
                } catch (e: PackageManager.NameNotFoundException) {
                    // uninstalled since it was chosen
                }
            }
        }
        return builder.establish()
    }
}
