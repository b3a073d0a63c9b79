/*
 * Loads the server config for the guid extra and picks a form builder by its config type. A
 * missing config, a missing outbound or a type without a form closes the screen. Each builder
 * fills its fields from the outbound, or from the Psiphon bean. It then replaces readForm with a
 * closure that runs its checks in order and, only when all pass, writes the fields into that same
 * config object. Saving calls readForm and stores config only when it returns null, so a refused
 * save leaves the stored server unchanged.
 */
package com.belvetec.ang.feature.server

import com.belvetec.ang.feature.ipScanner.DialogClickHandler
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityServerFlowdriverBinding
import com.belvetec.ang.databinding.ActivityServerGooserelayBinding
import com.belvetec.ang.databinding.ActivityServerMasqueBinding
import com.belvetec.ang.databinding.ActivityServerMasterdnsBinding
import com.belvetec.ang.databinding.ActivityServerMvlessBinding
import com.belvetec.ang.databinding.ActivityServerPsiphonBinding
import com.belvetec.ang.databinding.ActivityServerSkirkBinding
import com.belvetec.ang.databinding.ActivityServerWireguardBinding
import com.belvetec.ang.databinding.LayoutAddressPortBinding
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig.OutboundBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.VnextBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.VnextBean.UsersBean
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.util.JsonUtil
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.fmt.Hysteria2Fmt
import com.belvetec.ang.util.fmt.MasqueFmt
import com.belvetec.ang.util.fmt.PsiphonFmt

/**
 * Edits stored server [EXTRA_GUID] in the form of its kind, filled from its [ServerConfig]; save writes back the
 * fields the share-link codecs read for that kind, unless a required field is empty or a value is not valid.
 */
class ServerActivity : BaseActivity() {
    /**
     * Empty when the extra is missing; decodeServerConfig then decides whether anything loads.
     */
    private val guid by lazy { intent.getStringExtra(EXTRA_GUID).orEmpty() }
    /**
     * Assigned before any form is built; the form closures change this object in place, and save
     * stores it whole.
     */
    private lateinit var config: ServerConfig

    /** Writes the form into [config]; returns the message of the first refused field, or null. */
    private var readForm: () -> Int? = { null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() returns Unit, so return finish() ends onCreate right after asking to close, and
        // no form is built.
        config = MmkvManager.decodeServerConfig(guid) ?: return finish()
        val outbound = config.outboundBean
        // The outbound-based builders run only when outbound is non-null; a null outbound or an
        // unlisted type reaches the toast. Psiphon needs no outbound.
        val form = when (config.configType) {
            // VMESS, VLESS and MVLESS share one layout, and vlessForm switches a few fields on the
            // type.
            EConfigType.VMESS, EConfigType.VLESS, EConfigType.MVLESS -> outbound?.let(::vlessForm)
            EConfigType.WIREGUARD -> outbound?.let(::wireguardForm)
            EConfigType.MASQUE -> outbound?.let(::masqueForm)
            EConfigType.SKIRK -> outbound?.let(::skirkForm)
            EConfigType.FLOWDRIVER -> outbound?.let(::flowdriverForm)
            EConfigType.GOOSERELAY -> outbound?.let(::gooserelayForm)
            EConfigType.MASTERDNS -> outbound?.let(::masterdnsForm)
            EConfigType.PSIPHON -> psiphonForm()
            else -> null
        } ?: run {
            toast(R.string.server_no_form)
            return finish()
        }
        setContentView(form)
        // The enum's name, e.g. WIREGUARD, becomes the title.
        title = config.configType?.name
    }

