/*
 * Hosts two pages in a swipeable tab pager: a favorite stuffs list and a management page for
 * adding items, each titled from a string resource. When the view is created it builds the
 * adapter, adds both pages in order and sets it on the pager. It then links the tab strip to that
 * pager and adapter.
 */
package ir.tordarex.tsp.ui.components.favoritestuff

import android.os.Bundle
import android.view.View

import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentFavoritesBinding
import ir.tordarex.tsp.ui.components.favoritestuff.management.FavoriteStuffsManagementFragment
import ir.tordarex.tsp.ui.components.favoritestuff.stuff.FavoriteStuffsFragment
import ir.tordarex.tsp.ui.generic.adapter.ViewPagerAdapter
import ir.tordarex.tsp.ui.generic.component.BaseFragment
import ir.tordarex.tsp.utils.setupCustomTabWithViewPager

class FavoritesContainerFragment :
    BaseFragment<FragmentFavoritesBinding>(FragmentFavoritesBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view gets a new adapter holding new page
        // fragments.
        setupTabs()
    }

    private fun setupTabs() {
        val viewPagerAdapter = ViewPagerAdapter(
            this
        ).also { viewPagerAdapter ->
            viewPagerAdapter.addFragment(
                FavoriteStuffsFragment(),
                getString(R.string.favorite_stuff)
            )
            // The order of addFragment calls sets the page order: the favorites list first, the
            // management page second.
            viewPagerAdapter.addFragment(
                FavoriteStuffsManagementFragment(),
                getString(R.string.add_fav_good_item)
            )
        }
        binding.apply {
            viewPagerFavoritesManagement.adapter = viewPagerAdapter
            // Runs after the pager has its adapter, and passes that same adapter instance along
            // with the pager.
            tabsFavoritesManagement.setupCustomTabWithViewPager(
                viewPagerFavoritesManagement,
                viewPagerAdapter
            )
        }
    }

}
