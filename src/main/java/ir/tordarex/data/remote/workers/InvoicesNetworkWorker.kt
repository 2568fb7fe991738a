package ir.tordarex.data.remote.workers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import ir.tordarex.data.R
import ir.tordarex.data.Result as ResultData
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity
import ir.tordarex.data.repos.InvoiceRepository
import kotlinx.coroutines.flow.first

/**
 * Resubmits the queued invoice requests once a network connection is available.
 **/
@HiltWorker
class InvoicesNetworkWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val repository: InvoiceRepository,
    private val database: Database,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val dao = database.queuedInvoiceRequestsDao()
        // first() takes one snapshot of the queue, so requests queued while this run is working
        // wait for the next run.
        val list = dao.getAllQueuedSubmitInvoiceRequest().first()
        // Starts as success and only ever flips to failure; the loop keeps going so one bad
        // request does not block the rest.
        var status: Result = Result.success()
        // Resubmit all the invoices ...
        for (submitInvoiceItem: QueuedSubmitInvoiceRequestEntity in list) {
            val submitInvoiceResult: ResultData<Boolean> = repository
                .resubmitInvoice(submitInvoiceItem.submitInvoiceItem)

            when (submitInvoiceResult) {
                is ResultData.Error -> {
                    submitInvoiceResult.exception.printStackTrace()
                    // Failure does not ask WorkManager to retry, and the request stays queued
                    // until the worker is enqueued again.
                    status = Result.failure()
                }

                is ResultData.Success -> {
                    val isSuccess = submitInvoiceResult.data
                    // Only confirmed submissions are deleted; a false result leaves the request in
                    // the queue.
                    if (!isSuccess) {
                        // Submit invoice request failed
                        status = Result.failure()
                    } else {
                        // Submit invoice request succeeded
                        dao.deleteQueuedSubmitInvoiceRequest(submitInvoiceItem)
                    }
                }

                ResultData.Loading -> Unit
            }
        }

        // Show toast only if any invoices are available and the worker succeeded.
        // doWork runs off the main thread, which has no Looper for a Toast: post it to the main one.
        if (list.isNotEmpty() && status == Result.success()) Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                context,
                context.getString(R.string.your_invoices_sent),
                Toast.LENGTH_LONG
            ).show()
        }

        return status
    }

    companion object {
        fun enqueue(context: Context) {
            val workManager: WorkManager = WorkManager.getInstance(context)
            val constraints: Constraints = Constraints.Builder()
                // Only run while connected to a network
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
            // Update all invoice in the background
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest
                .Builder(InvoicesNetworkWorker::class.java)
                .setConstraints(constraints)
                .addTag(TAG)
                .build()
            // REPLACE cancels any pending or running run under the same name, so at most one
            // resubmission run exists and the newest enqueue wins.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
        }

        /**
         * Used both as the unique work name and as the tag.
         */
        private const val TAG = "INVOICE_WORKER"
    }
}
