/*
 * Handles a tap on a notification action without showing any screen. It dismisses the notification
 * named in the launching intent, fires the PendingIntent carried in that intent, and then closes
 * itself.
 */
package com.belvetec.ang.feature.notification

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

class NotificationActionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 stands for a missing extra, so an intent without notification_id leaves every
        // notification in place.
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId != -1) {
            ContextCompat.getSystemService(this, NotificationManager::class.java)
                ?.cancel(notificationId)
        }

        val nextIntent = IntentCompat.getParcelableExtra(
            intent, "next_pending_intent", PendingIntent::class.java
        )
        if (nextIntent != null) {
            // A send failure, such as a cancelled PendingIntent, is printed and swallowed, so
            // finish is still reached.
            try {
                nextIntent.send()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        finish()
    }
}
