/*
 * Builds notifications as preset subclasses of a compat builder bound to one fixed channel id.
 * Simple sets only a title and Detailed adds body text. Progress starts an ongoing bar at zero and
 * then collects a flow of percentages on a background coroutine, rewriting its text and bar and
 * reposting itself on each value. Callers hand a builder to NotificationService, which posts it
 * and, for Progress, records the id that later updates reuse.
 */
package ir.tordarex.ezservices.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The private constructor allows only the nested classes below as subclasses, so every builder
 * uses the default channel.
 */
abstract class NotificationBuilder private constructor(context: Context): NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL) {
    companion object {
        const val DEFAULT_NOTIFICATION_CHANNEL = "default_channel"
    }


    class Simple(context: Context, title: String) : NotificationBuilder(context) {
        init {
            setContentTitle(title)
        }
    }

    class Detailed(context: Context, title: String, details: String) : NotificationBuilder(context) {
        init {
            setContentTitle(title)
            setContentText(details)
        }
    }

    class Progress(private val context: Context, private val title: String, private val progressFlow: Flow<Int>) : NotificationBuilder(context) {
        // The id it is shown under; NotificationService sets it, so updates replace that one.
        internal var notificationId = 1001

        init {
            setContentTitle(title)
            // Set so the many reposts during progress do not sound or vibrate again.
            setOnlyAlertOnce(true)
            setOngoing(true)
            setProgress(100, 0, false)
            observeProgress()
        }

        private fun observeProgress() {
            CoroutineScope(Dispatchers.Default).launch {
                progressFlow.collectLatest {
                    setProgress(100, it, false)
                    // A value of 100 or more ends the download: the bar is removed through
                    // setProgress(0, 0) and the notification becomes dismissible. For example, 42
                    // shows "Downloading: 42%".
                    if(it >= 100) {
                        setContentText("Download complete")
                        setOngoing(false)
                        setProgress(0,0, false)
                    } else {
                        setContentText("Downloading: $it%")
                    }

                    NotificationManagerCompat.from(context).apply {
                        // This reposts under the same id, replacing the shown notification rather
                        // than adding a new one.
                        notify(notificationId, build())
                    }
                }

            }
        }
    }

}
