package ir.tordarex.tsp.ui.components.report

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentInvoicesContainerBinding
import ir.tordarex.tsp.ui.generic.adapter.ViewPagerAdapter
import ir.tordarex.tsp.ui.generic.component.BaseFragment
import ir.tordarex.tsp.utils.setupCustomTabWithViewPager

class InvoicesContainerFragment : BaseFragment<FragmentInvoicesContainerBinding>(
    FragmentInvoicesContainerBinding::inflate
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Switching tabs does not rerun onPrepareMenu by itself; this listener invalidates the
        // menu so the filter item's visibility follows the selected tab.
        setupTabListenerForMenuInvalidation()
    }

    private fun setupTabs() {
        // ایجاد نمونه‌هایی از Fragment‌های تب‌ها
        val submittedFragment = InvoicesReportFragment()
        val temporaryFragment = TemporaryInvoicesFragment()

        // تنظیم و نگهداری ViewPager
        val adapter = ViewPagerAdapter(this).apply {
            // The order of insertion sets the tab positions: submitted is at 0 and temporary is at
            // 1. The menu code maps selectedTabPosition back to these items.
            addFragment(submittedFragment, getString(R.string.submitted_invoices))
            addFragment(temporaryFragment, getString(R.string.temporary_invoices))
        }

        // مدیریت منوی Toolbar (دکمه فیلتر)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_filter, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val menuItem = menu.findItem(R.id.menu_item_filter)
                // چک می‌کنیم که آیا فرگمنتِ فعلی "temporaryFragment" هست یا خیر
                val currentFragment = adapter.getItemAt(binding.tabsInvoicesManagement.selectedTabPosition)
                if (currentFragment is TemporaryInvoicesFragment) {
                    // اگر تب فعلی "فاکتورهای موقت" است، دکمه فیلتر را مخفی کن
                    menuItem.isVisible = false
                } else {
                    // در غیر این صورت، آن را نمایش بده
                    menuItem.isVisible = true
                    // و مطمئن شو که کلیکش هم کار می‌کند
                    menuItem.actionView?.findViewById<Button>(R.id.button_filter)?.setOnClickListener {
                        // The tab is looked up again at click time. If the fragment is not a
                        // ToggleMenuFragment, the click does nothing.
                        val fragment = adapter.getItemAt(binding.tabsInvoicesManagement.selectedTabPosition) as? ToggleMenuFragment
                        fragment?.toggleFiltersModal()
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.menu_item_filter) {
                    // 💡 چک می‌کنیم که فرگمنت فعلی آیا مجاز به نمایش فیلتر هست یا نه
                    val currentFragment = adapter.getItemAt(binding.tabsInvoicesManagement.selectedTabPosition) as? ToggleMenuFragment
                    currentFragment?.toggleFiltersModal()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // اتصال نهایی
        binding.viewPagerInvoicesManagement.adapter = adapter
        binding.tabsInvoicesManagement.setupCustomTabWithViewPager(binding.viewPagerInvoicesManagement, adapter)
    }

    /**
     * 💡 یک لیسنر جدید برای TabLayout تعریف می‌کنیم.
     * هر بار که کاربر بین تب‌ها جابجا شود، این تابع صدا زده شده و از متد invalidateMenu استفاده می‌کند
     * تا onPrepareMenu دوباره اجرا شده و آیتم منوی فیلتر (مخفی/نمایان) به‌روز شود.
     */
    private fun setupTabListenerForMenuInvalidation() {
        binding.tabsInvoicesManagement.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // این متد هر بار که کاربر روی یک تب کلیک می‌کند، فراخوانی می‌شود.
                requireActivity().invalidateMenu()
            }
            // Reselecting keeps the same tab, so the menu needs no refresh.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
