/*
 * Tests the MASQUE generator screen and its view model against local stubs: registering a new key
 * with a stub API, checking the certificate of a TLS listener, and pasting, exporting, adding and
 * clearing a masque link. setUp builds the view model from real use cases over a repository backed
 * by KeyValueStore. run() collects the view model's uiEvent flow while an action runs, until the
 * given condition on the collected events holds. The first test replaces that view model with the
 * screen's own, so that button clicks on the screen produce the events being collected.
 */
package com.belvetec.ang.feature.masqueGenerator

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import app.config.KeyValueStore
import com.belvetec.ang.awaitMain
import org.robolectric.Robolectric
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.SelfSigned
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.data.MasqueGeneratorRepositoryImpl
import com.belvetec.ang.domain.AddMasqueConfigUseCase
import com.belvetec.ang.domain.BuildMasqueConfigUriUseCase
import com.belvetec.ang.domain.CheckMasqueEndpointUseCase
import com.belvetec.ang.domain.GenerateMasqueEndpointUseCase
import com.belvetec.ang.domain.NewMasqueKeyUseCase
import com.belvetec.ang.domain.ParseMasqueClipboardUseCase
import com.belvetec.ang.feature.masqueGenerator.model.MasqueCheckTone
import com.belvetec.ang.feature.masqueGenerator.model.MasqueGeneratorUiEvent
import com.belvetec.ang.feature.warpGenerator.collectEvents
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.newMasqueKey
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.ConscryptMode
import java.util.Base64

