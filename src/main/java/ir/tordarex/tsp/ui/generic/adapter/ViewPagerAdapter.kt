package ir.tordarex.tsp.ui.generic.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of titled fragments for a ViewPager2, kept in the host fragment's child fragment manager
 * so they go with it. Each added fragment gets its own item id, so pages added after
 * [clearFragments] are created anew.
 */
class ViewPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()
    private val ids = mutableListOf<Long>()
    private var nextId = 0L

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        ids.add(nextId++)
    }

    fun clearFragments() {
        fragments.clear()
        titles.clear()
        ids.clear()
    }

    fun getTitle(position: Int): String = titles[position]

    /**
     * The page shown at [position]: one that the fragment manager restored under the adapter's tag
     * ("f" and the item id) stands in for the one added.
     */
    fun getItemAt(position: Int): Fragment =
        fragment.childFragmentManager.findFragmentByTag("f${ids[position]}") ?: fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = itemId in ids
}
