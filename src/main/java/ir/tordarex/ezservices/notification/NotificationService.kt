/*
 * Posts and cancels notifications and checks permission through the platform managers.
 * showNotification picks an id and passes it to Progress builders so their own updates land on the
 * same notification. It fills in defaultIcon when the builder set no small icon, then posts the
 * notification and returns the id.
 */
package ir.tordarex.ezservices.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class NotificationService(val defaultIcon: Int) : NotificationInterface {
    private val defaultNotificationId = 1001
    override fun checkNotificationPermission(context: Context): Boolean {
        // Below API 33 this returns true without asking the system.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
    }

    override fun showNotification(context: Context, notificationBuilder: NotificationBuilder, id: Int?): Int {
        // Every call without an id shares 1001, so each such call replaces the last one shown
        // under it.
        val notificationId = id ?: defaultNotificationId
        if (notificationBuilder is NotificationBuilder.Progress) notificationBuilder.notificationId = notificationId

        var notification = notificationBuilder.build()
        // Notification.smallIcon exists only from API 23, so older versions skip this check. The
        // builder is built again so the added icon takes effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notification.smallIcon == null) {
            notificationBuilder.setSmallIcon(defaultIcon)
            notification = notificationBuilder.build()
        }

        NotificationManagerCompat.from(context).apply {
            notify(notificationId, notification)
        }

        return notificationId
    }

    override fun cancelNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).apply {
            cancel(notificationId)
        }
    }

    override fun cancelAllNotifications(context: Context) {
        NotificationManagerCompat.from(context).apply {
            cancelAll()
        }
    }
}