// Robolectric's Conscrypt drops the ALPN that SSLParameters carry, so the endpoint check uses the JDK's TLS.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddMasqueActivityTest {
    /**
     * Built in setUp. The key test swaps it for the activity's instance before collecting.
     */
    private lateinit var vm: AddMasqueViewModel

    @Before
    fun setUp() {
        // MMKV must be initialised before the repository or the screen touch storage.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val repository = MasqueGeneratorRepositoryImpl(KeyValueStore())
        vm = AddMasqueViewModel(ParseMasqueClipboardUseCase(), NewMasqueKeyUseCase(repository), GenerateMasqueEndpointUseCase(),
            CheckMasqueEndpointUseCase(repository), BuildMasqueConfigUriUseCase(), AddMasqueConfigUseCase(repository))
    }

    /**
     * Passes collectEvents a block that appends every uiEvent to the list it is given. done looks
     * at that list to decide when enough has arrived, and action is what triggers the events.
     */
    private fun run(done: (List<MasqueGeneratorUiEvent>) -> Boolean, action: () -> Unit) =
        collectEvents<MasqueGeneratorUiEvent>({ got -> { vm.uiEvent.collect { got += it } } }, done, action)

    @Test
    fun aNewKeyIsRegisteredThenStopsAtTheHiddenCurveName() {
        HttpStub().use { api ->
            api.on("/v0a4471/reg", Reply(body = """{"id":"a1","token":"t1","config":{"interface":{"addresses":{"v4":"172.16.0.9"}}}}"""))
            KeyValueStore().apply { putString("url_warp_api", api.url); putString("warp_api_ech_ip", "127.0.0.1") }
            // The proxy port setting points at a port with nothing listening.
            MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("pref_http_port", closedPort().toString())
            // Through the screen: its new-key button asks for consent, and the dialog's agree button starts it.
            val screen = Robolectric.buildActivity(AddMasqueActivity::class.java).setup().get()
            // ViewModelProvider with the activity as owner gives the instance the screen already
            // uses, so its button clicks emit into the flow collected here.
            vm = ViewModelProvider(screen)[AddMasqueViewModel::class.java]
            val events = run({ it.size >= 2 }) {
                screen.findViewById<View>(R.id.button_masque_new_key).performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            // The X25519 key is registered; the P-256 key for MASQUE needs the curve name the code keeps blank, so
            // no PATCH follows and the screen reports the failure.
            val reg = api.requests.single()
            // Exactly one request arrives: a POST with the client-version header.
            assertEquals("POST" to "a-6.35-4471", reg.method to reg.headers["cf-client-version"])
            // The registered key is Base64 text that decodes to 32 bytes.
            assertEquals(32, Base64.getDecoder().decode(JSONObject(reg.body).getString("key")).size)
            assertEquals(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_warp_gen_key_failed, isError = true, isLong = true), events.last())
        }
    }

    @Test
    fun theEndpointCheckJudgesTheCertificateOfATlsListener() {
        // A TLS listener with a self-signed certificate. Conscrypt is off, so the JDK's TLS does
        // the handshake.
        HttpStub(SelfSigned("masque.cloudflareclient.com", "Cloudflare, Inc.", listOf("masque.cloudflareclient.com"))).use { gateway ->
            val config = MasqueGenConfig(ip = "127.0.0.1", port = gateway.port.toString(), transport = "h2")
            // A reachable listener whose certificate matches yields the gateway message with a
            // GOOD tone.
            val good = run({ it.size >= 2 }) { vm.onCheckEndpointClicked(config) }.last() as MasqueGeneratorUiEvent.SetEndpointCheck
            assertEquals(R.string.masque_gen_check_gateway to MasqueCheckTone.GOOD, good.resId to good.tone)
            // The same config on a closed port yields a BAD tone.
            val bad = run({ it.size >= 2 }) { vm.onCheckEndpointClicked(config.copy(port = closedPort().toString())) }.last()
            assertEquals(MasqueCheckTone.BAD, (bad as MasqueGeneratorUiEvent.SetEndpointCheck).tone)
        }
        // A new endpoint is chosen without any network call and arrives as one SetEndpoint event,
        // with an address in 162.159.197.x or 162.159.198.x and port 443 or 8443.
        val endpoint = run({ it.isNotEmpty() }) { vm.onNewEndpointClicked("h2") }.single() as MasqueGeneratorUiEvent.SetEndpoint
        assertTrue(endpoint.ip.matches(Regex("""162\.159\.19[78]\.\d+""")) && endpoint.port in listOf("443", "8443"))
    }

    @Test
    fun aPastedLinkFillsTheScreenIsCopiedAddedToTheMasqueSubscriptionAndCleared() {
        val link = "masque://${Utils.urlEncode(newMasqueKey())}@162.159.198.1:443?transport=h2&address=172.16.0.2%2F32#m1"
        val screen = Robolectric.buildActivity(AddMasqueActivity::class.java).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The link sits after a line of other text, so the paste must find it inside the clipboard
        // and not expect it to be the whole text.
        Utils.setClipboard(screen, "text\n$link")
        screen.findViewById<View>(R.id.button_masque_paste).performClick()
        awaitMain { text(R.id.edt_masque_ip).takeIf { it == "162.159.198.1" } }
        assertEquals(listOf("443", "172.16.0.2/32", "m1"), listOf(R.id.edt_masque_port, R.id.edt_masque_local_address, R.id.edt_masque_remark).map(::text))

        // The clipboard is emptied first, so the wait below succeeds only once the export has
        // written to it.
        Utils.setClipboard(screen, "")
        screen.findViewById<View>(R.id.button_masque_export_to_clip).performClick()
        assertTrue(awaitMain { Utils.getClipboard(screen).ifEmpty { null } }.startsWith("masque://"))
        screen.findViewById<View>(R.id.button_masque_add_this_config).performClick()
        // Adding creates the "MASQUE" subscription, marks it as the one to switch to, and stores a
        // single server named m1 that belongs to it.
        val sub = awaitMain { MmkvManager.decodeSubscriptions().singleOrNull { it.second.remarks == "MASQUE" } }
        assertEquals("MASQUE", KeyValueStore().getString("switch_sub_to", ""))
        val server = MmkvManager.decodeServerConfig(MmkvManager.decodeServerList().single())!!
        assertEquals("m1" to sub.first, server.remarks to server.subscriptionId)
        screen.findViewById<View>(R.id.button_masque_clear).performClick()
        // awaitMain needs a non-null value, so empty text is mapped to "cleared" for the wait to
        // end.
        awaitMain { text(R.id.edt_masque_ip).ifEmpty { "cleared" }.takeIf { it == "cleared" } }
    }
}