    private fun vlessForm(outbound: OutboundBean): View {
        val b = ActivityServerMvlessBinding.inflate(layoutInflater)
        val vmess = config.configType == EConfigType.VMESS
        // Only the first vnext server and its first user are shown; save replaces the vnext list
        // with this one server, so any others are dropped.
        val server = outbound.settings?.vnext?.firstOrNull()
        val user = server?.users?.firstOrNull()
        b.etRemarks.setText(config.remarks)
        b.etAddress.setText(server?.address)
        b.etPort.setText(server?.port?.toString())
        b.etId.setText(user?.id)
        // One field holds VMess security or VLESS encryption, depending on the type.
        b.etSecurity.setText(if (vmess) user?.security else user?.encryption)
        b.spFlow.select(user?.flow)
        // Flow exists only for VLESS; for VMess the spinner is disabled and save does not write
        // it.
        b.spFlow.isEnabled = !vmess
        readForm = {
            required(b.etAddress, b.etPort, b.etId) ?: port(b.etPort) ?: run {
                config.remarks = b.etRemarks.value()
                // alterId is kept from the stored user because the form has no field for it.
                val users = UsersBean(b.etId.value(), user?.alterId)
                // Blank falls back to auto for VMess and to none for VLESS, and a blank flow
                // becomes null.
                if (vmess) users.security = b.etSecurity.value().ifEmpty { "auto" }
                else {
                    users.encryption = b.etSecurity.value().ifEmpty { "none" }
                    users.flow = b.spFlow.value().ifEmpty { null }
                }
                // toInt cannot fail here because port() has already passed the field.
                outbound.settings?.vnext = listOf(VnextBean(b.etAddress.value(), b.etPort.value().toInt(), listOf(users)))
                null
            }
        }
        return b.root
    }

    private fun wireguardForm(outbound: OutboundBean): View {
        val b = ActivityServerWireguardBinding.inflate(layoutInflater)
        // Creates and attaches settings when absent, so the closure always writes into the
        // outbound's own object.
        val s = outbound.settings ?: OutboundBean.OutSettingsBean().also { outbound.settings = it }
        b.etRemarks.setText(config.remarks)
        b.etAddress.setText(outbound.getServerAddress())
        b.etPort.setText(outbound.getServerPort()?.toString())
        b.etId.setText(s.secretKey)
        b.etPublicKey.setText(s.publicKey)
        b.etPresharedKey.setText(s.preSharedKey)
        b.etLocalAddress.setText(MasqueFmt.addressList(s.address).joinToString(","))
        b.etLocalMtu.setText(s.mtu?.toString())
        // Shows up to three reserved numbers, one per field; missing entries leave a field blank.
        listOf(b.etReserved1, b.etReserved2, b.etReserved3).forEachIndexed { i, et -> et.setText(s.reserved?.getOrNull(i)?.toString()) }
        b.etKeepalive.setText(s.keepAlivePeriod?.toString())
        b.etWnoise.setText(s.wnoise)
        b.etWnoisecount.setText(s.wnoisecount)
        b.etWnoisedelay.setText(s.wnoisedelay)
        b.etWpayloadsize.setText(s.wpayloadsize)
        readForm = {
            required(b.etAddress, b.etPort, b.etId, b.etPublicKey) ?: port(b.etPort) ?: noise(b.etWnoise) ?: run {
                config.remarks = b.etRemarks.value()
                // The endpoint is rebuilt from the two fields as address:port, with the address
                // first passed through Utils.getIpv6Address.
                s.endpoint = "${Utils.getIpv6Address(b.etAddress.value())}:${b.etPort.value()}"
                s.secretKey = b.etId.value()
                s.publicKey = b.etPublicKey.value()
                s.preSharedKey = b.etPresharedKey.value().ifEmpty { null }
                s.address = MasqueFmt.splitList(b.etLocalAddress.value()).ifEmpty { listOf("172.16.0.2/32") }
                s.mtu = b.etLocalMtu.value().toIntOrNull() ?: 1280
                // Reserved is stored only when all three fields parse as integers; e.g. 1, blank,
                // 3 gives two values and so null.
                s.reserved = listOf(b.etReserved1, b.etReserved2, b.etReserved3).mapNotNull { it.value().toIntOrNull() }
                    .takeIf { it.size == 3 }
                // A blank or non-number keepalive becomes null.
                s.keepAlivePeriod = b.etKeepalive.value().toIntOrNull()
                s.wnoise = b.etWnoise.value().ifEmpty { null }
                s.wnoisecount = b.etWnoisecount.value().ifEmpty { null }
                s.wnoisedelay = b.etWnoisedelay.value().ifEmpty { null }
                s.wpayloadsize = b.etWpayloadsize.value().ifEmpty { null }
                null
            }
        }
        return b.root
    }

