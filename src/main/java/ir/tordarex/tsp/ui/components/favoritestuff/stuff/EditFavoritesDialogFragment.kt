/*
 * Shows a dialog for editing one favorite item and hands an edited copy back through a callback.
 * The three-argument constructor has to supply the item, the view model and the callback before
 * the view is built, because onViewCreated reads all three. From them the view fills its fields
 * and the category chips, and it follows the view model's category flow to drive the autocomplete
 * suggestions and a loading spinner. The image picker result is stored in imageFile, and submit
 * reads it later. On submit, the chips and fields are read back, matched against the first settled
 * category list, and built into the copy that the callback receives.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogEditFavoritesBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.favoritestuff.management.CategoryAdapter
import ir.tordarex.tsp.utils.selectAllOnFirstFocus
import ir.tordarex.tsp.utils.setShowProgress
import ir.tordarex.tsp.utils.textWithoutCommas
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The no-argument constructor lets the fragment manager recreate the dialog, but that path leaves
 * the lateinit fields unset, so onCreate dismisses it at once.
 */
class EditFavoritesDialogFragment() : DialogFragment() {
    private lateinit var stuff: FavoriteStuffWithMeta
    private lateinit var viewModel: FavoriteStuffViewModel
    /**
     * The callback receives the open dialog and the edited copy. This class never dismisses after
     * calling it, so closing is left to the callback.
     */
    private lateinit var updateFavoriteStuffCallback: (DialogInterface, FavoriteStuffWithMeta) -> Unit

    constructor(
        stuff: FavoriteStuffWithMeta,
        viewModel: FavoriteStuffViewModel,
        updateFavoriteStuffCallback: (DialogInterface, FavoriteStuffWithMeta) -> Unit
    ) : this() {
        this.stuff = stuff
        this.viewModel = viewModel
        this.updateFavoriteStuffCallback = updateFavoriteStuffCallback
    }

