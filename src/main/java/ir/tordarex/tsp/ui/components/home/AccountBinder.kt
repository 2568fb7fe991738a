package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.tsp.utils.toDisplayString

/**
 * Binds an [AccountWithMeta] into the fragment view: sets the tax payer name, the formatted
 * TINs line, and a click handler on the profile layout.
 */
internal class AccountBinder(private val fragment: HomeFragment) : (AccountWithMeta) -> Unit {
    /**
     * requireContext throws when the fragment is not attached, so this must only run while it is
     * attached.
     */
    override fun invoke(savedUserModel: AccountWithMeta) {
        // Bind UI to saved user model
        fragment.binding.textViewTaxPayerName.setText(
            savedUserModel.getAvailableNameTrade(
                fragment.requireContext()
            )
        )
        // The TINs line is built from the economic code of the selected tax file only.
        fragment.binding.textViewTaxPayerTins.setText(
            savedUserModel.selectedTaxFileResponse.economicCode.toDisplayString(fragment.requireContext())
        )

        // Set up click listener for profile section
        fragment.binding.layoutTaxpayerProfile.setOnClickListener(ProfileClickListener(fragment))
    }
}