    private fun masqueForm(outbound: OutboundBean): View {
        val b = ActivityServerMasqueBinding.inflate(layoutInflater)
        // Remarks, address and port are bound through the parent of the remarks field, so that
        // parent must be the root of the included address-and-port layout.
        val top = LayoutAddressPortBinding.bind(b.root.findViewById<View>(R.id.et_remarks).parent as View)
        val s = outbound.settings ?: OutboundBean.OutSettingsBean().also { outbound.settings = it }
        // Created when absent so the TLS and finalmask writes land in the outbound.
        val stream = outbound.streamSettings ?: OutboundBean.StreamSettingsBean().also { outbound.streamSettings = it }
        val tls = stream.tlsSettings
        top.etRemarks.setText(config.remarks)
        top.etAddress.setText(outbound.getServerAddress())
        top.etPort.setText(outbound.getServerPort()?.toString())
        b.etId.setText(s.privateKey)
        b.etLocalAddress.setText(MasqueFmt.addressList(s.address).joinToString(","))
        b.etLocalMtu.setText(s.mtu?.toString())
        b.etMasqueDns.setText(s.remoteDNS?.joinToString(","))
        b.etKeepalive.setText(s.keepAlivePeriod?.toString())
        b.spMasqueTransport.select(MasqueFmt.normalizeTransport(s.transport))
        b.spMasqueDomainStrategy.select(s.domainStrategy)
        b.etSni.setText(tls?.serverName)
        // Selected by its text, true or false; when allowInsecure is null, select falls back to
        // the first item.
        b.spAllowInsecure.select(tls?.allowInsecure?.toString())
        b.etMasquePin.setText(s.pinnedPeerPublicKeySha256?.joinToString(","))
        b.etWnoise.setText(s.wnoise)
        b.etWnoisecount.setText(s.wnoisecount)
        b.etWnoisedelay.setText(s.wnoisedelay)
        b.etWpayloadsize.setText(s.wpayloadsize)
        // The finalmask is shown as JSON, and save parses the field back with
        // JsonUtil.parseString.
        b.etFm.setText(Hysteria2Fmt.finalMaskToJson(stream.finalmask))
        b.etFm.setOnTouchListener(ServerTouchListener())
        // Values are read once because the checks and the writes both use them; key is null when
        // normalizePrivateKey rejects the input.
        readForm = {
            val key = MasqueFmt.normalizePrivateKey(b.etId.value())
            val pins = MasqueFmt.splitList(b.etMasquePin.value())
            val mtu = b.etLocalMtu.value()
            val keepalive = b.etKeepalive.value()
            required(top.etAddress, top.etPort, b.etId) ?: port(top.etPort) ?: noise(b.etWnoise) ?: when {
                // These run after the required, port and noise checks, in this order, and only the
                // first failure's message is returned.
                key == null -> R.string.err_masque_private_key_invalid
                // A non-empty MTU must pass the 576 to 65535 range check; a blank one falls back
                // to 1280 below.
                mtu.isNotEmpty() && !Utils.check_integer_or_range(mtu, 576, 65535) -> R.string.err_masque_mtu_invalid
                keepalive.isNotEmpty() && keepalive.toIntOrNull() == null -> R.string.err_masque_keepalive_invalid
                // Every comma-separated pin must pass isValidPin; an empty list passes.
                !pins.all(MasqueFmt::isValidPin) -> R.string.server_pin_invalid
                else -> {
                    config.remarks = top.etRemarks.value()
                    s.endpoint = "${Utils.getIpv6Address(top.etAddress.value())}:${top.etPort.value()}"
                    s.privateKey = key
                    s.transport = b.spMasqueTransport.value()
                    s.address = MasqueFmt.splitList(b.etLocalAddress.value()).ifEmpty { listOf("172.16.0.2/32") }
                    s.mtu = mtu.toIntOrNull() ?: 1280
                    s.remoteDNS = MasqueFmt.splitList(b.etMasqueDns.value()).ifEmpty { null }
                    s.domainStrategy = b.spMasqueDomainStrategy.value().ifEmpty { null }
                    s.keepAlivePeriod = keepalive.toIntOrNull()
                    s.pinnedPeerPublicKeySha256 = pins.ifEmpty { null }
                    s.wnoise = b.etWnoise.value().ifEmpty { null }
                    s.wnoisecount = b.etWnoisecount.value().ifEmpty { null }
                    s.wnoisedelay = b.etWnoisedelay.value().ifEmpty { null }
                    s.wpayloadsize = b.etWpayloadsize.value().ifEmpty { null }
                    // Security keeps its stored value, or tls when none is stored. Insecure is on
                    // unless the spinner reads exactly false. The ECH list is carried over from
                    // the old TLS settings.
                    stream.populateTlsSettings(stream.security ?: "tls", b.spAllowInsecure.value() != "false",
                        b.etSni.value(), null, s.transport, null, null, null, tls?.echConfigList.orEmpty(), "")
                    stream.finalmask = JsonUtil.parseString(b.etFm.value())
                    null
                }
            }
        }
        return b.root
    }

