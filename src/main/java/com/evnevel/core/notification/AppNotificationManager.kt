package com.evnevel.core.notification

/** Shows the app's push notifications, one kind per method; the app binds it to AppNotificationManagerImpl. */
interface AppNotificationManager {
    fun handleConfigNotification(title: String?, description: String?, config: String?)

    fun handleNewsNotification(title: String?, action: String?, description: String?, url: String?)

    fun handleMahsaAlertNotification(title: String?, description: String?, action: String?, url: String?)

    fun handleMahsaNGNotification(title: String?, action: String?, description: String?, url: String?)
}
