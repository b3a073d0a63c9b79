package com.evnevel.data.service

import app.config.KeyValueStore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.evnevel.data.push.PushHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Delegates every received FCM message to [PushHandler]. On a new token the
 * app's push topics are subscribed again.
 */
@AndroidEntryPoint
class FirebaseMessagingServiceImpl : Hilt_FirebaseMessagingServiceImpl() {

    @Inject
    lateinit var pushHandler: PushHandler

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        pushHandler.handle(remoteMessage)
    }

    /**
     * Topic subscriptions belong to the token, so every app topic the user keeps (the main screen's
     * notification dialog) is subscribed again for the new one; the returned tasks are not awaited or checked.
     */
    override fun onNewToken(token: String) {
        for (topic in listOf("mahsaalert", "mahsang", "config", "news").filter(::topicEnabled)) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }

    companion object {
        /** The topics of the notification dialog's switches: config, mahsa, news, ng. */
        val TOPICS = listOf("config", "mahsaalert", "news", "mahsang")

        /** Whether the user keeps [topic] (all are kept until switched off). */
        @JvmStatic
        fun topicEnabled(topic: String): Boolean = KeyValueStore().getString("notif_topic_$topic", "true") == "true"

        /**
         * Keeps the choice and subscribes to [topic] or leaves it. Without a Firebase project in the build there is
         * no FirebaseApp to ask; the choice then holds for the next token.
         */
        @JvmStatic
        fun setTopic(topic: String, on: Boolean) {
            KeyValueStore().putString("notif_topic_$topic", on.toString())
            runCatching {
                FirebaseMessaging.getInstance().run { if (on) subscribeToTopic(topic) else unsubscribeFromTopic(topic) }
            }
        }
    }
}
