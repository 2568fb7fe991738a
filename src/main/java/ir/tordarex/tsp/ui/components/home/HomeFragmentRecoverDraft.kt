package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Recovers an invoice draft and navigates to the invoice submission screen.
 * Takes the first pair of config and profile results and, once the lifecycle is at least STARTED,
 * navigates when both succeeded; otherwise, when nothing is loading, resolves advice for the errors.
 * @param recoveredSubmitSources Flow of the user config and user profile results.
 * @param lifecycleOwner Host whose STARTED lifecycle state gates the handling.
 * @param draftedInvoice Drafted invoice passed to the submission screen.
 */
internal suspend fun HomeFragment.collectRecoveredDraft(
    recoveredSubmitSources: Flow<Pair<Result<UserConfigEntity>, Result<AccountWithMeta>>>,
    lifecycleOwner: LifecycleOwner,
    draftedInvoice: DraftableSubmitInvoiceEntity
) {
    // Only the first emitted pair is handled, and later updates are ignored. This suspends until
    // something is emitted, and throws if the flow completes without emitting.
    val recoveredResults = recoveredSubmitSources.first()
    // Handling waits until the host is at least STARTED, so navigation never happens while it is
    // stopped. The block runs once.
    lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
        val (configResult, accountResult) = recoveredResults
        val results = listOf(configResult, accountResult)
        val errorMode = Result.ErrorHandlingMethod.FIRST_ERROR_ONLY
        val advisor = defaultAdvisorChainOfResponsibility
        val successes = results.filter { it is Result.Success }
        val errors = results.filter { it is Result.Error }
        val loadings = results.filter { it is Result.Loading }
        // Both results must be Success to navigate. If either is Loading in the first pair,
        // nothing happens at all, because no later pair is read.
        if (successes.size == results.size) {
            val data = successes.map { (it as Result.Success).data }
            // The indexes follow the order of results, config first and account second.
            val safeConfig = data[0] as UserConfigEntity
            val safeAccount = data[1] as AccountWithMeta
            HomeFragmentDirections.actionHomeFragmentToInvoiceSubmitContainer(
                InsType.NORMAL,
                draftedInvoice,
                safeConfig,
                safeAccount
            ).run { findNavController().navigateSafely(R.id.homeFragment, this) }
        } else if (loadings.isEmpty() && errors.isNotEmpty()) {
            // The advice is resolved and shown as a snackbar.
            when (errorMode) {
                // The mode is fixed, so only the first error is advised, and a config error wins
                // over an account error.
                Result.ErrorHandlingMethod.FIRST_ERROR_ONLY ->
                    listOf(advisor.getExceptionAdvice((errors.first() as Result.Error).exception))
                Result.ErrorHandlingMethod.ALL_ERRORS ->
                    errors.map { advisor.getExceptionAdvice((it as Result.Error).exception) }
            }.forEach(SnackbarShower(this))
        }
    }
}
