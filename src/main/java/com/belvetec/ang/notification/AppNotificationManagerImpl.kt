/*
 * Turns incoming push payloads of four kinds into posted system notifications. Each handle method
 * maps its action string through an enum to a click intent and a localized button label, then
 * passes both to buildAndShowNotification. That method creates the channel, wraps the intents in
 * PendingIntents whose request codes derive from one time-based id, and posts the result. A null
 * click intent, which happens whenever url is null, falls back to opening MainActivity. Button
 * labels come from a context re-localized to the app's locale, while the channel name and
 * description use the injected application context as is.
 */
package com.belvetec.ang.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.evnevel.core.notification.AppNotificationManager
import com.evnevel.data.service.NotificationDismissReceiver
import com.belvetec.ang.R
import com.belvetec.ang.extension.openAppIntent
import com.belvetec.ang.extension.openUrlIntent
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.notification.NotificationActionActivity
import com.belvetec.ang.feature.notification.PushConfigActivity
import com.belvetec.ang.util.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject

class AppNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppNotificationManager {

    /**
     * Always targets PushConfigActivity, whatever the payload, so a null config still produces a
     * notification whose click opens that screen with a null "config" extra.
     */
    override fun handleConfigNotification(
        title: String?,
        description: String?,
        config: String?
    ) {
        val intent = Intent(context, PushConfigActivity::class.java).apply {
            // NEW_TASK is needed because the launch comes from a notification rather than an
            // activity, and CLEAR_TOP reuses a running PushConfigActivity by clearing whatever
            // sits above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("config", config)
            putExtra("description", description)
        }
        val buttonText = getLocalizedContext().getString(R.string.notif_action_config)
        buildAndShowNotification(title, description, intent, buttonText)
    }

