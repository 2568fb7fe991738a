/*
 * Shows a dialog where the user fills in price, discount, name, id, an optional square image and
 * categories for a favorite stuff, then hands the built SubmitFavoriteStuff to the caller's
 * callback. The stuff pre-fills the name and id fields. The view model's category state drives
 * three things: the autocomplete suggestions, a spinner shown as the input's end icon while
 * loading, and the list of category entities sent on submit. Categories the user picks become
 * removable chips, and on submit their texts are matched back to the loaded entities by name. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogAddToFavoritesBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.selectAllOnFirstFocus
import ir.tordarex.tsp.utils.setShowProgress
import ir.tordarex.tsp.utils.textWithoutCommas
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The no-argument constructor exists for the fragment manager. On that path the lateinit fields
 * below are never set.
 */
class AddToFavoritesDialogFragment() : DialogFragment() {
    /**
     * The favorite stuff reference.
     */
    private lateinit var stuff: FavoriteStuffEntity

    /**
     * Viewmodel used for communication with the
     * server.
     */
    private lateinit var viewModel: FavoriteStuffManagementViewModel

    /**
     * When clicked on add button.
     */
    private lateinit var addFavoriteStuffCallback: (
        dialog: DialogInterface,
        submitFavoriteStuff: SubmitFavoriteStuff,
        categories: List<FavoriteStuffCategoryEntity>,
        stocks: StockEntity?,
    ) -> Unit

    /**
     * This is the only place that sets stuff, viewModel and the callback. onViewCreated reads
     * stuff and viewModel right away, so an instance built any other way throws
     * UninitializedPropertyAccessException when its view is created.
     */
    constructor(
        stuff: FavoriteStuffEntity,
        viewModel: FavoriteStuffManagementViewModel,
        addFavoriteStuffCallback: (DialogInterface, SubmitFavoriteStuff, List<FavoriteStuffCategoryEntity>, StockEntity?) -> Unit
    ) : this() {
        this.stuff = stuff
        this.viewModel = viewModel
        this.addFavoriteStuffCallback = addFavoriteStuffCallback
    }

    /**
     * This is non-null only from onCreateView until onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: DialogAddToFavoritesBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the URI of the picked image. It stays null until the picker returns RESULT_OK, and it
     * is copied into favImage when the user submits.
     */
    private var imageFile: Uri? = null

    /* ::::::::::::::::::::::: COMPANION OBJECT ::::::::::::::::::::::: */

    companion object {
        const val TAG = "AddToFavoritesDialogFragment"
    }

    /* ::::::::::::::::::::::: INITIALIZING LAUNCHERS ::::::::::::::::::::::: */

    private val startForProfileImageResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data

