/*
 * Wraps a fragment in a supplier that returns that same fragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.fragment.app.Fragment

private fun fragmentOwnerProducer(fragment: Fragment) = fun(): Fragment { return fragment }
