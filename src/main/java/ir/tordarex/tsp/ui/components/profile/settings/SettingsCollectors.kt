/*
 * Suspending function objects that SettingsFragment can launch. Two of them collect view model
 * flows only while the owner is STARTED and hand each Result to handleWithAdvisor with a success
 * handler and MessageSnackbarLauncher; the third reads the selected fiscal id once.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Shows the stored invoice counter while the owner is STARTED. A count the field already shows is
 * skipped, so the field's own watcher, which stores what is typed, does not get its text reset.
 */
internal class ObserveInvoiceCounter(
    private val flow: Flow<Result<Int>>,
    private val owner: LifecycleOwner,
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Compares against the field's text at each emission: if the field shows 12 and 12
            // arrives, that emission is dropped. A Result without a value gives null, which never
            // equals the text, so it always reaches the advisor.
            flow.filter { it.getOrNull()?.toString() != fragment.binding.editTextInvoiceCounter.text.toString() }
                .collectLatest {
                    it.handleWithAdvisor(InvoiceCounterTextUpdater(fragment), MessageSnackbarLauncher(fragment))
                }
        }
    }
}

/**
 * Renders the account (VAT flag, printer configuration entry) while the owner is STARTED.
 */
internal class CollectAccountWithMeta(
    private val owner: LifecycleOwner,
    private val flow: Flow<Result<AccountWithMeta>>,
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the handling of an older account when a newer one arrives.
            flow.collectLatest {
                it.handleWithAdvisor(AccountMetaObserver(fragment), MessageSnackbarLauncher(fragment))
            }
        }
    }
}

/**
 * Shows the stored active fiscal id.
 */
internal class SettingsFragmentSetup(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no id is stored, the field keeps its text.
        fragment.viewModel.getSelectedFiscalId().getOrNull()?.let {
            fragment.binding.editTextSetActiveFiscalId.setText(it)
        }
    }
}
