package ir.tordarex.tsp.ui.components.home

import androidx.fragment.app.Fragment

/**
 * Passes the owning fragment as the viewModels() owner.
 * @receiver Fragment that owns this delegate.
 * @return Supplier of the fragment used as the store owner when none is supplied.
 */
private fun Fragment.ViewModelSelfProducer(): () -> Fragment = { this }
