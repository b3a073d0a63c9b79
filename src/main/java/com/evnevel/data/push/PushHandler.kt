package com.evnevel.data.push

import com.evnevel.core.notification.AppNotificationManager
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/**
 * Routes a received push to its notification by the topic it was sent to (the topics
 * FirebaseMessagingServiceImpl subscribes: config, news, mahsaalert, mahsang). The data keys are
 * title, description, config, action and url; title and description fall back to the notification
 * part. A message from any other sender shows nothing.
 */
class PushHandler @Inject constructor(
    private val notificationManager: AppNotificationManager,
) {
    fun handle(message: RemoteMessage) {
        val data = message.data
        val title = data["title"] ?: message.notification?.title
        val description = data["description"] ?: message.notification?.body
        when (message.from?.removePrefix("/topics/")) {
            "config" -> notificationManager.handleConfigNotification(title, description, data["config"])
            "news" -> notificationManager.handleNewsNotification(title, data["action"], description, data["url"])
            "mahsaalert" -> notificationManager.handleMahsaAlertNotification(title, description, data["action"], data["url"])
            "mahsang" -> notificationManager.handleMahsaNGNotification(title, data["action"], description, data["url"])
        }
    }
}