    private fun skirkForm(outbound: OutboundBean): View {
        val b = ActivityServerSkirkBinding.inflate(layoutInflater)
        val stream = outbound.streamSettings ?: OutboundBean.StreamSettingsBean().also { outbound.streamSettings = it }
        val skirk = stream.skirkSettings
        b.etRemarks.setText(config.remarks)
        b.etSkirkConfig.setText(skirk?.configString)
        b.etSkirkConfig.setOnTouchListener(ServerTouchListener())
        b.etSkirkClientId.setText(skirk?.clientId)
        // With no stored permit the list is all and all, which distinct turns into one item.
        b.spSkirkPermit.permits(skirk?.permit ?: "all")
        readForm = {
            required(b.etSkirkConfig) ?: run {
                config.remarks = b.etRemarks.value()
                stream.populateSkirkBean(b.etSkirkConfig.value(), b.etSkirkClientId.value(), b.spSkirkPermit.value())
                null
            }
        }
        return b.root
    }

    private fun flowdriverForm(outbound: OutboundBean): View {
        val b = ActivityServerFlowdriverBinding.inflate(layoutInflater)
        val stream = outbound.streamSettings ?: OutboundBean.StreamSettingsBean().also { outbound.streamSettings = it }
        val fd = stream.flowdriverSettings
        b.etRemarks.setText(config.remarks)
        b.etFlowdriverTargetIp.setText(fd?.targetIP)
        b.etFlowdriverSni.setText(fd?.sni)
        b.etFlowdriverHostHeader.setText(fd?.hostHeader)
        b.swFlowdriverInsecure.isChecked = fd?.insecureSkipVerify ?: false
        b.etFlowdriverFolderId.setText(fd?.googleFolderID)
        b.etFlowdriverRefreshMs.setText((fd?.refreshRateMs ?: 100).toString())
        b.etFlowdriverFlushMs.setText((fd?.flushRateMs ?: 300).toString())
        b.etFlowdriverCredentials.setText(fd?.credentialsJson)
        b.etFlowdriverCredentials.setOnTouchListener(ServerTouchListener())
        b.etFlowdriverToken.setText(fd?.credentialsToken)
        readForm = {
            required(b.etFlowdriverFolderId) ?: run {
                config.remarks = b.etRemarks.value()
                stream.populateFlowdriverBean(b.etFlowdriverTargetIp.value(), b.etFlowdriverSni.value(),
                    b.etFlowdriverHostHeader.value(), b.swFlowdriverInsecure.isChecked, b.etFlowdriverFolderId.value(),
                    b.etFlowdriverRefreshMs.value().toIntOrNull() ?: 100, b.etFlowdriverFlushMs.value().toIntOrNull() ?: 300,
                    b.etFlowdriverCredentials.value(), b.etFlowdriverToken.value())
                null
            }
        }
        return b.root
    }

