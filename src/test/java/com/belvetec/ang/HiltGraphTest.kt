/*
 * Starts each Hilt screen under Robolectric with the test application and asks its
 * ViewModelProvider for the paired view model, so a binding that is missing or cannot be built
 * throws. Before any screen starts, two stored URLs are pointed at loopback ports where nothing
 * listens. The second test builds the push service, hands it one message and reads back the
 * notification it posted. Both tests share the application held in the app field.
 */
package com.belvetec.ang

import androidx.activity.ComponentActivity
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.KeyValueStore
import app.proxy.ui.TelegramProxyViewModel
import app.youtube.YoutubeConfigViewModel
import com.belvetec.ang.data.TelegramProxyRepositoryImpl
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel
import com.belvetec.ang.feature.donate.DonateConfigActivity
import com.belvetec.ang.feature.donate.DonateConfigViewModel
import com.belvetec.ang.feature.github.GithubConfigActivity
import com.belvetec.ang.feature.github.GithubConfigViewModel
import com.belvetec.ang.feature.ipScanner.IpScannerActivity
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel
import com.belvetec.ang.feature.laninfo.LanInfoActivity
import com.belvetec.ang.feature.laninfo.LanInfoViewModel
import com.belvetec.ang.feature.logcat.LogcatActivity
import com.belvetec.ang.feature.logcat.LogcatViewModel
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.terms.TermsServiceActivity
import com.belvetec.ang.feature.terms.TermsServiceViewModel
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel
import com.belvetec.ang.feature.update.UpdateActivity
import com.belvetec.ang.feature.update.UpdateViewModel
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.evnevel.data.service.FirebaseMessagingServiceImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.warp.WarpGeneratorViewModel

/** The app is AngApplication, whose Hilt component starts every Hilt screen with its view model and injects the push service. */
@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {
    /**
     * Robolectric builds this from the manifest's application class, and the first test asserts
     * that class is AngApplication.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyHiltScreenStartsThroughAngApplicationWithItsViewModelFromTheGraph() {
        // Hilt screens inject from the application's component in onCreate, so a plain Application
        // would make every screen below fail; checking first gives the clearer failure.
        assertTrue(app is AngApplication)
        // The proxy screen loads its list on start: from nowhere here.
        KeyValueStore().putString(TelegramProxyRepositoryImpl.KEY_LIST_URL, "http://127.0.0.1:${closedPort()}/index.json")
        // The value stored under this key also goes to a closed port, so anything fetched from it
        // is refused at once on 127.0.0.1. Each closedPort call may return a different port.
        KeyValueStore().putString("url_github_api", "http://127.0.0.1:${closedPort()}")
        // Each pair is an activity and the view model class its graph must supply; the loop checks
        // every pair the same way, so their order does not matter.
        val screens: List<Pair<Class<out ComponentActivity>, Class<out ViewModel>>> = listOf(
            DnsScannerActivity::class.java to DnsScannerViewModel::class.java,
            DonateConfigActivity::class.java to DonateConfigViewModel::class.java,
            GithubConfigActivity::class.java to GithubConfigViewModel::class.java,
            IpScannerActivity::class.java to IpScannerViewModel::class.java,
            LanInfoActivity::class.java to LanInfoViewModel::class.java,
            LogcatActivity::class.java to LogcatViewModel::class.java,
            AddMasqueActivity::class.java to AddMasqueViewModel::class.java,
            PrivacyPolicyActivity::class.java to PrivacyPolicyViewModel::class.java,
            TermsServiceActivity::class.java to TermsServiceViewModel::class.java,
            TunnelConfigActivity::class.java to TunnelConfigViewModel::class.java,
            UpdateActivity::class.java to UpdateViewModel::class.java,
            WarpSettingActivity::class.java to WarpSettingViewModel::class.java,
            // The three whose Dagger keys were written as renamed names.
            AddWarpActivity::class.java to WarpGeneratorViewModel::class.java,
            TelegramProxyActivity::class.java to TelegramProxyViewModel::class.java,
            YoutubeConfigActivity::class.java to YoutubeConfigViewModel::class.java,
        )
        // setup() drives each activity through create, start, resume and visible, so injection in
        // onCreate and any loading on start run before the view model is asked for.
        for ((screen, model) in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Same instance, not just same class: the activity was injected through this
            // application's component.
            assertSame(app, activity.application)
            // Throws unless the graph keys the view model and can build it.
            ViewModelProvider(activity)[model]
        }
    }

    /**
     * The service's members are injected only when it is created, so this test goes through
     * Robolectric's service controller rather than constructing the class directly.
     */
    @Test
    fun thePushServiceGetsItsHandlerFromTheGraphAndPostsTheMessage() {
        // create() runs onCreate, which is where a Hilt service is injected; onMessageReceived
        // below then uses what the graph gave it.
        val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
        // "from" names the topic the message came from; "title" and "description" become entries
        // of the message's data, and only the title is checked.
        service.onMessageReceived(RemoteMessage(bundleOf("from" to "/topics/news", "title" to "Hello", "description" to "d")))
        // single() throws unless exactly one notification is active, so both a missing post and a
        // second post fail here.
        val posted = app.getSystemService(NotificationManager::class.java).activeNotifications.single().notification
        // The posted title must be the message's "title" entry, "Hello", which ties the handler's
        // output to the input above.
        assertEquals("Hello", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
