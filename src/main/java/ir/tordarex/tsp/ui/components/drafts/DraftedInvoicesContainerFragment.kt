/*
 * Hosts a two-tab pager of drafted invoices, with an all-drafts tab followed by a pinned tab. Each
 * time the view is created, it builds a fresh ViewPagerAdapter and registers new child fragments
 * with their titles. It then attaches the adapter to the pager and links the tab layout to that
 * pager. DraftsViewModel is obtained lazily through viewModels().
 */
package ir.tordarex.tsp.ui.components.drafts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentDraftedInvoicesBinding
import ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface
import ir.tordarex.tsp.ui.components.drafts.pinned.DraftedInvoicesPinnedFragment
import ir.tordarex.tsp.ui.generic.adapter.ViewPagerAdapter
import ir.tordarex.tsp.utils.setupCustomTabWithViewPager

@AndroidEntryPoint
open class DraftedInvoicesContainerFragment :
    Hilt_DraftedInvoicesContainerFragment<FragmentDraftedInvoicesBinding>(FragmentDraftedInvoicesBinding::inflate),
    DraftedInvoicesContainerFragmentInterface {

    /**
     * When empty, the first tab falls back to R.string.drafts; it must be set before the view is
     * created to take effect.
     */
    override var draftTabName: String = ""

    private val viewModel: DraftsViewModel by viewModels()

    /**
     * The tabs are rebuilt with new child fragment instances whenever the view is recreated, such
     * as after returning from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewPagerAdapter(this).let { adapter ->
            adapter.addFragment(
                DraftedInvoicesAllFragment(),
                draftTabName.ifEmpty { getString(R.string.drafts) }
            )
            adapter.addFragment(
                DraftedInvoicesPinnedFragment(),
                getString(R.string.pinned)
            )
            binding.viewPagerDrafts.adapter = adapter
            binding.tabLayoutDrafts.setupCustomTabWithViewPager(binding.viewPagerDrafts, adapter)
        }
    }
}
