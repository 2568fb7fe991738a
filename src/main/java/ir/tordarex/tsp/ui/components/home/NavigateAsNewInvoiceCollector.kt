/*
 * Reacts once to a combined user-config and account result. It either sends the home screen toward
 * invoice creation or reports an error. invokeSuspend reads the flow's first pair, then suspends
 * until the lifecycle owner is at least STARTED before touching the fragment. If both results
 * succeed, it either hands off to NavigateAsNewInvoiceUserProfileCollector or navigates to invoice
 * type selection. If none is loading and one failed, the advice ids go to
 * NavigateAsNewInvoiceMessage.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST", "KotlinConstantConditions", "UNUSED_VARIABLE")
class NavigateAsNewInvoiceCollector(
    private val flow: Flow<Pair<Result<UserConfigEntity>, Result<AccountWithMeta>>>,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: HomeFragment
) {

    suspend fun invokeSuspend() {
        // Only the first emission is read, so if it still holds a Loading result neither branch
        // below runs and no later value is awaited.
        val value = this.flow.first()
        this.lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            val (userConfig, userProfileResult) = value
            val results = listOf(userConfig, userProfileResult)
            val errorHandlingMethod = Result.ErrorHandlingMethod.FIRST_ERROR_ONLY
            val advisor = defaultAdvisorChainOfResponsibility

            val successes = results.filterIsInstance<Result.Success<*>>()
            val errors = results.filterIsInstance<Result.Error>()
            val loadings = results.filterIsInstance<Result.Loading>()

            // results always has two entries, so a Success plus an Error gives 1 != 2 and falls
            // through to the error check.
            val allSuccessful = successes.size == results.size
            val isLoading = loadings.isNotEmpty()
            val hasError = errors.isNotEmpty()

            if (allSuccessful) {
                val data = successes.map { it.data }
                // Because both entries succeeded, filterIsInstance kept the list order: index 0 is
                // the config and index 1 is the account.
                val entity = data[0] as UserConfigEntity
                val meta = data[1] as AccountWithMeta
                // The profile is fetched first only when both backend fields are set; otherwise
                // the user goes straight to invoice type selection.
                if (entity.backendUserInty != null && entity.backendUserInp != null) {
                    val userProfile = fragment.viewModel.getUserProfile()
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    viewLifecycleOwner.lifecycleScope.launch {
                        NavigateAsNewInvoiceUserProfileCollector(viewLifecycleOwner, userProfile, fragment, entity, meta).invokeSuspend()
                    }
                } else {
                    val directions = HomeFragmentDirections.actionHomeFragmentToInvoiceTypeSelectionFragment()
                    fragment.findNavController().navigateSafely(R.id.homeFragment, directions)
                }
            } else if (!isLoading && hasError) {
                // The advice ids are computed and shown to the user as messages
                val advices = when (errorHandlingMethod) {
                    // errorHandlingMethod is fixed to FIRST_ERROR_ONLY, so this branch always runs
                    // and shows one message even when both results failed.
                    Result.ErrorHandlingMethod.FIRST_ERROR_ONLY -> listOf(advisor.getExceptionAdvice(errors.first().exception))
                    Result.ErrorHandlingMethod.ALL_ERRORS -> errors.map { advisor.getExceptionAdvice(it.exception) }
                }
                advices.forEach(NavigateAsNewInvoiceMessage(fragment))
            }
        }
    }
}
