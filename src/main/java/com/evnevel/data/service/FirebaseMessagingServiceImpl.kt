package com.evnevel.data.service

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
     * Topic subscriptions belong to the token, so every app topic is subscribed again for the new
     * one; the returned tasks are not awaited or checked.
     */
    override fun onNewToken(token: String) {
        for (topic in listOf("mahsaalert", "mahsang", "config", "news")) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }
}
