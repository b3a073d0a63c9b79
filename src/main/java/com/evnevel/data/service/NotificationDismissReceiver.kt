/*
 * Cancels the notification whose id arrives in the intent's notification_id extra; a missing extra
 * reads as -1 and does nothing, and a failed cancel is only logged, never rethrown.
 */
package com.evnevel.data.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat

class NotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId != -1) {

            try {
                NotificationManagerCompat.from(context).cancel(notificationId)
            } catch (e: Exception) {
                Log.e("NotificationReceiver", "Failed to cancel notification", e)
            }
        }
    }
}
