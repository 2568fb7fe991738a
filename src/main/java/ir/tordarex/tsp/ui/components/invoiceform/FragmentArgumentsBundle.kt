/*
 * Returns the fragment's arguments bundle on each call and throws IllegalStateException when the
 * fragment has no arguments.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsBundle(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
