/*
 * Shows the saved user's profile. The view model's saved-user flow is collected while the view is
 * at least started. Each emitted result either fills the profile text fields from the account and
 * the selected tax file, or shows its failure in a snackbar. The fragment keeps no state of its
 * own beyond the view model and the binding created through FragmentProfileBinding::inflate.
 */
package ir.tordarex.tsp.ui.components.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentProfileBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment :
    Hilt_ProfileFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation on
     * configuration changes.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flow is fetched once per view creation, outside the repeat block, so every restart
        // of collection resubscribes to the same flow object instead of asking the view model
        // again.
        val savedUserModel = viewModel.getSavedUserModel()
        // The view's lifecycle scope ends with the view, so the binding is never touched after the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED. It is cancelled on stop and starts
            // again from the flow on the next start, so results are not applied to a hidden
            // screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older result once a newer one arrives.
                savedUserModel.collectLatest { resultUser ->
                    resultUser.handleWithAdvisor(onSuccess = { user ->
                        if (user.account.firstName.isNullOrEmpty() && user.account.lastName.isNullOrEmpty()) {
                            // Both name parts are null or empty here, for example firstName "" and
                            // lastName null. The single name field then shows the user's trade
                            // name, and the last-name row is hidden.
                            binding.textViewName.setText(user.getAvailableNameTrade(requireContext()))
                            binding.layoutLastName.visibility = View.GONE
                        } else {
                            // At least one name part is set, and a missing part shows "-" instead
                            // of a blank.
                            binding.textViewName.setText(user.account.firstName ?: "-")
                            binding.textViewLastName.setText(user.account.lastName ?: "-")
                        }
                        binding.textViewNationalId.setText(user.account.nationalId ?: "-")

                        binding.textViewInvoiceCountEstimate.setText(user.selectedTaxFileResponse.invoiceCountEstimate)
                        binding.textViewTaxpayerType.setText(
                            if (user.selectedTaxFileResponse.taxpayerType == "individual")
                                getString(R.string.person)
                            else
                                getString(R.string.corpration)
                        )
                        binding.textViewStatus.setText(
                            if (user.selectedTaxFileResponse.registrationStatus == "completed")
                                getString(R.string.filing)
                            else
                                getString(R.string.in_progress)
                        )
                        binding.textViewTaxpayerId.setText(user.selectedTaxFileResponse.id.toString())
                        binding.textViewProvince.setText(user.selectedTaxFileResponse.province)
                        binding.textViewCity.setText(user.selectedTaxFileResponse.city)
                        binding.textViewPostalCode.setText(user.selectedTaxFileResponse.postalCode)
                        binding.textViewAddress.setText(user.selectedTaxFileResponse.address)
                        binding.textViewLandlinePhoneNumber.setText(user.selectedTaxFileResponse.landlinePhoneNumber)
                        binding.textViewFaxNumber.setText(user.selectedTaxFileResponse.faxNumber)
                        binding.textViewEmail.setText(user.selectedTaxFileResponse.email)
                        binding.textViewTaxpayerType.setText(
                            if (user.selectedTaxFileResponse.taxpayerType == "individual")
                                getString(R.string.person)
                            else
                                getString(R.string.corpration)
                        )

                        if (listOf("iranian", "foreigner").contains(user.selectedTaxFileResponse.taxpayerType)) {
                            // The gender and nationality rows are shown only for the taxpayer
                            // types "iranian" and "foreigner". For any other type, their
                            // visibility is left as it was.
                            binding.layoutIndividualSpecificFields.visibility = View.VISIBLE
                            // Any gender other than "female", null included, is shown as male.
                            binding.textViewGender.setText(
                                if (user.account.gender == "female")
                                    getString(R.string.female)
                                else
                                    getString(R.string.male)
                            )
                            // Inside this branch the type can only be "iranian" or "foreigner", so
                            // the else case means foreigner.
                            binding.textViewNationality.setText(
                                if (user.selectedTaxFileResponse.taxpayerType == "iranian")
                                    getString(R.string.iranian)
                                else
                                    getString(R.string.foreigners)
                            )
                        }
                        binding.textViewMobilePhoneNumber.setText(user.account.phone ?: "-")
                        binding.textViewEconomicCode.setText(user.selectedTaxFileResponse.economicCode)
                        binding.textViewFiscalId.setText(user.selectedTaxFileResponse.selectedFiscalId)

                    }, onError = { fail ->
                        lifecycleScope.launch {
                            // This runs in a new coroutine of the fragment's lifecycleScope, which
                            // lives longer than the view's scope. The collector goes on without
                            // waiting for it.
                            MainActivity.showSnackbar(fail)
                        }
                    })

                }
            }
        }

    }
}