            // Only a successful pick changes anything. A cancelled picker leaves the earlier
            // preview and imageFile as they were.
            if (resultCode == Activity.RESULT_OK) {
                imageFile = data?.data!!
                binding.imageViewUploadPreview.setImageURI(data.data!!)

                binding.textViewUploadInfo.text =
                    getString(R.string.image_selected)
                // White text on black at alpha 80 of 255 keeps the label readable over the image
                // preview.
                binding.textViewUploadInfo.setTextColor(Color.rgb(255, 255, 255))
                binding.textViewUploadInfo.setBackgroundColor(Color.argb(80, 0, 0, 0))
            }
        }

    /* ::::::::::::::::::::::: FRAGMENT LIFECYCLE ::::::::::::::::::::::: */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate and not
        // in a later callback.
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which does not keep the stuff, the view model or the
        // callback: it closes, and the user opens it again from the list.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            // Closing this way never invokes the submit callback.
            requireDialog().dismiss()
        }

        binding.layoutTopbar.textViewTitle.text =
            getString(R.string.add_to_favorites)

        // The id field is pre-filled only when the favorite id differs from the reference id. When
        // they are equal, including both null, the field starts empty.
        if (stuff.favSstid != stuff.refSstid)
            binding.editTextFavSstid.setText(stuff.favSstid)
        // Uses the favorite's own name first and falls back to the reference stuff's name. If both
        // are null, the field and the title are empty.
        binding.editTextStuffName.setText(stuff.favSstt ?: stuff.refStuff?.sstt)
        binding.textViewStuffTitle.text = stuff.favSstt ?: stuff.refStuff?.sstt
        binding.editTextStuffName.requestFocusFromTouch()
        binding.editTextStuffDis.selectAllOnFirstFocus()

        binding.layoutStuffImageSelect.setOnClickListener {
            // The picker only builds the intent. Launching it through the launcher registered
            // above sends the result back to that callback.
            ImagePicker.with(this)
                .crop(1f, 1f)
                .compress(2048)
                .createIntent { intent ->
                    startForProfileImageResult.launch(intent)
                }
        }

        binding.buttonSubmitFavStuff.setOnClickListener {
            val feeText = binding.editTextStuffFee.text.toString()
            val nameText = binding.editTextStuffName.text.toString()
            if (feeText.isNotEmpty() && nameText.isNotEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.buttonSubmitFavStuff.setShowProgress(true)

                    // Chip texts are read before the suspension on the flow, so the categories
                    // used are the ones selected at the moment of the tap.
                    val selectedCategories = binding.chipGroupCategories
                        .children
                        .filterIsInstance<Chip>()
                        .map { it.text.toString() }
                        .toList()
                    // Takes the first loaded category state instead of collecting further updates.
                    viewModel.categoriesStateFlow.first { !it.isLoading }.handleWithAdvisor({ categories ->
                        val submitFavoriteStuff = SubmitFavoriteStuff(
                            id = null,
                            submissionSstt = stuff.refStuff?.sstt,
                            refStuff = stuff.toBei()
                        ).apply {
                            favImage = imageFile
                            fee = binding.editTextStuffFee.textWithoutCommas
                                .toDoubleOrZero()
                            dis = binding.editTextStuffDis.textWithoutCommas
                                .toDoubleOrZero()
                            favSstt = binding.editTextStuffName.text.toString()
                            favSstid = binding.editTextFavSstid.text.toString()
                            refStuffSstid = stuff.refSstid ?: stuff.refStuff?.sstid
                            mu = stuff.mu
                        }
                        // Chips are matched to the loaded entities by name, and names missing from
                        // the list are dropped. For example, chips "A" and "New" against loaded
                        // [A, B] submit only [A].
                        val categoriesToSubmit = categories.filter {
                            selectedCategories.contains(it.name)
                        }
                        // The stocks argument is always null from this dialog. The dialog itself
                        // is passed so the callback decides when to dismiss it.
                        addFavoriteStuffCallback.invoke(
                            requireDialog(),
                            submitFavoriteStuff,
                            categoriesToSubmit,
                            null
                        )
                    }, { message ->
                        lifecycleScope.launch {
                            MainActivity.showSnackbar(message)
                        }
                    })
                }
            }
            else {
                // When fee or name is empty, nothing is submitted and the user gets a long
                // snackbar.
                Snackbar.make(binding.root, R.string.please_enter_required_values, Snackbar.LENGTH_LONG).show()
            }
        }

        // Observing categories from the server.
        val categoryLoadingProgressIndicator =
            CircularProgressDrawable(requireContext()).apply {
                // The spinner is tinted with the theme's primary color and is used only as the
                // category input's end icon while loading.
                setStyle(CircularProgressDrawable.DEFAULT)
                setColorSchemeColors(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.md_theme_primary,
                        requireContext().theme
                    )
                )
            }
        // repeatOnLifecycle restarts collection every time the fragment reaches STARTED.
        // collectLatest cancels the handling of an older state as soon as a newer one arrives. The
        // three handleWithAdvisor branches handle success, error and loading in that order.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoriesStateFlow.collectLatest { result ->
                    result.handleWithAdvisor({ categories ->
                        // End icon manager.
                        binding.textInputLayoutAddCategory.apply {
                            endIconDrawable = null
                            isEndIconVisible = false
                        }
                        categoryLoadingProgressIndicator.stop()

                        // When two categories share a name, associateBy keeps the last one. The
                        // keys feed both the suggestions and the existence check below.
                        val categoriesMap = categories.associateBy { it.name }
                        // Each successful state builds a new adapter from the loaded list. Items
                        // added locally through addItem are therefore replaced on the next
                        // success.
                        val categoriesAdapter = CategoryAdapter(
                            requireContext(), categoriesMap.keys.toMutableList()
                        )
                        binding.autoCompleteTextViewAddCategory.apply {
                            setAdapter(categoriesAdapter)

                            onItemClickListener =
                                AdapterView.OnItemClickListener { parent, view, position, id ->
                                    val category = categoriesAdapter.getItem(position)
                                    // A null item from the adapter is ignored, but the typed text
                                    // is cleared either way.
                                    category?.let(::addChipToGroup)
                                    text.clear()
                                }

                            // Any IME action submits the trimmed text. Blank input is ignored.
                            setOnEditorActionListener { v, actionId, event ->
                                val category = text.toString().trim()
                                if (category.isNotEmpty()) {
                                    // If the category is previously defined, we won't create it.
                                    if (categoriesMap[category] == null) {
                                        // The server is asked to create the category only when its
                                        // name is not in the last loaded map. A failure message is
                                        // shown in a snackbar.
                                        viewModel.createCategory(category) { message ->
                                            lifecycleScope.launch {
                                                MainActivity.showSnackbar(message)
                                            }
                                        }
                                    }
                                    // The name is added to the suggestions at once, without
                                    // waiting for the category list to reload.
                                    categoriesAdapter.addItem(category)
                                    addChipToGroup(category)
                                    text.clear()
                                }
                                // Returning true marks the action as handled, so the keyboard's
                                // default behavior for that action does not run.
                                true
                            }
                        }
                    }, { message ->
                        // End icon manager.
                        binding.textInputLayoutAddCategory.apply {
                            // On error the spinner is hidden and stopped, just as it is on
                            // success.
                            endIconDrawable = null
                            isEndIconVisible = false
                        }
                        categoryLoadingProgressIndicator.stop()

                        lifecycleScope.launch {
                            MainActivity.showSnackbar(message)
                        }
                    }, {
                        // End icon manager.
                        binding.textInputLayoutAddCategory.apply {
                            // While loading, the spinner takes the end icon slot and starts
                            // animating until a success or error state arrives.
                            endIconDrawable = categoryLoadingProgressIndicator
                            isEndIconVisible = true
                        }
                        categoryLoadingProgressIndicator.start()
                    })
                }
            }
        }

        // Observing category operations such as CREATE from the server.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoryOperationFlow.collectLatest { result ->
                    // The results are collected but not used here.
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the container argument
        // is not used.
        _binding = DialogAddToFavoritesBinding.inflate(layoutInflater)
        return binding.root
    }

    /* ::::::::::::::::::::::: PRIVATE METHODS ::::::::::::::::::::::: */

    private fun addChipToGroup(category: String) {
        // Categories are compared by exact chip text. A second "Food" shows a short snackbar and
        // adds nothing, while "food" would be added as a separate chip.
        val chipGroup = binding.chipGroupCategories
        val hasCategoryAlready = chipGroup.children
            .filterIsInstance<Chip>().find { it.text == category } != null
        if (hasCategoryAlready) {
            Snackbar.make(
                binding.root,
                getString(R.string.category_already_added),
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }
        val chip = Chip(requireContext())
        chip.text = category
        chip.isCloseIconVisible = true
        // Removing a chip hides the group once no chips are left. The group is shown again by the
        // next chip that is added.
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)
            binding.chipGroupCategories.visibility =
                if (chipGroup.children.any { it is Chip }) View.VISIBLE else View.GONE
        }
        chipGroup.addView(chip)
        binding.chipGroupCategories.visibility = View.VISIBLE
    }

    /* ::::::::::::::::::::::: PUBLIC METHODS ::::::::::::::::::::::: */

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so the binding is dropped, and any later use of binding
        // throws.
        _binding = null
    }
}
