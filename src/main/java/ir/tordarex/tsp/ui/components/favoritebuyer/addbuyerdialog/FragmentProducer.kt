/*
 * Returns the same fragment on every invocation, as a () -> Fragment producer.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.fragment.app.Fragment

internal class FragmentProducer constructor(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
