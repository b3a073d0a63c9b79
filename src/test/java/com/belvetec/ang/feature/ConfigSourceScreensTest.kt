/*
 * Drives five config-source screens in Robolectric through their buttons. For each one it checks
 * the visible states (disabled button, empty label, progress view, snackbar text) and what ends up
 * in the key-value store or the server list. Background jobs are awaited on the main looper with
 * awaitMain, awaitText or idle(). holdingStore locks the store's values map so that a job cannot
 * finish before a test has looked at the loading state. Remote replies come either from an
 * HttpStub on a local server or from a URL on the port closedPort() gives.
 */
package com.belvetec.ang.feature

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.ConfigManager
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.awaitMain
import com.belvetec.ang.closedPort
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.feature.donate.DonateConfigActivity
import com.belvetec.ang.feature.github.GithubConfigActivity
import com.belvetec.ang.feature.github.GithubConfigViewModel
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity
import com.belvetec.ang.feature.update.UpdateActivity
import com.belvetec.ang.feature.update.UpdateViewModel
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.util.MmkvManager
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The config-source screens (update check, GitHub configs, tunnel accounts, donate links, YouTube configs), each job from its button. */
@RunWith(RobolectricTestRunner::class)
class ConfigSourceScreensTest {
    /**
     * A fresh KeyValueStore on each read; the tests write through one instance and read through
     * another, so they rely on every instance reaching the same stored values.
     */
    private val store get() = KeyValueStore()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before the
     * test touches it.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Runs the main-looper tasks that are due now; posted UI work such as a spinner's selection
     * callback happens only then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search of the view tree for a TextView whose text equals [text] exactly; &&
     * binds tighter than ||, so each branch tests its own view type.
     */
    private fun shows(view: View, text: String): Boolean = view is TextView && view.text.toString() == text ||
        view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    /**
     * Runs the main looper one task at a time until the screen shows [text] (a snackbar's message): idle() would
     * also run the snackbar's timer to its end, which removes it.
     */
    private fun awaitText(activity: Activity, text: String) {
        // The deadline is wall-clock time, because the job being waited for runs on a real
        // background thread, not on the looper.
        val end = System.currentTimeMillis() + 15_000
        while (!shows(activity.window.decorView, text)) {
            check(System.currentTimeMillis() < end) { "\"$text\" was not shown" }
            // An idle looper means the job has not posted its result yet, so the loop sleeps 20 ms
            // rather than spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    /**
     * Runs [taps] while the app's store is locked. A job reads the store on an IO thread before it ends; held, it
     * can't end (and show its result) before the loading state is checked, however fast the machine is.
     */
    private fun holdingStore(taps: () -> Unit) = synchronized(ReflectionHelpers.getField<Any>(store.kv, "values"), taps)

    @Test
    fun updateCheckSavesTheIspIgnoresASecondTapAndShowsTheFailureWithoutTheHiddenKey() {
        val activity = start(UpdateActivity::class.java)
        val vm = ViewModelProvider(activity)[UpdateViewModel::class.java]
        val spinner = activity.findViewById<Spinner>(R.id.spinner_isp7)
        val button = activity.findViewById<View>(R.id.button)
        // Item 1 is the one saved as isp "irancell" with index "1", as the asserts at the end
        // show.
        spinner.setSelection(1)
        idle()
        holdingStore {
            button.performClick()
            // Loading is already set when the click returns, and the lock keeps the job from
            // clearing it.
            assertTrue(vm.uiState.value.isLoading)
            // A tap while the check runs starts no second check (it would save the ISP chosen meanwhile).
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 3, 3)
            button.performClick()
        }
        val status = activity.findViewById<TextView>(R.id.textView_update_status)
        // The remote config's key is a hidden seed: ConfigManager.load fails and the screen says so.
        awaitMain { status.text.toString().takeIf { it == activity.getString(R.string.status_update_failed) } }
        // The saved ISP is still the one chosen before the first tap, so neither the later
        // selection of item 3 nor the second tap reached the store.
        assertEquals("irancell", store.getString("isp", ""))
        assertEquals("1", store.getString("isp_item_index", ""))
        assertTrue(button.isEnabled)
        // The last-update row keeps its "-" placeholder because no config was loaded.
        assertEquals("-", activity.findViewById<View>(R.id.row_last_update).findViewById<TextView>(R.id.textView_value).text)
    }

    @Test
    fun aLoadedConfigWithNoCdnEntryForTheIspStillSavesItsUrlsAndKeepsTheStoredCdnIp() {
        store.putString("isp", "irancell")
        store.putString("cdn_ip", "192.0.2.1")
        // The manager is built on an activity and handed a config object directly, so saveSettings
        // runs without any fetch.
        val manager = ConfigManager(start(UpdateActivity::class.java))
        manager.configObject = JSONObject("""{"cloudflare_setting": [{"ISP": "mci", "IP_LIST": ["192.0.2.2"]}],
            "update_setting": {"url_remote_config": ["http://r"], "url_github_accounts": ["http://g"], "url_mahsa_accounts": ["http://m"]}}""")
        manager.saveSettings()
        // The first URL of the url_remote_config array is the one stored.
        assertEquals("http://r", store.getString("url_remote_config", ""))
        // The only cloudflare entry is for "mci", none matches the stored "irancell", so the
        // stored cdn_ip is left as it was.
        assertEquals("192.0.2.1", store.getString("cdn_ip", ""))
    }

    @Test
    fun githubConfigsAreFetchedFromTheLocalServerWithTheChosenChipsAndTheUnopenableBodyIsReported() {
        // use closes the stub server at the end of the block, even when an assert fails.
        HttpStub().use { web ->
            web.on("/app/sub.txt", Reply(body = "c2VhbGVk"))
                .on("/blob/sub.txt", Reply(body = "{\"rawLines\":[\"c2VhbGVk\"]}"))
            store.putString("url_github_accounts", "${web.url}/app/sub.txt")
            store.putString("url_github_accounts_page", "${web.url}/blob/sub.txt")
            // The API address points at a closed port, and the recorded requests below contain
            // only the two stub paths.
            store.putString("url_github_api", "http://127.0.0.1:${closedPort()}")
            val activity = start(GithubConfigActivity::class.java)
            idle()
            // Chip 1 of the source group and chip 2 of the fragment group; the view model's state
            // is read next to prove the clicks reached it.
            activity.findViewById<ChipGroup>(R.id.chip_group_source).getChildAt(1).performClick()
            activity.findViewById<ChipGroup>(R.id.chip_group_fragment).getChildAt(2).performClick()
            val state = ViewModelProvider(activity)[GithubConfigViewModel::class.java].uiState.value
            assertEquals(1 to 2, state.selectedSourceIndex to state.selectedFragmentIndex)

            val button = activity.findViewById<Button>(R.id.btn_github_config)
            button.performClick()
            // While the fetch runs, the button is disabled and its label is blank.
            assertFalse(button.isEnabled)
            assertEquals("", button.text.toString())
            awaitText(activity, activity.getString(R.string.err_cannot_access_repo))
            // The sealed body is opened with a hidden key: the raw file, then its page, were fetched and neither opened.
            assertEquals(listOf("/app/sub.txt", "/blob/sub.txt"), web.requests.map { it.path })
            // Once the error is shown, the button is enabled again and has its label back.
            assertTrue(button.isEnabled)
            assertEquals(activity.getString(R.string.get_config), button.text.toString())
        }
    }

    @Test
    fun tunnelAccountsFromTheManualAddressShowLoadingThenTheCodesErrorWithoutTheHiddenKey() {
        val activity = start(TunnelConfigActivity::class.java)
        val mahsa = activity.findViewById<CheckBox>(R.id.mahsa_EMS_repo_checkbox)
        val manual = activity.findViewById<CheckBox>(R.id.manual_EMS_repo_checkbox)
        // Ticking the manual source unticks the mahsa one, so only one source is ever chosen.
        manual.performClick()
        assertFalse(mahsa.isChecked)
        // A URL on a closed port, so the fetch can't return an account list.
        activity.findViewById<EditText>(R.id.manual_EMS_repo_edittext).setText("http://127.0.0.1:${closedPort()}/ems.json")
        val button = activity.findViewById<Button>(R.id.EMS_button1)
        holdingStore {
            button.performClick()
            assertFalse(button.isEnabled)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ems_progress).visibility)
        }
        // The error text the screen shows for this failure, awaited step by step so the snackbar
        // isn't run off.
        awaitText(activity, "ERR: something strange happened")
        assertTrue(button.isEnabled)
        // Progress is hidden and the button restored once the job has ended.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ems_progress).visibility)
        assertEquals(activity.getString(R.string.ems_button_get_config), button.text.toString())
    }

    @Test
    fun donateShowsTheShareCodeCopiesItAndTheLoginLinkAndOpensThePortalLinksInTheBrowser() {
        // Stored before the activity starts, because the screen reads the share code when it is
        // created.
        store.putString("code_promote", "share-42")
        val activity = start(DonateConfigActivity::class.java)
        assertEquals("share-42", activity.findViewById<TextView>(R.id.txtShareCodeValue).text.toString())
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        // primaryClip is null until something is copied, so this helper is only called after a
        // copy button.
        fun clip() = clipboard.primaryClip!!.getItemAt(0).text.toString()

        click(R.id.btnCopyShareCode)
        assertEquals("share-42", clip())
        assertTrue(shows(activity.window.decorView, activity.getString(R.string.donate_share_code_copied)))
        click(R.id.btnCopyLoginLink)
        // The login token is opened from hidden seeds: without them the link carries an empty token.
        assertEquals("https://www.donate-portal.example/authorize?token=", clip())
        assertTrue(shows(activity.window.decorView, activity.getString(R.string.donate_login_link_copied)))

        // Each row starts an ACTION_VIEW intent, recorded by the shadow rather than opened; the
        // login-by-app row opens the same token-less link that was copied.
        val opened = listOf(R.id.rowLoginByApp, R.id.rowLoginByUserPass, R.id.rowRegisterByEmail).map {
            click(it)
            shadowOf(activity).nextStartedActivity.also { i -> assertEquals(Intent.ACTION_VIEW, i.action) }.dataString
        }
        assertEquals(listOf("https://www.donate-portal.example/authorize?token=", "https://www.donate-portal.example/login/",
            "https://www.donate-portal.example/register-donor/"), opened)

        val instructions = activity.findViewById<View>(R.id.txtFullInstructions)
        // The toggle shows the full instructions on the first click and hides them again on the
        // second.
        click(R.id.btnToggleInfo)
        assertEquals(View.VISIBLE, instructions.visibility)
        click(R.id.btnToggleInfo)
        assertEquals(View.GONE, instructions.visibility)
    }

    @Test
    fun youtubeConfigsAreImportedIntoTheirSubscriptionAndTheMainScreenIsToldToSwitchToIt() {
        val activity = start(YoutubeConfigActivity::class.java)
        val button = activity.findViewById<Button>(R.id.btn_youtube_config)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals("", button.text.toString())
        // Awaits the success snackbar; the button stays disabled and blank until the import ends.
        awaitText(activity, activity.getString(R.string.youtube_config_success))
        assertTrue(button.isEnabled)
        assertEquals(activity.getString(R.string.youtube_config_get_all), button.text.toString())

        // The assert below holds only if this call returns the id of the subscription the screen
        // imported into, not the id of a new one.
        val subId = MmkvManager.import_Mahsa_Subscription("GFW-knocker")
        val servers = MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!! }
        // Exactly three servers were imported; each is VMess in that subscription and has its own
        // non-empty remark.
        assertEquals(3, servers.size)
        assertTrue(servers.all { it.subscriptionId == subId && it.configType == EConfigType.VMESS })
        assertEquals(3, servers.map { it.remarks }.filter { it.isNotEmpty() }.toSet().size)
        // The subscription name is left in switch_sub_to for the main screen to switch to.
        assertEquals("GFW-knocker", store.getString("switch_sub_to", ""))
    }
}
