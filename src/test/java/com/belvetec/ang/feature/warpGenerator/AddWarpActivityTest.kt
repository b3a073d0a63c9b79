package com.belvetec.ang.feature.warpGenerator

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvetec.ang.awaitMain
import org.robolectric.Robolectric
import androidx.lifecycle.viewModelScope
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.UdpResponder
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpGeneratorRepositoryImpl
import com.belvetec.ang.domain.AddWarpConfigUseCase
import com.belvetec.ang.domain.BuildWarpConfigUriUseCase
import com.belvetec.ang.domain.CheckWarpEndpointUseCase
import com.belvetec.ang.domain.GenerateWarpEndpointUseCase
import com.belvetec.ang.domain.NewWarpKeyUseCase
import com.belvetec.ang.domain.ParseWarpClipboardUseCase
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.wireGuardKeys
import com.belvetec.ang.wireGuardResponder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import ui.warp.WarpGeneratorViewModel
import java.util.Base64

/** Collects [flowOwner]'s events while [action] runs, until [done] holds for them (10 s at most). */
internal fun <E> collectEvents(subscribe: (MutableList<E>) -> suspend () -> Unit, done: (List<E>) -> Boolean, action: () -> Unit): List<E> {
    // Events are appended here by the collector coroutine, and the same list is returned, so on
    // timeout the caller gets whatever arrived.
    val got = mutableListOf<E>()
    // Main.immediate runs the collector at once on the main thread, so the subscription is in
    // place before action runs.
    val scope = CoroutineScope(Dispatchers.Main.immediate)
    scope.launch { subscribe(got)() }
    action()
    // The loop ends on either done or the 10 s deadline without failing, so callers must check the
    // returned events themselves.
    val end = System.currentTimeMillis() + 10_000
    while (!done(got) && System.currentTimeMillis() < end) {
        // Running queued main-looper tasks lets main-thread coroutines deliver events, and the
        // sleep gives background work time to finish.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Cancelling stops the collector, so it stops appending to this list after the call returns.
    scope.cancel()
    return got
}

@RunWith(RobolectricTestRunner::class)
class AddWarpActivityTest {
    private val b64 = Base64.getEncoder()
    private lateinit var vm: WarpGeneratorViewModel

    @Before
    fun setUp() {
        // MMKV must be initialized before the repository or MmkvManager use storage.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val repository = WarpGeneratorRepositoryImpl(KeyValueStore())
        // The view model is wired by hand, and every use case that takes a repository gets the
        // same instance.
        vm = WarpGeneratorViewModel(ParseWarpClipboardUseCase(), NewWarpKeyUseCase(repository), GenerateWarpEndpointUseCase(),
            CheckWarpEndpointUseCase(repository), BuildWarpConfigUriUseCase(), AddWarpConfigUseCase(repository))
    }

    /**
     * Launches job in the view model's own scope while its events are collected, and returns them
     * once done holds or the wait times out.
     */
    private fun run(done: (List<WarpGeneratorUiEvent>) -> Boolean, job: suspend () -> Unit) =
        collectEvents<WarpGeneratorUiEvent>({ got -> { vm.events.collect { got += it } } }, done) {
            vm.viewModelScope.launch { job() }
        }

    @Test
    fun aNewKeyIsMadeLocallyAndRegisteredAtTheApi() {
        HttpStub().use { api ->
            api.on("/v0a4005/reg", Reply(body = """{"config":{"client_id":"${b64.encodeToString(byteArrayOf(1, 2, -3))}"}}"""))
            // Stores the stub's URL and a loopback address, so the registration request goes to
            // the local stub.
            KeyValueStore().apply { putString("url_warp_api", api.url); putString("warp_api_ech_ip", "127.0.0.1") }
            // A port with no listener is stored as pref_http_port.
            MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("pref_http_port", closedPort().toString())
            // Through the screen: its new-key button asks for consent, and the dialog's agree button starts it.
            val screen = Robolectric.buildActivity(AddWarpActivity::class.java).setup().get()
            fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
            screen.findViewById<View>(R.id.button_warp_new_key2).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The reserved field changes only after the API reply has been applied, so it marks
            // the end of the registration.
            awaitMain { text(R.id.edt_warp_reserved2).takeIf { it == "1,2,253" } }
            assertEquals("172.16.0.2/32", text(R.id.edt_warp_local_address2))
            // Exactly one request must have reached the stub, and its JSON body carries the public
            // key under key.
            val sent = JSONObject(api.requests.single().body).getString("key")
            // Derives the public key from the private key the screen shows. Matching it against
            // what was sent shows that the pair was made locally and its public half was
            // registered.
            val public = X25519PrivateKeyParameters(Base64.getDecoder().decode(text(R.id.edt_warp_private_key2)), 0).generatePublicKey().encoded
            assertEquals(b64.encodeToString(public), sent)
        }
    }

    @Test
    fun theEndpointCheckHandshakesWithTheWireGuardPeer() {
        // The peer's first key goes to the responder and its second into the config's public key
        // field; own is the first key of a separate pair, used for the client.
        val peer = wireGuardKeys()
        val own = b64.encodeToString(wireGuardKeys().first)
        UdpResponder(wireGuardResponder(peer.first)).use { server ->
            val config = WarpConfig("127.0.0.1", server.port.toString(), b64.encodeToString(peer.second), own, reserved = "0,0,0")
            // Two events are awaited, and the last one must be the check result.
            val good = run({ it.size >= 2 }) { vm.busy = true; vm.checkEndpoint(config) }.last() as WarpGeneratorUiEvent.SetEndpointCheck
            assertEquals(R.string.warp_gen_check_alive to EndpointCheckTone.GOOD, good.resId to good.tone)
            // The same config on a port with nothing listening gets no handshake reply, so the
            // tone is BAD.
            val bad = run({ it.size >= 2 }) { vm.checkEndpoint(config.copy(port = closedPort().toString())) }.last() as WarpGeneratorUiEvent.SetEndpointCheck
            assertEquals(EndpointCheckTone.BAD, bad.tone)
        }
        val endpoint = run({ it.isNotEmpty() }) { vm.setEndpoint() }.single() as WarpGeneratorUiEvent.SetEndpoint
        // Accepts an IPv4 address in 188.114.96–99.x, 162.159.192.x or 162.159.195.x, or a
        // bracketed IPv6 address starting 2606:4700:d0 or 2606:4700:d1.
        assertTrue(endpoint.ip, Regex("""188\.114\.9[6-9]\.\d+|162\.159\.19[25]\.\d+|\[2606:4700:d[01]:.*]""").matches(endpoint.ip))
    }

    @Test
    fun aPastedLinkFillsTheScreenIsCopiedAddedToTheWarpSubscriptionAndCleared() {
        val own = b64.encodeToString(wireGuardKeys().first)
        // The private key is URL-encoded, and address and reserved are percent-encoded (%2F for /,
        // %2C for ,); the remark is w1.
        val link = "wireguard://${Utils.urlEncode(own)}@162.159.192.1:2408?address=172.16.0.2%2F32&reserved=1%2C2%2C3" +
            "&publickey=bmXOC%2BF1FxEMF9dyiK2H5%2F1SUtzH0JuVo51h2wPfgyo%3D&mtu=1280&keepalive=5#w1"
        val screen = Robolectric.buildActivity(AddWarpActivity::class.java).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        Utils.setClipboard(screen, link)
        screen.findViewById<View>(R.id.button_warp_paste2).performClick()
        awaitMain { text(R.id.edt_warp_ip2).takeIf { it == "162.159.192.1" } }
        // The port, key, reserved and remark fields hold the decoded values from the link.
        assertEquals(listOf("2408", own, "1,2,3", "w1"), listOf(R.id.edt_warp_port2, R.id.edt_warp_private_key2, R.id.edt_warp_reserved2, R.id.edt_warp_remark2).map(::text))

        // Emptying the clipboard first means a non-empty clipboard below can only come from the
        // export.
        Utils.setClipboard(screen, "")
        screen.findViewById<View>(R.id.button_warp_export_to_clip2).performClick()
        assertTrue(awaitMain { Utils.getClipboard(screen).ifEmpty { null } }.startsWith("wireguard://"))
        screen.findViewById<View>(R.id.button_warp_add_this_config2).performClick()
        // singleOrNull is null for zero or several matches, so the wait ends once exactly one
        // subscription named WARP exists.
        val sub = awaitMain { MmkvManager.decodeSubscriptions().singleOrNull { it.second.remarks == "WARP" } }
        assertEquals("WARP", KeyValueStore().getString("switch_sub_to", ""))
        // The one stored server in that subscription keeps the pasted remark.
        assertEquals("w1", MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!! }.single { it.subscriptionId == sub.first }.remarks)
        screen.findViewById<View>(R.id.button_warp_clear2).performClick()
        // ifEmpty maps an empty field to a non-null marker, so the wait ends only once the IP
        // field has been cleared.
        awaitMain { text(R.id.edt_warp_ip2).ifEmpty { "cleared" }.takeIf { it == "cleared" } }
    }
}
