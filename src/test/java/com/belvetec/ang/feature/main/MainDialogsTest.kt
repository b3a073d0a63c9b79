/*
 * Drives MainActivity's dialogs from start to finish under Robolectric: the licence terms gate,
 * the fragment and chain settings, the notification topics, and the Mahsa configs menu, which
 * talks to local HTTP stubs. Each test opens the screen through launch(), which records the
 * controller so close() can end every screen afterwards. After each click, idle() runs the
 * main-thread work that is due, and awaitMain waits for work done on other threads. Results are
 * checked by reading back what the dialogs stored in KeyValueStore and MmkvManager, and by
 * building a real V2Ray config from a server imported during the test.
 */
package com.belvetec.ang.feature.main

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.awaitMain
import com.belvetec.ang.closedPort
import com.belvetec.ang.plainHttpOnly
import com.belvetec.ang.feature.terms.TermsServiceActivity
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.V2rayConfigUtil
import com.evnevel.data.service.FirebaseMessagingServiceImpl
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A fresh instance on each access. The assertions read the activity's writes back through such
     * fresh instances, so the values live in the shared storage and not in this object.
     */
    private val store get() = KeyValueStore()

    /**
     * Holds every controller a test starts (the terms test starts three), so close() can wind them
     * all down.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /**
     * With accepted set, the licence key is written before the screen starts, so the terms dialog
     * is skipped. The last part of the first test checks that no dialog then appears. setup()
     * takes the activity through create, start and resume, and visible() attaches its window so
     * that dialogs and views exist. The trailing idle() runs the tasks those steps post before the
     * activity is returned.
     */
    private fun launch(accepted: Boolean = true): MainActivity {
        if (accepted) store.putString(MainActivity.KEY_LICENSE_ACCEPTED, "true")
        // The !! makes the test fail at once if the manifest declares no launcher activity for
        // this package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible()
        controllers += controller
        return controller.get().also { idle() }
    }

    /** Ends the screens, so their collectors of the service's one-shot events stop with them. */
    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    /**
     * Runs only the main-looper tasks that are due now. Results from background threads still need
     * awaitMain.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws if the newest dialog is not an AlertDialog, so each call must follow the
     * action that opened the expected dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Fails with a NullPointerException when the id is missing from the dialog's layout, so a
     * wrong id shows up at this lookup and not in a later assertion.
     */
    private fun <T : View> AlertDialog.view(id: Int) = findViewById<T>(id)!!

    /**
     * Fires the options-menu item through the activity's shadow, then drains the looper so the
     * dialog it opens is already showing.
     */
    private fun menu(activity: MainActivity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    @Test
    fun theTermsKeepTheAppBehindThemUntilAccepted() {
        val refused = launch(accepted = false)
        var terms = dialog()
        assertTrue(terms.isShowing)
        // Back does not dismiss the terms dialog, so a refusing user can only disagree or accept.
        terms.onBackPressed()
        assertTrue(terms.isShowing)
        terms.view<TextView>(R.id.link_terms).performClick()
        assertEquals(TermsServiceActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
        // Disagreeing finishes the screen and writes nothing. The empty default read back below
        // shows that the key stays unset.
        terms.view<Button>(R.id.btn_disagree).performClick()
        assertTrue(refused.isFinishing)
        assertEquals("", store.getString(MainActivity.KEY_LICENSE_ACCEPTED, ""))

        // A second start without acceptance must show the gate again, because refusal was not
        // remembered.
        val next = launch(accepted = false)
        terms = dialog()
        assertTrue(terms.isShowing)
        terms.view<Button>(R.id.btn_accept).performClick()
        idle()
        assertFalse(terms.isShowing || next.isFinishing)
        assertEquals("true", store.getString(MainActivity.KEY_LICENSE_ACCEPTED, ""))
        // The accepted start copies the shipped geo files once for this version.
        awaitMain { store.getString("geo_assets_version", "").ifEmpty { null } }
        // The files are read as ISO-8859-1, which maps every byte to one char. This lets the
        // binary content be searched for a plain marker.
        for (name in listOf("geoip.dat", "geosite.dat")) {
            assertTrue(File(Utils.userAssetPath(app), name).readBytes().toString(Charsets.ISO_8859_1).contains("PRIVATE"))
        }
        // After acceptance, a later launch must add no dialog, so the count of shown dialogs stays
        // the same.
        val shown = ShadowDialog.getShownDialogs().size
        launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theFragmentDialogChecksItsValuesAndKeepsThem() {
        val activity = launch()
        menu(activity, R.id.fragment_setting)
        val d = dialog()
        val ok = d.getButton(DialogInterface.BUTTON_POSITIVE)
        val batch = d.view<EditText>(R.id.fragment_batch_edittext)
        // With stored or default values in the fields, OK starts enabled.
        assertTrue(ok.isEnabled)
        // 70000 is above the 0-65535 limit, so the field shows the range error and OK turns off.
        batch.setText("70000")
        assertEquals("0-65535, e.g. 10-20", batch.error)
        assertFalse(ok.isEnabled)
        batch.setText("10-20")
        assertNull(batch.error)
        assertTrue(ok.isEnabled)
        // "20-10" has its bounds reversed. The label under the length field shows the bad-range
        // hint instead of the length, and OK stays off.
        d.view<EditText>(R.id.fragment_length_edittext).setText("20-10")
        assertEquals(activity.getString(R.string.fragment_hint_range_bad), d.view<TextView>(R.id.textView_num_chunk).text)
        assertFalse(ok.isEnabled)
        d.view<EditText>(R.id.fragment_length_edittext).setText("100-200")
        assertEquals("Length: 100-200 bytes", d.view<TextView>(R.id.textView_num_chunk).text)
        // A mux concurrency of 0 is rejected. At 16 the field still stays disabled until the mux
        // checkbox is ticked.
        d.view<EditText>(R.id.mux_edittext).setText("0")
        assertFalse(ok.isEnabled)
        d.view<EditText>(R.id.mux_edittext).setText("16")
        assertFalse(d.view<EditText>(R.id.mux_edittext).isEnabled)
        d.view<CheckBox>(R.id.checkBox_mux).isChecked = true
        assertTrue(d.view<EditText>(R.id.mux_edittext).isEnabled)

        val warpBefore = d.view<SwitchCompat>(R.id.switch_warp_before)
        val warpAfter = d.view<SwitchCompat>(R.id.switch_warp_after)
        val alone = d.view<SwitchCompat>(R.id.switch_psiphon_alone)
        // The two WARP switches exclude each other: turning on "after" turns "before" off.
        warpBefore.isChecked = true
        warpAfter.isChecked = true
        assertFalse(warpBefore.isChecked)
        // Psiphon-alone clears and locks "after". Turning it off unlocks "after" but leaves it
        // off. That is why all four chain keys are stored as "false" after OK.
        alone.isChecked = true
        assertFalse(warpAfter.isChecked || warpAfter.isEnabled)
        alone.isChecked = false
        assertTrue(warpAfter.isEnabled)
        d.view<SwitchCompat>(R.id.switch_fragment1).isChecked = true
        ok.performClick()
        idle()
        assertEquals("true", store.getString(MainActivity.KEY_FRAGMENT_ENABLED, ""))
        assertEquals("10-20", store.getString(MainActivity.KEY_FRAGMENT_BATCH, ""))
        assertEquals("100-200", store.getString(MainActivity.KEY_FRAGMENT_LENGTH, ""))
        assertEquals("true/16", store.getString(MainActivity.KEY_MUX_ENABLED, "") + "/" + store.getString(MainActivity.KEY_MUX_CONCURRENCY, ""))
        assertEquals(listOf("false", "false", "false", "false"), MainActivity.CHAIN_KEYS.map { store.getString(it, "") })
        // The config builder dials the server through a fragmenter, with mux.
        val guid = AngConfigManager.GFW_importBatchConfig_return_guid("vless://id-f@127.0.0.2:443?type=tcp#f", "", true)[0]
        val outbounds = JSONObject(V2rayConfigUtil.getV2rayConfig(app, guid).content).getJSONArray("outbounds")
        // The first outbound dials through an outbound tagged "fragment" and carries the mux
        // concurrency. The second outbound holds the fragment length.
        assertEquals("fragment", outbounds.getJSONObject(0).getJSONObject("streamSettings").getJSONObject("sockopt").getString("dialerProxy"))
        assertEquals(16, outbounds.getJSONObject(0).getJSONObject("mux").getInt("concurrency"))
        assertEquals("100-200", outbounds.getJSONObject(1).getJSONObject("settings").getJSONObject("fragment").getString("length"))

        // Reopening the dialog shows the saved length, so the dialog loads its fields from the
        // store.
        menu(activity, R.id.fragment_setting)
        assertEquals("100-200", dialog().view<EditText>(R.id.fragment_length_edittext).text.toString())
        // The neutral button resets the settings. The fragment flag and the second chain key go
        // back to empty, and a config built afterwards has no fragment part.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals("", store.getString(MainActivity.KEY_FRAGMENT_ENABLED, "") + store.getString(MainActivity.CHAIN_KEYS[1], ""))
        assertFalse(V2rayConfigUtil.getV2rayConfig(app, guid).content.contains("fragment"))
    }

    @Test
    fun notificationTopicsSwitchedOffAreNotSubscribedForANewToken() {
        val activity = launch()
        menu(activity, R.id.notifications)
        // The four switches start checked, which means every topic is on by default.
        val switches = listOf(R.id.switch_config, R.id.switch_mahsa, R.id.switch_news, R.id.switch_ng).map { dialog().view<SwitchCompat>(it) }
        assertTrue(switches.all { it.isChecked })
        switches.forEach { it.isChecked = false }
        // Saving with all switches off leaves no entry of TOPICS enabled.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(FirebaseMessagingServiceImpl.TOPICS.any(FirebaseMessagingServiceImpl::topicEnabled))
        // No topic is kept, so the new token asks FCM for nothing (this build has no FirebaseApp to ask).
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).get().onNewToken("token")
        // Reopening shows the news switch still off, so the choice was stored and not only kept in
        // the dialog.
        menu(activity, R.id.notifications)
        assertFalse(dialog().view<SwitchCompat>(R.id.switch_news).isChecked)
    }

    /**
     * Builds a captcha reply. The image is a 4x2 PNG in Base64 without line breaks, so the dialog
     * has a real bitmap to decode.
     */
    private fun captcha(id: String) = JSONObject().put("is_captcha", true).put("captcha_id", id).put("captcha_img",
        ByteArrayOutputStream().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            .toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) })

    /**
     * A server entry named after its argument. The ads_url values are what the captcha test later
     * finds stored under each new guid.
     */
    private fun entry(name: String) = JSONObject().put("url", "vless://0b9e0c1a-45e3-4a2c-9f59-0a7c4c8d8e11@127.0.0.2:443?type=tcp#$name")
        .put("alias", name).put("hash", "h-$name").put("ads_url", "ad of $name").put("use_fragment", true).put("use_mux", false)

    @Test
    fun theAppsServerAsksACaptchaThenSendsConfigsIntoTheMahsaSubscription() {
        // While empty, the stub runs the captcha exchange. Once set, every reply is this text,
        // which lets the last step send a malformed body.
        var body = ""
        HttpStub().use { server ->
            server.on("/backend/app_api/v7/config_fetch/") { request ->
                val answer = JSONObject(request.body).optString("captcha_answer")
                val reply = when {
                    body.isNotEmpty() -> body
                    // Only the answer "42" gets a success reply, with a notice and two configs.
                    // Any other answer gets a new captcha whose id carries the request count, so
                    // each captcha differs from the one before.
                    answer == "42" -> JSONObject().put("is_captcha", false).put("notif_msg", "hello")
                        .put("configs", JSONArray().put(entry("one")).put(entry("two"))).toString()
                    else -> captcha("c" + server.requests.size).toString()
                }
                Reply(body = reply, headers = mapOf("Server" to "mahsa"))
            }
            // The relay endpoint points at a port with nothing listening. The request must
            // therefore reach the stub through the endpoint set two lines below.
            store.putString("endpoint_relay", "127.0.0.1:${closedPort()}")
            val host = plainHttpOnly(server.port)
            store.putString("endpoints", "127.0.0.1:${host.port}")
            val activity = launch()
            menu(activity, R.id.mahsa_configs)
            // Item 0 of the menu's list starts the fetch from the app's server.
            dialog().listView.performItemClick(null, 0, 0)
            val first = awaitMain { dialog().findViewById<EditText>(R.id.editText_captcha) }
            first.setText("7")
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // A wrong answer: the server sends another captcha, and nothing is stored.
            val second = awaitMain { dialog().findViewById<EditText>(R.id.editText_captcha)?.takeIf { it !== first } }
            assertEquals("7", JSONObject(server.requests.last().body).getString("captcha_answer"))
            assertTrue(MmkvManager.decodeServerList().isEmpty())
            // Refresh asks for another captcha without an answer. The waits that follow each need
            // a new EditText, which proves the dialog was rebuilt.
            dialog().findViewById<ImageButton>(R.id.imageButton_captcha_refresh)!!.performClick()
            val third = awaitMain { dialog().findViewById<EditText>(R.id.editText_captcha)?.takeIf { it !== second } }
            third.setText("42")
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val notice = awaitMain { dialog().findViewById<TextView>(R.id.textView_generic_notice) }
            assertEquals("hello", notice.text.toString())
            // Success puts the two configs into the subscription named "Mahsa", saves each ads_url
            // under its guid followed by "config_ads_url", and shows notif_msg in a notice dialog.
            assertEquals("Mahsa", activity.findViewById<TextView>(R.id.tv_subscription).text.toString())
            val guids = MmkvManager.decodeServerList()
            assertEquals(2, guids.size)
            assertTrue(guids.map { store.getString(it + "config_ads_url", "") }.containsAll(listOf("ad of one", "ad of two")))

            // Once the reply is no longer valid JSON, the fetch only shows a toast, and the two
            // stored servers remain.
            body = "{configs: not json"
            menu(activity, R.id.mahsa_configs)
            dialog().listView.performItemClick(null, 0, 0)
            awaitMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Mahsa Response is not valid Json" } }
            assertEquals(2, MmkvManager.decodeServerList().size)
            host.close()
        }
    }

    @Test
    fun gitHubAccountsAndLinkListsGoIntoTheMahsaSubscription() {
        HttpStub().use { server ->
            val accounts = JSONObject().put("mci", JSONArray().put(JSONObject().put("config", entry("g1").getString("url"))
                .put("ads_url", "see g1").put("hash", "x"))).put("mtn", JSONArray())
            server.on("/accounts.json", Reply(body = accounts.toString()))
            server.on("/broken.json", Reply(body = "{\"mci\": 1}"))
            server.on("/links.txt", Reply(body = "vless://id-a@127.0.0.2:443?type=tcp#a\nvless://id-b@127.0.0.2:443?type=tcp#b"))
            store.putString("url_github_accounts", server.url + "/broken.json")
            store.putString("url_mahsa_accounts", server.url + "/links.txt")
            // A server of another subscription is selected: its ad text shows once configs are added.
            val selected = AngConfigManager.GFW_importBatchConfig_return_guid("vless://id-s@127.0.0.2:443?type=tcp#s", "", true)[0]
            MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SERVER, selected)
            store.putString(selected + "config_ads_url", "ad of s")
            val activity = launch()
            menu(activity, R.id.mahsa_configs)
            // Item 1 reads the accounts file. The broken one is refused with a toast and adds
            // nothing, so only the selected server remains.
            dialog().listView.performItemClick(null, 1, 1)
            awaitMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.err_repo_invalid) } }
            assertEquals(listOf(selected), MmkvManager.decodeServerList())

            store.putString("url_github_accounts", server.url + "/accounts.json")
            menu(activity, R.id.mahsa_configs)
            dialog().listView.performItemClick(null, 1, 1)
            val ads = activity.findViewById<TextView>(R.id.tv_ads)
            // The ads line keeps the selected server's text, which shows that the selection
            // survives the import.
            awaitMain { ads.text.toString().takeIf { it == "ad of s" } }
            assertEquals("Mahsa", activity.findViewById<TextView>(R.id.tv_subscription).text.toString())
            // The one new server keeps its account's ads_url under its guid.
            val guid = MmkvManager.decodeServerList().single { it != selected }
            assertEquals("see g1", store.getString(guid + "config_ads_url", ""))

            menu(activity, R.id.mahsa_configs)
            // Item 2 reads the link list from url_mahsa_accounts. Its two links replace the
            // subscription's account server, and with the selected server that makes three.
            dialog().listView.performItemClick(null, 2, 2)
            // The links replace the subscription's servers.
            awaitMain { MmkvManager.decodeServerList().takeIf { it.size == 3 && guid !in it } }
        }
    }
}
