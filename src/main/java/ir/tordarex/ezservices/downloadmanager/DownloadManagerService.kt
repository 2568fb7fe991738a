/*
 * Hands DownloadBuilder requests to the system DownloadManager in one of two ways: at once through
 * start, or one at a time through an in-memory queue. The queue loop runs in an IO coroutine. It
 * enqueues each request and then polls its status every second until the download succeeds, fails
 * or disappears, and only then takes the next one. The isQueueRunning flag stops a second loop
 * from starting. The queue lock covers adds, polls and the loop's final empty check. A builder's
 * callback fires only after a successful status.
 */
package ir.tordarex.ezservices.downloadmanager

import android.app.DownloadManager
import android.content.Context
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadManagerService : DownloadManagerInterface {

    private val queue: Queue<DownloadBuilder> = LinkedList()
    private var isQueueRunning = false
    private var currentJob: Job? = null

    override fun start(context: Context, downloadBuilder: DownloadBuilder) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = manager.enqueue(downloadBuilder)
        // The call returns at once. Polling goes on in a detached coroutine, so the callback fires
        // later on an IO thread.
        handleCallbackIfComplete(context, id, downloadBuilder)
    }

    override fun enqueue(context: Context, downloadBuilder: DownloadBuilder) {
        synchronized(queue) {
            queue.add(downloadBuilder)
            // Only the first enqueue into an idle queue starts the loop; later items are picked up
            // by the running loop.
            if (!isQueueRunning) startQueue(context)
        }
    }

    override fun cancelQueue(context: Context) {
        synchronized(queue) { queue.clear() }
        // Cancelling takes effect at the loop's next suspension. Nothing here removes downloads
        // already handed to the system manager.
        currentJob?.cancel()
        isQueueRunning = false
    }

    override fun startQueue(context: Context) {
        // Prevents a second coroutine from polling the same queue.
        if (isQueueRunning) return
        isQueueRunning = true

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        currentJob = CoroutineScope(Dispatchers.IO).launch {
            while (queue.isNotEmpty()) {
                // The poll can return null if cancelQueue cleared the queue after the emptiness
                // check, so the loop condition is tested again.
                val builder = synchronized(queue) { queue.poll() } ?: continue
                val id = manager.enqueue(builder)
                waitForDownload(manager, id, builder)
            }

            // An item may be added after the while check saw an empty queue; enqueue then skipped
            // the start because the flag was still set. This check restarts the loop for it.
            synchronized(queue) {
                isQueueRunning = false
                if (queue.isNotEmpty()) startQueue(context)
            }
        }
    }

    /**
     * Queued items stay in place, so a later startQueue or enqueue resumes them.
     */
    override fun stopQueue(context: Context) {
        currentJob?.cancel()
        isQueueRunning = false
    }

    private suspend fun waitForDownload(
        manager: DownloadManager,
        id: Long,
        builder: DownloadBuilder
    ) {
        // Pending, running and paused statuses wait for the next poll; success, failure or a
        // missing row ends the loop.
        while (true) {
            // Each pass runs a fresh query filtered to this one download id.
            val query = DownloadManager.Query().setFilterById(id)
            val cursor = manager.query(query)

            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    cursor.close()
                    builder.callback?.invoke()
                    break
                } else if (status == DownloadManager.STATUS_FAILED) {
                    cursor.close()
                    break
                } else {
                    cursor.close()
                }
            } else {
                cursor.close()
                break
            }

            // A one-second poll interval, which is also where cancellation takes effect.
            delay(1000)
        }
    }

    /**
     * A new scope is made for each call and not kept, so this wait cannot be cancelled through
     * this class.
     */
    private fun handleCallbackIfComplete(context: Context, id: Long, builder: DownloadBuilder) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        CoroutineScope(Dispatchers.IO).launch {
            waitForDownload(manager, id, builder)
        }
    }
}
