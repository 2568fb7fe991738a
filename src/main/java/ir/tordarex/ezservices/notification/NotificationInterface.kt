/*
 * Declares the operations that NotificationService implements: checking permission, and posting
 * and cancelling notifications by id.
 */
package ir.tordarex.ezservices.notification

import android.content.Context

interface NotificationInterface {
    fun checkNotificationPermission(context: Context): Boolean
    fun showNotification(context: Context, notificationBuilder: NotificationBuilder, id: Int? = null): Int
    fun cancelNotification(context: Context, notificationId: Int)
    fun cancelAllNotifications(context: Context)
}