    private var _binding: DialogEditFavoritesBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG: String = "EditFavoritesDialogFragment"
    }


    /**
     * Stays null until the picker returns RESULT_OK. On submit, a non-null value replaces favImage
     * with its string form.
     */
    var imageFile: Uri? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. The picker intent launched from layoutStuffImageSelect reports
     * back here.
     */
    private val startForProfileImageResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data

        // Any other result code, such as a cancelled pick, leaves both the preview and imageFile
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            imageFile = data?.data!!
            binding.imageViewUploadPreview.setImageURI(data?.data!!)
            binding.textViewUploadInfo.text = getString(R.string.image_selected)
            binding.textViewUploadInfo.setTextColor(Color.rgb(255, 255, 255))
            // A black background at alpha 80 of 255 dims the image behind the label so the white
            // text stays readable.
            binding.textViewUploadInfo.setBackgroundColor(Color.argb(80, 0, 0, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, so that the large dialog theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which does not keep the stuff, the view model or the
        // callback: it closes, and the user opens it again from the list.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without the container; DialogFragment places the returned root
        // inside its dialog.
        _binding = DialogEditFavoritesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            dialog?.dismiss()
        }

        binding.layoutTopbar.textViewTitle.text = getString(R.string.edit_favorite_stuff)

        binding.textViewStuffTitle.text = stuff.favoriteStuffEntity.refStuff?.sstt

        // The stored fee is cut to a whole number for display, so 12500.75 shows as 12500, and a
        // null fee shows 0. The discount below works the same way.
        binding.editTextStuffFee.setText(
            (stuff.favoriteStuffEntity.fee?.toLong() ?: 0).toString()
        )

        binding.editTextStuffDis.setText(
            (stuff.favoriteStuffEntity.dis?.toLong() ?: 0).toString()
        )

        binding.editTextFavSstid.setText(stuff.favoriteStuffEntity.favSstid)
        binding.editTextStuffName.setText(stuff.favoriteStuffEntity.favSstt)


        binding.editTextStuffName.requestFocusFromTouch()
        binding.editTextStuffDis.selectAllOnFirstFocus()

        if (!stuff.favoriteStuffEntity.favImage.isNullOrEmpty()) {
            var favImagedUrl = stuff.favoriteStuffEntity.favImage ?: ""
            // Relative image paths are served by the panel API host
            if (favImagedUrl.startsWith("/")) {
                // A relative path such as "/img/a.png" gets the portal URL prefixed; a path that
                // does not start with a slash is loaded as it stands.
                favImagedUrl = ir.tordarex.constants.BuildConfig.TSP_PORTAL_URL + favImagedUrl
            }
            Glide.with(this)
                .load(favImagedUrl)
                .centerCrop()
                .into(binding.imageViewUploadPreview)
            binding.textViewUploadInfo.setTextColor(Color.rgb(255, 255, 255))
            binding.textViewUploadInfo.setBackgroundColor(Color.argb(80, 0, 0, 0))
        }

        // The picker crops to a 1:1 square and applies a compress limit of 2048. Its intent is
        // launched through startForProfileImageResult, which updates the preview.
        binding.layoutStuffImageSelect.setOnClickListener {
            ImagePicker.with(this)
                .crop(1f, 1f)
                .compress(2048)
                .createIntent { intent ->
                    startForProfileImageResult.launch(intent)
                }
        }

        // The group starts hidden when there are no categories; addChipToGroup makes it visible
        // again once a chip is added.
        if (stuff.categories.isEmpty()) {
            binding.chipGroupCategories.visibility = View.GONE
        } else {
            stuff.categories.forEach { addChipToGroup(it.name) }
        }

        // The switch is on only when the stock count is above zero. A missing stock entity counts
        // as 0.
        binding.switchInStock.isChecked = (stuff.stockEntity?.stockCount ?: 0) > 0

        binding.buttonSubmitFavStuff.setOnClickListener {
            // Only the fee and the name are required here; an empty discount or sstid field still
            // passes this check.
            if (binding.editTextStuffFee.text.toString().isNotEmpty()
                && binding.editTextStuffName.text.toString().isNotEmpty()
            ) {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.buttonSubmitFavStuff.setShowProgress(true)
                    // The chip texts are the whole selection. Removing a chip drops that category
                    // from the saved copy.
                    val selectedCategoryNames =
                        binding.chipGroupCategories.children.filterIsInstance<Chip>()
                            .map { it.text.toString() }.toList()

                    // This reads the first loaded category state instead of collecting updates.
                    // Selected chips are kept only if a category with that name is in this list. A
                    // typed name whose creation has not yet arrived through the flow is dropped
                    // from the saved item.
                    viewModel.categoriesStateFlow.first { !it.isLoading }.handleWithAdvisor(
                        onSuccess = { allExistingCategories ->
                            val selectedCategories =
                                allExistingCategories.filter { selectedCategoryNames.contains(it.name) }
                            val updatedFavStuff = stuff.copy(
                                favoriteStuffEntity = stuff.favoriteStuffEntity.copy(),
                                categories = selectedCategories,
                                stockEntity = StockEntity(
                                    stockCount = if (binding.switchInStock.isChecked) 1 else 0,
                                    favoriteStuffId = stuff.favoriteStuffEntity.id
                                )
                            )
                            updatedFavStuff.favoriteStuffEntity.apply {
                                // Without a new pick the current image stays.
                                imageFile?.let { favImage = it.toString() }
                                // These writes go to the entity copy made above, not to the held
                                // stuff's entity. The stock entity above saves 1 when the switch
                                // is on and 0 when it is off, so any larger earlier count is not
                                // kept.
                                fee = binding.editTextStuffFee.textWithoutCommas.toDoubleOrZero()
                                dis = binding.editTextStuffDis.textWithoutCommas.toDoubleOrZero()
                                favSstt = binding.editTextStuffName.text.toString()
                                favSstid = binding.editTextFavSstid.text.toString()
                                mu = stuff.favoriteStuffEntity.mu
                            }
                            updateFavoriteStuffCallback(requireDialog(), updatedFavStuff)
                        },
                        onError = { errMessageId ->
                            lifecycleScope.launch { MainActivity.showSnackbar(errMessageId) }
                        }
                    )
                }
            } else {
                // Shown when the fee or the name is empty; in that case nothing is sent to the
                // callback.
                Snackbar.make(
                    binding.root,
                    R.string.please_enter_required_values,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        // One spinner drawable is shared by every category state. onLoading installs and starts it
        // as the end icon, and both onSuccess and onError remove and stop it.
        val categoryLoadingProgressIndicator =
            CircularProgressDrawable(requireContext()).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                setColorSchemeColors(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.md_theme_primary,
                        requireContext().theme
                    )
                )

            }

        // repeatOnLifecycle stops the collection when the fragment falls below STARTED and
        // restarts it on return. collectLatest cancels handling of an older state once a newer one
        // arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoriesStateFlow.collectLatest { result ->
                    result.handleWithAdvisor(
                        onSuccess = { categories ->
                            binding.textInputLayoutAddCategory.endIconDrawable = null
                            binding.textInputLayoutAddCategory.isEndIconVisible = false
                            categoryLoadingProgressIndicator.stop()
                            val existingCategoriesMap = categories.associateBy { it.name }
                            val adapter = CategoryAdapter(
                                requireContext(),
                                existingCategoriesMap.keys.toMutableList()
                            )
                            binding.autoCompleteTextViewAddCategory.setAdapter(adapter)

                            binding.autoCompleteTextViewAddCategory.setOnItemClickListener { _, _, position, _ ->
                                val selectedCategory = adapter.getItem(position)
                                // Chooses a suggestion. A null item is skipped, and the field is
                                // cleared even if the chip turns out to be a duplicate.
                                selectedCategory?.let(::addChipToGroup)
                                binding.autoCompleteTextViewAddCategory.text.clear()
                            }

                            // Handle "Add Custom Category" when user presses "Done" or Enter
                            binding.autoCompleteTextViewAddCategory.setOnEditorActionListener { _, _, _ ->
                                val enteredCategory =
                                    binding.autoCompleteTextViewAddCategory.text.toString().trim()
                                // Input is trimmed first, so a name made only of spaces adds
                                // nothing.
                                if (enteredCategory.isNotEmpty()) {
                                    // Create the category if it doesn't exist yet
                                    if (existingCategoriesMap[enteredCategory] == null) {
                                        // The lookup uses the name map from the latest successful
                                        // state, so a name already in it is not created again. New
                                        // creations reach the chips' save path only after the flow
                                        // delivers them.
                                        viewModel.createCategory(enteredCategory)
                                    }
                                    // Adding the name to the local adapter lets it appear in
                                    // suggestions before the flow refreshes.
                                    adapter.addItem(enteredCategory)
                                    addChipToGroup(enteredCategory)
                                    binding.autoCompleteTextViewAddCategory.text.clear()
                                }
                                // Returning true consumes every editor action, including one on
                                // empty input.
                                true
                            }

                        },
                        onError = { messageId ->
                            binding.textInputLayoutAddCategory.endIconDrawable = null
                            binding.textInputLayoutAddCategory.isEndIconVisible = false
                            categoryLoadingProgressIndicator.stop()
                            lifecycleScope.launch { MainActivity.showSnackbar(messageId) }
                        },
                        onLoading = {
                            binding.textInputLayoutAddCategory.endIconDrawable =
                                categoryLoadingProgressIndicator
                            binding.textInputLayoutAddCategory.isEndIconVisible = true
                            categoryLoadingProgressIndicator.start()
                        }
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Category operation results are collected but not acted upon
                viewModel.categoryOperationFlow.collectLatest { }
            }
        }
    }

    /**
     * Adds a removable chip unless the group already holds a chip with exactly the same text, in
     * which case a short snackbar is shown instead.
     */
    private fun addChipToGroup(category: String) {
        val chipGroup = binding.chipGroupCategories
        // Check if the category already exists in the ChipGroup
        val existingCategories =
            chipGroup.children.filterIsInstance<Chip>().map { it.text }

        if (category in existingCategories) {
            Snackbar.make(binding.root, getString(R.string.category_already_added), Snackbar.LENGTH_SHORT).show()
            return
        }

        val chip = Chip(requireContext()).apply {
            text = category
            isCloseIconVisible = true
            setOnCloseIconClickListener {
                // After removing the chip, the group is hidden again if no chips remain.
                chipGroup.removeView(this)
                // Hide the ChipGroup if there are no chips left
                binding.chipGroupCategories.visibility =
                    if (chipGroup.children.any { it is Chip }) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
        chipGroup.addView(chip)

        // Needed because the group may have been hidden at startup when the item had no
        // categories.
        binding.chipGroupCategories.visibility = View.VISIBLE
    }

}