    /** The address field holds the Google host the relay dials. */
    private fun gooserelayForm(outbound: OutboundBean): View {
        val b = ActivityServerGooserelayBinding.inflate(layoutInflater)
        val stream = outbound.streamSettings ?: OutboundBean.StreamSettingsBean().also { outbound.streamSettings = it }
        val g = stream.gooserelaySettings
        b.etRemarks.setText(config.remarks)
        b.etAddress.setText(g?.googleHost)
        b.etGooserelaySni.setText(g?.sni)
        b.etGooserelayScriptKeys.setText(g?.scriptKeys)
        b.etGooserelayTunnelKey.setText(g?.tunnelKey)
        b.etGooserelaySocksUser.setText(g?.socksUser)
        b.etGooserelaySocksPass.setText(g?.socksPass)
        // An absent permit gives the items "" and "all", and the empty one is selected first.
        b.spGooserelayPermit.permits(g?.permit.orEmpty())
        readForm = {
            required(b.etGooserelayScriptKeys) ?: run {
                config.remarks = b.etRemarks.value()
                stream.populateGooserelayBean(b.etAddress.value(), b.etGooserelaySni.value(),
                    b.etGooserelayScriptKeys.value(), b.etGooserelayTunnelKey.value(), b.etGooserelaySocksUser.value(),
                    b.etGooserelaySocksPass.value(), b.spGooserelayPermit.value())
                null
            }
        }
        return b.root
    }

