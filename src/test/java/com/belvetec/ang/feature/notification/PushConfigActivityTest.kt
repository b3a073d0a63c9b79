/*
 * Tests PushConfigActivity's apply button. The screen is started with "config" and "description"
 * extras. Applying imports the links into the Mahsa_notif subscription, shows a toast with the
 * count, opens MainActivity and marks that subscription to switch to. Plain lines and
 * Base64-encoded text are both accepted, and text with no link gets a toast.
 */
package com.belvetec.ang.feature.notification

import android.content.Intent
import android.widget.Button
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushConfigActivityTest {
    /**
     * Starts the screen with the given config text and presses apply at once.
     */
    private fun apply(config: String): PushConfigActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushConfigActivity::class.java)
            .putExtra("config", config).putExtra("description", "from the server")
        val activity = Robolectric.buildActivity(PushConfigActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.btn_apply).performClick()
        return activity
    }

    @Test
    fun applyStoresPlainAndBase64PushedConfigsInTheNotificationSubscription() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // Two links on separate lines, so the toast must count 2.
        val links = "http://dXNlcjpwYXNz@10.0.0.1:8080#one\nskirk://?config=c#two"
        val activity = apply(links)
        assertEquals(activity.getString(R.string.success_configs_added, 2), ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Mahsa_notif", KeyValueStore().getString("switch_sub_to", ""))

        // The same kind of link, Base64-encoded as a whole, goes into the same subscription.
        apply(Utils.encode("http://dXNlcjpwYXNz@10.0.0.2:8080#three"))
        // Gives back the id of the existing Mahsa_notif subscription, which every stored server
        // must carry.
        val subId = MmkvManager.import_Mahsa_Subscription("Mahsa_notif")
        // The later import comes first: "three" is listed ahead of "one" and "two".
        assertEquals(listOf("three", "one", "two"),
            MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!!.also { c -> assertEquals(subId, c.subscriptionId) }.remarks })

        apply("nothing here")
        assertEquals("no valid config found", ShadowToast.getTextOfLatestToast())
    }
}
