/*
 * Returns the same wrapped fragment on every call.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