    private fun masterdnsForm(outbound: OutboundBean): View {
        val b = ActivityServerMasterdnsBinding.inflate(layoutInflater)
        val stream = outbound.streamSettings ?: OutboundBean.StreamSettingsBean().also { outbound.streamSettings = it }
        // Unlike the other forms, a missing masterdns bean is not attached here; defaults fill the
        // form, and save hands the values to populateMasterdnsBean.
        val m = stream.masterdnsSettings ?: OutboundBean.StreamSettingsBean.MasterdnsBean()
        b.etRemarks.setText(config.remarks)
        b.etMasterdnsDomains.setText(m.domains)
        b.etMasterdnsResolvers.setText(m.resolvers)
        b.etMasterdnsEncryptionKey.setText(m.encryptionKey)
        // Offers methods 0 to 3, widened to include a higher stored method; e.g. a stored 5 gives
        // 0 to 5.
        val methods = (0..maxOf(3, m.dataEncryptionMethod)).map { it.toString() }
        b.spMasterdnsEncryptionMethod.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, methods)
        b.spMasterdnsEncryptionMethod.select(m.dataEncryptionMethod.toString())
        b.spMasterdnsPermit.permits(m.permit)
        b.etMasterdnsMinUploadMtu.setText(m.minUploadMtu.toString())
        b.etMasterdnsMinDownloadMtu.setText(m.minDownloadMtu.toString())
        b.etMasterdnsMaxUploadMtu.setText(m.maxUploadMtu.toString())
        b.etMasterdnsMaxDownloadMtu.setText(m.maxDownloadMtu.toString())
        readForm = {
            required(b.etMasterdnsDomains) ?: run {
                config.remarks = b.etRemarks.value()
                stream.populateMasterdnsBean(b.etMasterdnsDomains.value(), b.etMasterdnsResolvers.value().ifEmpty { "8.8.8.8" },
                    b.etMasterdnsEncryptionKey.value(), b.spMasterdnsEncryptionMethod.value().toInt(), b.spMasterdnsPermit.value(),
                    b.etMasterdnsMinUploadMtu.value().toIntOrNull() ?: 38, b.etMasterdnsMinDownloadMtu.value().toIntOrNull() ?: 100,
                    b.etMasterdnsMaxUploadMtu.value().toIntOrNull() ?: 150, b.etMasterdnsMaxDownloadMtu.value().toIntOrNull() ?: 500)
                null
            }
        }
        return b.root
    }

    /** An encrypted Psiphon config keeps its body: only its name changes. */
    private fun psiphonForm(): View {
        val b = ActivityServerPsiphonBinding.inflate(layoutInflater)
        val bean = config.psiphonBean
        // A non-editable bean shows only its body in a disabled field, with its settings hidden,
        // and save changes only the remarks.
        val editable = PsiphonFmt.isEditable(bean)
        val params = PsiphonFmt.paramsOf(bean.takeIf { editable })
        b.etPsiRemarks.setText(config.remarks)
        b.tvPsiCryptedNotice.visibility = if (editable) View.GONE else View.VISIBLE
        b.etPsiCryptedToken.visibility = b.tvPsiCryptedNotice.visibility
        b.etPsiCryptedToken.setText(bean?.body.takeUnless { editable })
        b.etPsiCryptedToken.isEnabled = false
        b.containerPsiFields.visibility = if (editable) View.VISIBLE else View.GONE
        // The country list starts with an empty entry, which a missing country code selects.
        val countries = listOf("") + java.util.Locale.getISOCountries()
        b.spPsiCountry.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries)
        b.spPsiCountry.select(params["psiphon_country_code"])
        // Each spinner offers its list and a stored value the list lacks, so that saving keeps it.
        val choices = mapOf(b.spPsiProtocol to ("psiphon_protocol" to R.array.psiphon_protocols),
            b.spPsiAggressive to ("psiphon_aggressive" to R.array.psiphon_aggressive),
            b.spPsiCdnType to ("psiphon_cdn_type" to R.array.psiphon_cdn_types))
        choices.forEach { (spinner, choice) ->
            val items = resources.getStringArray(choice.second).toList() + params[choice.first].orEmpty()
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items.distinct())
            spinner.select(params[choice.first])
        }
        b.etPsiCdnIps.setText(params["psiphon_cdn_ips"])
        b.etPsiCdnSni.setText(params["psiphon_cdn_sni"])
        val flags = mapOf(b.swPsiNoSni to "psiphon_cdn_no_sni", b.swPsiSkipCert to "psiphon_cdn_skip_cert",
            b.swPsiBuiltin to "psiphon_cdn_builtin", b.cbPsiTls to "psiphon_cdn_proto_tls",
            b.cbPsiHttp to "psiphon_cdn_proto_http", b.cbPsiQuic to "psiphon_cdn_proto_quic")
        // A box is checked whenever PsiphonFmt.isOn accepts the stored spelling.
        val on = { key: String -> PsiphonFmt.isOn(params[key]) }
        flags.forEach { (box, key) -> box.isChecked = on(key) }
        readForm = {
            config.remarks = b.etPsiRemarks.value()
            if (editable) {
                params["psiphon_country_code"] = b.spPsiCountry.value()
                choices.forEach { (spinner, choice) -> params[choice.first] = spinner.value() }
                params["psiphon_cdn_ips"] = b.etPsiCdnIps.value()
                params["psiphon_cdn_sni"] = b.etPsiCdnSni.value()
                // A flag keeps its stored spelling unless it was turned; an empty value is left out of the link.
                flags.forEach { (box, key) -> if (box.isChecked != on(key)) params[key] = if (box.isChecked) "true" else "" }
                // Exports params and remarks as a URL and parses it back into a new bean; if
                // parsing returns null, psiphonBean becomes null.
                config.psiphonBean = PsiphonFmt.parse(PsiphonFmt.exportUrl(params, config.remarks, false))?.psiphonBean
            }
            null
        }
        return b.root
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    private fun EditText.value() = text.toString().trim()

    /** The first of [fields] left empty refuses the save. */
    private fun required(vararg fields: EditText): Int? = fields.firstOrNull { it.value().isEmpty() }?.let {
        // Moves focus to the empty field so the user sees which one refused the save.
        it.requestFocus()
        R.string.server_field_required
    }

    /**
     * Like required and noise, null means passed, so the ?: chains in the forms run each check
     * only while the earlier ones passed.
     */
    private fun port(field: EditText): Int? =
        if (Utils.check_integer_or_range(field.value(), 1, 65535)) null else R.string.server_port_invalid

    /**
     * A blank noise field passes; only non-empty text has to pass isValidWnoise.
     */
    private fun noise(field: EditText): Int? =
        field.value().takeIf { it.isNotEmpty() && !MasqueFmt.isValidWnoise(it) }?.let { R.string.err_warp_noise_invalid }

    /**
     * Empty when nothing is selected.
     */
    private fun Spinner.value() = selectedItem?.toString().orEmpty()

    private fun Spinner.select(value: String?) {
        // Items are compared by their string form.
        val items = (0 until (adapter?.count ?: 0)).map { adapter.getItem(it).toString() }
        // An unknown or null value selects the first item, and save then writes that item; e.g. a
        // stored flow missing from the list is saved as item 0.
        setSelection(items.indexOf(value.orEmpty()).coerceAtLeast(0))
    }

    /** A permit spinner offers the stored value and "all". */
    private fun Spinner.permits(stored: String) {
        // The stored value comes first, so it is selected by default.
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf(stored, "all").distinct())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_server, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.save_config -> {
            // readForm validates before it writes, so a refusal leaves config as loaded and stores
            // nothing.
            val refused = readForm()
            if (refused != null) toast(refused)
            else {
                // Stores the whole config under the same guid, then closes the form.
                MmkvManager.encodeServerConfig(guid, config)
                toast(R.string.server_saved)
                finish()
            }
            true
        }
        R.id.del_config -> {
            // The remove button's listener is a DialogClickHandler built with kind 2.
            confirmRemove(this, config.remarks, DialogClickHandler(this, 2))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_GUID = "guid"

        /** Asks before removing server [remarks]; [onRemove] is the remove button's listener. */
        fun confirmRemove(activity: BaseActivity, remarks: String, onRemove: DialogInterface.OnClickListener) {
            // Cancel has no listener, so it only dismisses the dialog.
            AlertDialog.Builder(activity).setMessage(activity.getString(R.string.remove_server_confirm, remarks))
                .setPositiveButton(R.string.remove, onRemove)
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        /** The remove dialog's button: removes the server and closes the form. */
        @JvmStatic
        fun onDialogButtonClick(activity: ServerActivity, dialog: DialogInterface, position: Int) {
            // Removes the server by the activity's guid; the form closes without saving.
            MmkvManager.removeServer(activity.guid)
            dialog.dismiss()
            activity.finish()
        }

        /** A long field scrolls its own text: the form's scroll view doesn't take the drag while it is touched. */
        @JvmStatic
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            // Any event other than up or cancel counts as still touching.
            val dragging = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            // The parent is kept from taking the drag only while the field can scroll up or down;
            // a field that cannot scroll leaves the drag to the scroll view.
            view.parent?.requestDisallowInterceptTouchEvent(dragging && (view.canScrollVertically(1) || view.canScrollVertically(-1)))
            // Returning false lets the field handle the event too, so it still scrolls and takes
            // focus.
            return false
        }
    }
}