    override fun handleNewsNotification(
        title: String?,
        action: String?,
        description: String?,
        url: String?
    ) {

        // A null or unrecognised action becomes OPEN_APP, so every payload gets an intent branch
        // and a button label.
        val newsAction = NewsAction.from(action)

        // Each branch yields null when url is null, which later makes the notification open
        // MainActivity instead.
        val intent: Intent? = when (newsAction) {

            NewsAction.TELEGRAM -> {
                url?.let { openAppIntent(context, it, "org.telegram.messenger") }
            }

            NewsAction.OPEN_WEB -> {
                url?.let { openUrlIntent(context, it) }
            }

            NewsAction.OPEN_APP -> {
                url?.let {
                    // An implicit ACTION_VIEW lets the system pick whichever installed app handles
                    // the url's scheme.
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
            }

        }
        // OPEN_APP and OPEN_WEB share one label, so the button text does not reveal which kind of
        // intent sits behind it.
        val buttonText = getLocalizedContext().getString(newsAction.resId)
        buildAndShowNotification(title, description, intent, buttonText)
    }

    override fun handleMahsaAlertNotification(
        title: String?,
        description: String?,
        action: String?,
        url: String?
    ) {

        val alertAction = MahsaAlertAction.from(action)

        val intent = when (alertAction) {

            MahsaAlertAction.TELEGRAM ->
                url?.let {
                    openAppIntent(
                        context,
                        it,
                        "org.telegram.messenger"
                    )
                }

            // Passes the Play Store package name to openAppIntent together with the url.
            MahsaAlertAction.INSTALL ->
                url?.let {
                    openAppIntent(
                        context,
                        it,
                        "com.android.vending"
                    )
                }

            MahsaAlertAction.OPEN_WEB ->
                url?.let { openUrlIntent(context, it) }

            MahsaAlertAction.OPEN_APP ->
                url?.let {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
        }
        val buttonText = getLocalizedContext().getString(alertAction.resId)
        // Only INSTALL gets a large icon. For action "install" the drawable is decoded to a
        // Bitmap; every other action posts without one.
        val icon = if (alertAction == MahsaAlertAction.INSTALL) {
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_mahsa_alert
            )
        } else null

        buildAndShowNotification(
            title,
            description,
            intent,
            buttonText,
            icon
        )

    }

    override fun handleMahsaNGNotification(
        title: String?,
        action: String?,
        description: String?,
        url: String?
    ) {

        val ngAction = MahsaNGAction.from(action)

        val intent = when (ngAction) {
            MahsaNGAction.TELEGRAM ->
                url?.let {
                    openAppIntent(
                        context,
                        it,
                        "org.telegram.messenger"
                    )
                }

            MahsaNGAction.UPDATE ->
                url?.let {
                    openAppIntent(
                        context,
                        it,
                        "com.android.vending"
                    )
                }

            MahsaNGAction.OPEN_WEB ->
                url?.let { openUrlIntent(context, it) }

            MahsaNGAction.OPEN_APP ->
                url?.let {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }

            // MORE builds the same kind of intent as OPEN_WEB and differs only in its button
            // label.
            MahsaNGAction.MORE ->
                url?.let { openUrlIntent(context, it) }
        }

        val buttonText = getLocalizedContext().getString(ngAction.resId)

        buildAndShowNotification(
            title,
            description,
            intent,
            buttonText
        )
    }

    private fun buildAndShowNotification(
        title: String?,
        description: String?,
        clickIntent: Intent?,
        buttonText: String,
        icon: Bitmap? = null
    ) {
        // The modulo keeps the value within Int range. For example, 2_147_483_650 ms gives id 3,
        // so the click, action and dismiss request codes become 3, 503 and 1003. Two calls in the
        // same millisecond share an id, and the later notification replaces the earlier one.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        // A caller's null intent falls back to the main screen, so tapping the notification always
        // opens something.
        val mainIntent = clickIntent ?: Intent(
            context,
            MainActivity::class.java
        ).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Without a NotificationManager nothing is posted, and the method returns silently.
        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java)
                ?: return

        // Create channel (Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Its id must equal the one given to NotificationCompat.Builder below, or the
            // notification has no channel on Android 8+. Creating a channel that already exists
            // does not reset the importance the user has chosen. The vibration pattern waits 0 ms,
            // vibrates 250 ms, pauses 250 ms, then vibrates 250 ms.
            val channel = NotificationChannel(
                "app_notifications",
                context.getString(R.string.notification_channel_naming),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                this.description = context.getString(R.string.notification_channel_description)
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 250, 250, 250)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // ---- MAIN CLICK INTENT ----
        val clickPendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // ---- ACTION BUTTON ----
        val actionIntent = Intent(
            context,
            NotificationActionActivity::class.java
        ).apply {
            // The action button does not launch the click target directly: it opens
            // NotificationActionActivity with the notification id and the already-built click
            // PendingIntent.
            putExtra(
                "notification_id",
                notificationId
            )
            putExtra(
                "next_pending_intent",
                clickPendingIntent
            )
            // CLEAR_TASK together with NEW_TASK clears any existing task of that activity before
            // it starts.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // The +500 offset keeps this request code apart from the click one for the same id, for
        // example 503 against 3. FLAG_IMMUTABLE is required by Android 12+ when creating
        // PendingIntents.
        val actionPendingIntent = PendingIntent.getActivity(
            context,
            notificationId + 500,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // ---- DISMISS (✕) BUTTON ----
        val dismissIntent = Intent(
            context,
            NotificationDismissReceiver::class.java
        ).apply {
            // The receiver gets only the id, which is all it has to identify the notification to
            // remove.
            putExtra(
                "notification_id",
                notificationId
            )
        }

        // This is a broadcast rather than an activity, so dismissing opens no UI; the +1000 offset
        // separates its request code from the other two.
        val dismissPendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId + 1000,
            dismissIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // Both actions pass icon 0, so the buttons show text only. Because of setAutoCancel,
        // tapping the notification body removes it.
        val builder = NotificationCompat.Builder(
            context,
            "app_notifications"
        )
            .setSmallIcon(R.drawable.phoenix_silhouette)
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(clickPendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(description)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .addAction(0, buttonText, actionPendingIntent)
            .addAction(
                0,
                getLocalizedContext().getString(R.string.notif_action_dismiss),
                dismissPendingIntent
            )
            .setAutoCancel(true)

        val finalNotification = if (icon != null) {
            builder.setLargeIcon(icon).build()
        } else {
            builder.build()
        }

        // Posting under an id already shown replaces that notification instead of adding another.
        notificationManager.notify(notificationId, finalNotification)
    }

    /**
     * Copies the current configuration, applies the app's chosen locale, and returns a context
     * whose getString uses that locale. If anything in this throws, the application context is
     * returned and labels use its own locale.
     */
    private fun getLocalizedContext(): Context {
        return try {
            val locale = Utils.getLocale(context)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            context.createConfigurationContext(config)
        } catch (e: Exception) {
            context
        }
    }
}
