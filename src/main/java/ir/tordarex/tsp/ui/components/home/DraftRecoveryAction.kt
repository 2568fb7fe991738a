/*
 * Opens the invoice submission screen from home with the drafted invoice, once both the user
 * config and the account have loaded. It reads a pair of results and goes on only when both are
 * Success. If none is Loading and at least one failed, it computes advice for the first error.
 */
package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.navigateSafely
import androidx.navigation.fragment.findNavController

/**
 * Navigates to the invoice submission screen with the drafted invoice once both the user
 * config and the account have loaded successfully.
 */
internal class DraftRecoveryAction(
    private val value: Any,
    private val draftedInvoice: DraftableSubmitInvoiceEntity,
    private val fragment: HomeFragment
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // value must be a Pair of the config result, then the account result. Only the Pair type
        // is checked here; the element types are checked when the success data is cast below.
        val (configResult, accountResult) = value as Pair<Result<UserConfigEntity>, Result<AccountWithMeta>>
        val results = listOf(configResult, accountResult)
        val errorHandlingMethod = Result.ErrorHandlingMethod.FIRST_ERROR_ONLY
        val advisor = defaultAdvisorChainOfResponsibility
        val successes = results.filterIsInstance<Result.Success<*>>()
        val errors = results.filterIsInstance<Result.Error>()
        val loadings = results.filterIsInstance<Result.Loading>()
        // Both results must succeed. For example, one Success and one Loading gives 1 of 2, so
        // neither branch runs.
        val allSucceeded = successes.size == results.size
        val isLoading = loadings.isNotEmpty()
        val hasError = errors.isNotEmpty()
        if (allSucceeded) {
            // The data keeps the order of results, so index 0 is the config and index 1 is the
            // account.
            val data = successes.map { it.data }
            val configEntity = data[0] as UserConfigEntity
            val meta = data[1] as AccountWithMeta
            fragment.findNavController().navigateSafely(
                R.id.homeFragment,
                HomeFragmentDirections.actionHomeFragmentToInvoiceSubmitContainer(
                    InsType.NORMAL,
                    draftedInvoice,
                    configEntity,
                    meta,
                )
            )
        } else if (!isLoading && hasError) {
            // Advice is computed but not shown on this path
            when (errorHandlingMethod) {
                // If both loads failed, only the config error gets advice, because it comes first
                // in results.
                Result.ErrorHandlingMethod.FIRST_ERROR_ONLY ->
                    listOf(advisor.getExceptionAdvice(errors.first().exception))
                Result.ErrorHandlingMethod.ALL_ERRORS ->
                    errors.map { advisor.getExceptionAdvice(it.exception) }
            }
        }
    }
}
