/*
 * Wraps a fixed fragment as a function that returns it on each call.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.fragment.app.Fragment

private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
