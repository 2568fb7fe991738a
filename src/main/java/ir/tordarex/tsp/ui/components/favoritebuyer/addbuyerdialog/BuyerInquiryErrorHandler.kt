/*
 * Decides whether a buyer inquiry failure is handled here: a Retrofit HttpException with code 400
 * shows a short no-results toast and returns true, while any other throwable returns false for the
 * caller to handle.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ir.tordarex.tsp.R
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class BuyerInquiryErrorHandler constructor(
    private val fragment: AddBuyersDialogFragment
) : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        return if (throwable is HttpException && throwable.code() == 400) {
            // The toast runs in the fragment's view lifecycle scope, so it is tied to that view
            // and cancelled along with it.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.inquiry_has_no_results,
                    Toast.LENGTH_SHORT
                ).show()
            }
            true
        } else {
            false
        }
    }
}
