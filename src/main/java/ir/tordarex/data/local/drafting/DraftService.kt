/*
 * Saves an in-progress invoice draft when the observed lifecycle owner pauses or when an uncaught
 * exception reaches the process default handler. attach stores the known draft id and a callback
 * that snapshots the current draft, then registers the service as an observer. onCreate installs
 * the service as the default exception handler, and onDestroy restores the handler captured at
 * construction. Both save paths go through saveDraft, which inserts once and then updates under
 * the remembered id.
 */
package ir.tordarex.data.local.drafting

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ir.tordarex.data.Result
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.repos.DraftsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftService @Inject constructor(private val draftsRepository: DraftsRepository) :
    DefaultLifecycleObserver, Thread.UncaughtExceptionHandler {
    /**
     * Row id this service writes to, set by attach or by the first successful insert, so that
     * later saves update instead of inserting.
     */
    private var activeDraftId: Int? = null
    private var _saveDraftCallback: (() -> DraftableSubmitInvoiceEntity?)? = null

    /**
     * Captured at construction so that onDestroy and the crash path can hand control back to the
     * handler installed before.
     */
    private val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // The previous handler is called inside this coroutine, after the save attempt finishes or
        // fails.
        CoroutineScope(Dispatchers.Default).launch {
            Log.i(TAG, "CRASH OCCURRED SAVING DRAFT")
            try {
                saveDraft(_saveDraftCallback?.invoke())
            } catch (saveError: Throwable) {
                Log.e(TAG, "Saving draft on crash failed", saveError)
            }
            defaultUncaughtExceptionHandler?.uncaughtException(thread, ex)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        CoroutineScope(Dispatchers.Default).launch {
            Log.i(TAG, "ON PAUSE SAVING DRAFT")
            saveDraft(_saveDraftCallback?.invoke())
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler)
    }

    suspend fun saveDraft(draft: DraftableSubmitInvoiceEntity?): Result<Int?> {
        return draft?.let {
            // For example, a first save where both ids are null inserts and keeps the returned row
            // id.
            if (draft.draftId == null && activeDraftId == null) {
                draftsRepository.addToDraftedSubmitInvoice(draft).let { result ->
                    if (result.isError) {
                        Result.Error(
                            exception = result.exceptionOrNull()
                                ?: Exception("Something went wrong!")
                        )
                    } else {
                        // A non-error result is read as a Success holding the new row id as a
                        // Long, which is narrowed to Int.
                        activeDraftId = (result as Result.Success<Long>).data.toInt()
                        Result.Success(data = activeDraftId)
                    }
                }
            } else {
                // A draft with its own id is updated as it is, and otherwise the remembered id is
                // copied in; both branches return activeDraftId.
                if (draft.draftId != null) {
                    draftsRepository.updateDraftedSubmitInvoiceRequest(draft)
                } else {
                    draftsRepository.updateDraftedSubmitInvoiceRequest(
                        draft.copy(draftId = activeDraftId)
                    )
                }
                Result.Success(data = activeDraftId)
            }

        } ?: Result.Success(activeDraftId)
    }

    companion object {
        const val TAG = "DraftService : "

        fun attach(
            owner: LifecycleOwner,
            service: DraftService,
            activeDraftId: Int?,
            saveDraftCallback: () -> DraftableSubmitInvoiceEntity?
        ) {
            // These fields are set before addObserver, so any lifecycle callback already sees
            // them.
            service.activeDraftId = activeDraftId
            service._saveDraftCallback = saveDraftCallback
            owner.lifecycle.addObserver(service)
        }
    }
}
