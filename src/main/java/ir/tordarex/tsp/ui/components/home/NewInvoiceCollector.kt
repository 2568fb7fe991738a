/*
 * Collects a flow of account results while the owner is at least STARTED. For each emission it
 * asks the home fragment's view model for a new invoice counter. It then builds an initial invoice
 * from the user config, the emitted account's economic code and the counter, and navigates from
 * home to the invoice submit container. Errors from either result go to MainActivity's snackbar,
 * and exceptions in the counter step become a fixed-message Snackbar. collect() suspends until the
 * owner's lifecycle is destroyed.
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewInvoiceCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment,
    private val userConfig: UserConfigEntity,
    private val userProfile: AccountWithMeta,
) {
    suspend fun collect() {
        // The block restarts each time the owner reaches STARTED and is cancelled when it drops
        // below, so nothing is collected while stopped.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer emission cancels the block still running for an older one, so only the
            // latest response can lead to navigation.
            flow.collectLatest { response ->
                lateinit var savedUserModel: AccountWithMeta
                // The unchecked cast assumes each emission is a Result of AccountWithMeta. If the
                // first callback never stores the account, reading savedUserModel below throws
                // UninitializedPropertyAccessException, which the catch also reports.
                @Suppress("UNCHECKED_CAST")
                (response as Result<AccountWithMeta>).handleWithAdvisor(
                    { savedUserModel = it },
                    {
                        // Launched on the fragment's own scope, so the snackbar is not cancelled
                        // when collectLatest restarts.
                        fragment.lifecycleScope.launch {
                            MainActivity.showSnackbar(it)
                        }
                    }
                )

                // A missing fid or tins in the user config surfaces here as an exception
                try {
                    fragment.viewModel.getNewInvoiceCounter().handleWithAdvisor(
                        {
                            val initialInvoice = InvoiceSubmitUseCase.getInitialInvoice(
                                userConfig.backendUserInty!!,
                                userConfig.backendUserInp!!,
                                savedUserModel.selectedTaxFileResponse.economicCode,
                                it.toPlainString()
                            )

                            // The constructor's userProfile, not the account from the flow, is
                            // passed as the navigation argument.
                            val action = HomeFragmentDirections.actionHomeFragmentToInvoiceSubmitContainer(
                                InsType.NORMAL,
                                initialInvoice,
                                userConfig,
                                userProfile
                            )
                            fragment.findNavController().navigateSafely(R.id.homeFragment,action)
                        },
                        {
                            fragment.lifecycleScope.launch {
                                MainActivity.showSnackbar(it)
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Unlike the other errors, this message is shown directly on the fragment's
                    // root view.
                    Snackbar.make(fragment.binding.root, fragment.getString(R.string.fid_or_tins_is_null), Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
