/*
 * Casts a stored value to a nullable draft invoice result and hands it to the fragment's success
 * and error handlers.
 */
package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.Result
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity

class OnViewCreatedDoOnce(private val value: Any?, private val fragment: HomeFragment): () -> Unit {

    /**
     * A value that is not a Result fails here with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (value
                as Result<DraftableSubmitInvoiceEntity?>)
            .handleWithAdvisor(
                OnViewCreatedSuccess(fragment),
                OnViewCreatedError(fragment)
            )
    }
}
