/*
 * Hands FCM RemoteMessages straight to the messaging service and checks the notification each
 * topic posts: its title, text, button labels, icon and the intent it opens. The service is built
 * by Robolectric and given a PushHandler wired to the app notification manager through the
 * generated factories. push idles the looper briefly, records the active notification ids,
 * delivers the message and returns the one new notification. The first test also fires the
 * buttons' pending intents and follows the activities they start; the second covers an ignored
 * topic and the fallback intents.
 */
package com.evnevel.data.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belvetec.ang.R
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.notification.NotificationActionActivity
import com.belvetec.ang.feature.notification.PushConfigActivity
import com.belvetec.ang.notification.AppNotificationManagerImpl_Factory
import com.belvetec.ang.util.Utils
import com.evnevel.data.push.PushHandler_Factory
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FCM messages handed to the service, routed by topic to the notifications, and the notifications' two buttons. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    // The service as the Hilt graph injects it (AppModule binds AppNotificationManagerImpl).
    private val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).get().also {
        // The handler must be set before any message is delivered.
        FirebaseMessagingServiceImpl_MembersInjector.injectPushHandler(
            it, PushHandler_Factory.newInstance(AppNotificationManagerImpl_Factory.newInstance(app)))
    }

    /** The notification the message posts, or null when it posts none. */
    private fun push(topic: String, vararg data: Pair<String, String>): Notification? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)) // a new id per notification
        // Ids present before the push are remembered, so only the notification this message adds
        // is returned; none or several give null.
        val before = manager.activeNotifications.map { it.id }.toSet()
        // The from field, /topics/<topic>, carries the topic the message is routed by.
        service.onMessageReceived(RemoteMessage(bundleOf("from" to "/topics/$topic", *data)))
        return manager.activeNotifications.singleOrNull { it.id !in before }?.notification
    }

    /**
     * toString turns a missing title into the text null.
     */
    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private val Notification.buttons get() = actions.map { it.title.toString() }
    /**
     * The intent saved inside the content PendingIntent, read through its shadow.
     */
    private val Notification.opens: Intent get() = shadowOf(contentIntent).savedIntent

    @Test
    fun eachKindPostsItsNotificationWhoseButtonsActAndDismissIt() {
        // The config payload holds two vless lines encoded with Utils.encode; the config screen
        // later reports 2.
        val config = push("config", "title" to "New servers", "description" to "Two for you", "config" to Utils.encode("vless://a\nvless://b"))!!
        assertEquals("New servers", config.title)
        assertEquals("Two for you", config.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Add configs", "Dismiss"), config.buttons)

        // The package is installed first, so the news action's intent can be aimed at it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        val news = push("news", "title" to "News", "description" to "d", "action" to "telegram", "url" to "https://t.me/chan")!!
        assertEquals(listOf("Telegram", "Dismiss"), news.buttons)
        assertEquals("org.telegram.messenger", news.opens.`package`)
        assertEquals("https://t.me/chan", news.opens.dataString)

        val alert = push("mahsaalert", "title" to "Alert", "description" to "d", "action" to "install", "url" to "market://details?id=x")!!
        assertEquals(listOf("Install", "Dismiss"), alert.buttons)
        assertNotNull(alert.getLargeIcon())
        assertEquals("market://details?id=x", alert.opens.dataString)

        val ng = push("mahsang", "title" to "Update", "description" to "d", "action" to "update", "url" to "https://update.test/")!!
        assertEquals(listOf("Update", "Dismiss"), ng.buttons)
        // All four are still posted, one per topic.
        assertEquals(4, manager.activeNotifications.size)

        // The action button closes the notification through NotificationActionActivity and opens the config screen.
        config.actions[0].actionIntent.send()
        // Started activities are read from the shadow queue in order: first the action activity,
        // then the one it starts.
        val action = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActionActivity::class.java.name, action.component!!.className)
        // Created with that intent, the activity is already finishing, and the config screen is
        // next in the queue.
        assertTrue(Robolectric.buildActivity(NotificationActionActivity::class.java, action).create().get().isFinishing)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PushConfigActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(PushConfigActivity::class.java, opened).setup().get()
        // The banner counts the two decoded links.
        assertEquals(app.getString(R.string.push_config_received, 2), screen.findViewById<TextView>(R.id.tv_banner_title).text.toString())
        assertEquals("Two for you", screen.findViewById<TextView>(R.id.tv_server_message).text.toString())

        // ✕ reaches NotificationDismissReceiver, which closes its own notification only.
        news.actions[1].actionIntent.send()
        // Running the looper delivers the dismiss broadcast.
        shadowOf(Looper.getMainLooper()).idle()
        // News and config are gone, leaving Alert and Update.
        assertEquals(listOf("Alert", "Update"), manager.activeNotifications.map { it.notification.title }.sorted())
    }

    @Test
    fun anOtherTopicPostsNothingAndAMissingUrlOrUnknownActionOpensTheApp() {
        // The topic is not handled, so nothing is posted and push returns null.
        assertNull(push("other", "title" to "x", "url" to "https://x.test/"))

        val noUrl = push("mahsang", "title" to "NG", "action" to "update")!!
        // Without a url, the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, noUrl.opens.component!!.className)

        val unknown = push("news", "title" to "N", "action" to "dance", "url" to "https://news.test/a")!!
        // An unknown action gets an Open button and a plain VIEW intent for the url.
        assertEquals(listOf("Open", "Dismiss"), unknown.buttons)
        assertEquals(Intent.ACTION_VIEW, unknown.opens.action)
        assertEquals("https://news.test/a", unknown.opens.dataString)
    }
}
