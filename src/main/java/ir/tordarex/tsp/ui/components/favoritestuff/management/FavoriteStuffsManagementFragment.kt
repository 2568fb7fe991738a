/*
 * Lists goods from FavoriteStuffManagementViewModel and lets the user add one to favorites through
 * a bottom-sheet dialog. Each search source (debounced typing, swipe refresh, the first load and
 * barcode input caught by BarcodeInputWatcher) goes through doSearch, which asks the view model
 * for a page or a keyword match. Results arrive on listOfStuffStateFlow and set the skeleton, the
 * empty label, the list and the refresh spinner. Adding a favorite runs from the dialog callback
 * to submitFavorite, and the outcome comes back on submitDoneChannelReceiver, where the dialog
 * saved by that callback is closed on success.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentFavoriteStuffsManagementBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.BarcodeInputWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoriteStuffsManagementFragment :
    Hilt_FavoriteStuffsManagementFragment<FragmentFavoriteStuffsManagementBinding>(FragmentFavoriteStuffsManagementBinding::inflate) {

    /**
     * Scoped to this fragment, and the same instance is passed to every
     * AddToFavoritesDialogFragment opened from the list.
     */
    private val viewModel: FavoriteStuffManagementViewModel by viewModels()
    
    /**
     * Created in the first onResume after a view is made and cleared in onDestroyView, so each
     * view gets one watcher.
     */
    private var barcodeWatcher: BarcodeInputWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- تنظیمات اولیه ---
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                doSearch(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = true
        })
        // The button only shows a hint. Scans are caught by the watcher attached in onResume.
        binding.searchStuffByBarcode.setOnClickListener {
            Snackbar.make(
                binding.root,
                R.string.barcode_scanner_activated,
                Snackbar.LENGTH_SHORT
            ).show()
        }


        // --- مدیریت کانال رویداد افزودن به علاقه‌مندی‌ها ---
        var openedDialog: DialogInterface? = null
        // openedDialog is set by the dialog callback just before submitFavorite, so a true result
        // can close that sheet. On false the sheet is left open and only the error snackbar
        // appears.
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector runs in the view's scope without repeatOnLifecycle, so results are
            // handled even while the fragment is stopped, until the view is destroyed.
            viewModel.submitDoneChannelReceiver.collectLatest {
                if (it) {
                    openedDialog?.dismiss()
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        R.string.added_successfully,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        R.string.something_went_wrong,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // --- تنظیمات RecyclerView و دریافت داده ---
        val rcAdapterGoods = StuffListAdapter { stuffItem ->
            val bottomSheetDialog = AddToFavoritesDialogFragment(
                stuff = stuffItem,
                viewModel = viewModel,
                addFavoriteStuffCallback = { dialog, domain, nameList, stockEntity ->
                    openedDialog = dialog
                    viewModel.submitFavorite(domain, nameList, stockEntity)
                }
            )
            // The sheet is shown on childFragmentManager, so it is tied to this fragment rather
            // than to the activity.
            bottomSheetDialog.show(childFragmentManager, AddToFavoritesDialogFragment.TAG)
        }
        binding.recyclerViewDialogFavors.adapter = rcAdapterGoods
        binding.recyclerViewDialogFavors.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )

        // --- مشاهده وضعیت لیست کالاها ---
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // list updates only touch the UI while it is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listOfStuffStateFlow.collectLatest { result ->
                    result.handleWithAdvisor(
                        onSuccess = { data ->
                            binding.skeletonLayout.stopLoading() // ۱. اسکلت لودینگ را متوقف کن
                            binding.skeletonLayout.visibility = View.GONE
                            binding.textViewNoResultFound.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                            rcAdapterGoods.submitList(data)
                            binding.recyclerViewDialogFavors.visibility = View.VISIBLE
                            binding.layoutSwipeContainer.isRefreshing = false
                        },
                        onError = { messageRes ->
                            val message = requireContext().resources.getString(messageRes)
                            lifecycleScope.launch {
                                // This coroutine is launched in the fragment's lifecycleScope
                                // rather than the view's, so it runs apart from the collector.
                                MainActivity.showSnackbar(message)
                            }
                            binding.recyclerViewDialogFavors.visibility = View.VISIBLE
                            binding.layoutSwipeContainer.isRefreshing = false
                            binding.skeletonLayout.stopLoading()
                            binding.skeletonLayout.visibility = View.GONE
                        },
                        onLoading = {
                            binding.textViewNoResultFound.visibility = View.GONE
                            binding.recyclerViewDialogFavors.visibility = View.GONE
                            binding.skeletonLayout.startLoading()
                            binding.skeletonLayout.visibility = View.VISIBLE
                        }
                    )
                }
            }
        }

        // --- تنظیمات جستجو و رفرش ---
        var searchDebounceJob: Job? = null
        // A SearchView holds one query listener, so this one replaces the listener set at the top
        // of onViewCreated. searchDebounceJob is shared across calls and holds the pending search.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView run its default submit action. Searches come
            // only from the change listener below.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                searchDebounceJob?.cancel() // لغو کار قبلی
                // Each change cancels the pending job and starts a new one. Typing "m", "mi",
                // "milk" within a second therefore searches only "milk", once, a second after the
                // last change. Clearing the box also searches, with empty text, which reloads page
                // 1.
                searchDebounceJob = lifecycleScope.launch {
                    delay(1000) // صبر کردن برای 1 ثانیه
                    newText?.let { doSearch(it) }
                }
                return true
            }
        })


        // A refresh reruns the current query. The spinner is cleared in both onSuccess and onError.
        binding.layoutSwipeContainer.setOnRefreshListener {
            doSearch(binding.searchView.query.toString())
        }

        // --- بارگذاری اولیه داده‌ها ---
        doSearch(binding.searchView.query.toString())
    }

    override fun onResume() {
        super.onResume()

        // اتصال watcher فقط یک بار انجام می‌شود
        if (barcodeWatcher == null) {
            // The null check stops repeated resumes from stacking watchers on the same root.
            // Detected barcodes go through the same doSearch path as typed text.
            barcodeWatcher = BarcodeInputWatcher.attach(
                rootView = binding.root,
                inputTimeout = 90L,
                onBarcodeDetected = { barcode ->
                    doSearch(barcode)
                },
                targetView = binding.searchStuffByBarcode
            )
        }
        // Focus is requested on every resume, so scanner input reaches the watcher again after
        // returning to this screen.
        barcodeWatcher?.requestFocus()

        // This hint appears on every resume, not only the first.
        Snackbar.make(
            binding.root,
            R.string.barcode_scanner_activated,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onDestroyView() {
        // Dropping the reference makes the next view's onResume attach a new watcher bound to that
        // view's root.
        barcodeWatcher = null
        super.onDestroyView()
    }

    /**
     * Empty text loads the first unfiltered page. Any other text is a keyword search, flagged as a
     * barcode search when every character is a digit (TextUtils.isDigitsOnly uses
     * Character.isDigit). For example, "6260100" searches by barcode and "milk 2" by name.
     */
    fun doSearch(text: String) {
        if (text.isEmpty()) {
            viewModel.getPagedStuff(page = 1)
        } else {
            viewModel.getStuffByKeyword(
                keyword = text,
                searchByBarcode = TextUtils.isDigitsOnly(text)
            )
        }
    }

}
