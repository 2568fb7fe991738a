package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.Result

class OnViewCreatedDoOnce(private val value: Any?, private val fragment: HomeFragment): () -> Unit {

    /**
     * A null or non-Result value makes the cast throw before either handler runs.
     */
    override fun invoke() {
        (value
                as Result)
            .handleWithAdvisor(
                OnViewCreatedSuccess(fragment),
                OnViewCreatedError(fragment)
            )
    }
}
