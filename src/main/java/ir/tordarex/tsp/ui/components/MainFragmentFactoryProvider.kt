/*
 * Builds fragments through injected providers instead of reflection when the requested class name
 * is exactly HomeFragment's or DraftedInvoicesContainerFragment's. Every other name goes to the
 * default FragmentFactory path.
 */
package ir.tordarex.tsp.ui.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface
import ir.tordarex.tsp.di.ui.HomeFragmentInterface
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesContainerFragment
import ir.tordarex.tsp.ui.components.home.HomeFragment
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class MainFragmentFactoryProvider @Inject constructor(
    private val homeFragmentProvider: Provider<HomeFragmentInterface>,
    private val draftedInvoicesContainerProvider: Provider<DraftedInvoicesContainerFragmentInterface>
) : FragmentFactory() {

    /**
     * Matching uses the exact class name, so a subclass's name falls through to super.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        // The cast throws ClassCastException if the bound implementation is not a Fragment.
        HomeFragment::class.java.name -> homeFragmentProvider.get() as Fragment
        DraftedInvoicesContainerFragment::class.java.name -> draftedInvoicesContainerProvider.get() as Fragment
        else -> super.instantiate(classLoader, className)
    }
}
