/*
 * Shows a cart as a RecyclerView list where category header rows sit between product rows, each
 * wrapped in a CategorizedUiItem and diffed by ListAdapter through DIFF_CALLBACK. Product rows let
 * the user change a quantity with plus and minus buttons or by typing; the new amount is written
 * into the item's refStuff and reported through updateBeiItemAmountCallback. A long press on the
 * price opens an editable fee that is sent out as a modified copy. After each submitted list,
 * onCurrentListChanged reports the changed position, or -1. Row views are recycled, so each bind
 * first removes the text watchers left by the previous item before it rewrites the quantity field.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.variant.DeviceType
import ir.tordarex.tsp.domain.variant.VariantUseCase
import ir.tordarex.tsp.databinding.ItemCartBinding
import ir.tordarex.tsp.databinding.ItemCategoryHeaderBinding
import ir.tordarex.tsp.utils.clampInput
import ir.tordarex.tsp.utils.selectAllOnFirstFocus
import kotlin.math.max
import kotlin.math.min

/**
 * Row actions leave the adapter only through the constructor callbacks. disableOutOfStock is read
 * at bind time, so a change to it reaches a row only when that row is bound again.
 */
class CategorizedAdapter(
    private val updateBeiItemAmountCallback: (FavoriteStuffWithMeta) -> Unit,
    private val beiUpdateCallback: (FavoriteStuffWithMeta, DialogInterface?) -> Unit,
    private val fragmentManager: FragmentManager,
    private val editBeiItemCallback: (FavoriteStuffWithMeta) -> Unit,
    var disableOutOfStock: Boolean = false,
    private val onCurrentListChangedCallback: (updatedIndex: Int) -> Unit
) : ListAdapter<CategorizedAdapter.CategorizedUiItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_STUFF = 1

        /**
         * Drives ListAdapter's background diff and is also called directly by
         * onCurrentListChanged. A header and a product are never treated as the same item, so a
         * row that changes type is removed and inserted rather than rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategorizedUiItem>() {
            override fun areItemsTheSame(oldItem: CategorizedUiItem, newItem: CategorizedUiItem): Boolean {
                return when {
                    oldItem is CategorizedUiItem.CategoryHeader && newItem is CategorizedUiItem.CategoryHeader ->
                        oldItem.category.id == newItem.category.id
                    // Products are matched by favoriteStuffEntity.id, while getItemId uses
                    // recyclerListId, so the diff key and the stable id of a product come from
                    // different fields.
                    oldItem is CategorizedUiItem.StuffItem && newItem is CategorizedUiItem.StuffItem ->oldItem.stuff.favoriteStuffEntity.id == newItem.stuff.favoriteStuffEntity.id
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: CategorizedUiItem, newItem: CategorizedUiItem): Boolean {
                return when {
                    // Contents are compared with equals on the wrapped values, so any differing
                    // field of the category or stuff counts as changed.
                    oldItem is CategorizedUiItem.CategoryHeader && newItem is CategorizedUiItem.CategoryHeader ->  newItem.category == oldItem.category
                    oldItem is CategorizedUiItem.StuffItem && newItem is CategorizedUiItem.StuffItem ->  newItem.stuff == oldItem.stuff
                    else -> false
                }
            }
        }
    }

    /**
     * Searches the current list for [CategorizedUiItem.CategoryHeader] items
     * and maps the index of each one to its [CategorizedUiItem.CategoryHeader.category].
     */
    val categoriesAvailable: Map<Int, FavoriteStuffCategoryEntity> get() {
        // Recomputed on every read. For example, the list [header A, stuff, stuff, header B] gives
        // {0 to A, 3 to B}.
        return currentList
            .withIndex()
            .filter { it.value is CategorizedUiItem.CategoryHeader }
            .associate {
                it.index to (it.value as CategorizedUiItem.CategoryHeader).category
            }
    }

    override fun onCurrentListChanged(previousList: List<CategorizedUiItem>, currentList: List<CategorizedUiItem>) {
        super.onCurrentListChanged(previousList, currentList)

        // Works only from the sizes of the lists and a pairwise scan, not from the diff result.
        // For example, 5 to 6 items reports 0, 5 to 5 items reports the changed index, and 5 to 4
        // items reports -1.
        when {
            // Item was added
            currentList.size == previousList.size + 1 -> {
                // A single insertion is reported as 0, whatever position the new item actually
                // took.
                onCurrentListChangedCallback(0)
            }
            // Same size — find the updated index
            currentList.size == previousList.size -> {
                // Finds the first position that holds the same item with new contents. For
                // example, if only the amount of the product at index 4 changed, 4 is reported; a
                // same-size list whose items were only reordered finds no such index and reports
                // -1.
                val updatedIndex = currentList.indices.firstOrNull { i ->
                    val old = previousList[i]
                    val new = currentList[i]
                    DIFF_CALLBACK.areItemsTheSame(old, new) && !DIFF_CALLBACK.areContentsTheSame(old, new)
                }
                onCurrentListChangedCallback(updatedIndex ?: -1)
            }
            // Other changes (deletion, replacement, etc.)
            else -> {
                onCurrentListChangedCallback(-1) // -1 can mean "unknown change"
            }
        }
    }

    init {
        // Runs at construction, before the adapter can be attached to a RecyclerView, which is the
        // point after which stable ids can no longer be switched on.
        setHasStableIds(true)
    }

    sealed class CategorizedUiItem {
        data class CategoryHeader(val category: FavoriteStuffCategoryEntity) : CategorizedUiItem()
        data class StuffItem(val stuff: FavoriteStuffWithMeta) : CategorizedUiItem()
    }

    /**
     * Headers take their category id and products their recyclerListId as the stable id.
     */
    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is CategorizedUiItem.CategoryHeader -> item.category.id.toLong()
        is CategorizedUiItem.StuffItem -> item.stuff.recyclerListId
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CategorizedUiItem.CategoryHeader -> VIEW_TYPE_HEADER
        is CategorizedUiItem.StuffItem -> VIEW_TYPE_STUFF
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns the two known constants, so the exception is reached only
        // if a new view type is added without a matching branch here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemCategoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_STUFF -> {
                val binding = ItemCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StuffViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CategorizedUiItem.CategoryHeader -> (holder as HeaderViewHolder).bind(item)
            is CategorizedUiItem.StuffItem -> (holder as StuffViewHolder).bind(item.stuff)
        }
    }

    inner class HeaderViewHolder(private val binding: ItemCategoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(headerItem: CategorizedUiItem.CategoryHeader) {
            // A category with an empty name is shown under the localized uncategorized label.
            binding.textViewCategoryTitle.text = headerItem.category.name
                .ifEmpty { binding.root.context.getString(R.string.uncategorized) }
        }
    }
    inner class StuffViewHolder(private val binding: ItemCartBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the typing watcher from the latest bind so that the next bind, and the plus and
         * minus buttons, can detach it.
         */
        private var amountTextWatcher: TextWatcher? = null

        /**
         * Holds the clamping watcher from the latest bind for the same reason.
         */
        private var clampTextWatcher: TextWatcher? = null

        private val context: Context get() = binding.root.context


        fun bind(stuffWithMeta: FavoriteStuffWithMeta): Unit = with(binding) {
            // The watchers from this holder's previous bind still hold the previous item's
            // refStuff, so they are detached before setAmountText rewrites the field; otherwise the
            // programmatic text would be written into the old item's amount. An item with no
            // refStuff leaves bind at this point, once they are detached.
            editTextGoodItemCount.removeTextChangedListener(amountTextWatcher)
            editTextGoodItemCount.removeTextChangedListener(clampTextWatcher)
            val refStuff = stuffWithMeta.favoriteStuffEntity.refStuff ?: return

            setAmountText(stuffWithMeta)

            // The favourite's own favSstt title wins unless it is null or empty, in which case
            // refStuff.sstt is used.
            textViewStuffName.text = stuffWithMeta.favoriteStuffEntity.favSstt.takeIf { it?.isNotEmpty() == true } ?: refStuff.sstt

            // toLong drops any fraction, so a fee of 1234.9 is shown and prefilled as 1234.
            val fee = stuffWithMeta.toBei().feeOrZero.toLong()
            textViewGoodItemPrice.text =
                context.getString(R.string.rials_formatted, fee.formatWithCommas())
            editTextGoodItemPrice.setText(fee.toString())
            // The editable price starts hidden and the read-only price is shown; INVISIBLE rather
            // than GONE keeps the edit field's space in the layout.
            editTextLayoutGoodItemPrice.visibility = View.INVISIBLE
            textViewGoodItemPrice.visibility = View.VISIBLE

            // POS devices cut long names in the middle. Other devices use a marquee, which only
            // scrolls while the view is selected, hence isSelected.
            if (VariantUseCase.currentDevice == DeviceType.POS){
                textViewStuffName.ellipsize = TextUtils.TruncateAt.MIDDLE

            }else{
                textViewStuffName.ellipsize = TextUtils.TruncateAt.MARQUEE
                textViewStuffName.isSelected = true
            }

            // Relative image paths are served from the panel host
            val rawFavImage = stuffWithMeta.favoriteStuffEntity.favImage ?: ""
            // A path beginning with "/" is prefixed with the portal URL; any other value,
            // including an empty one, is passed to Glide unchanged.
            val favImage = if (rawFavImage.startsWith("/")){
                ir.tordarex.constants.BuildConfig.TSP_PORTAL_URL + rawFavImage
            }else{
                rawFavImage
            }

            // The radius is a raw pixel count handed to RoundedCorners, with no density
            // conversion.
            val radiusInPx = 10
            val multiTransformation = MultiTransformation(
                CenterCrop(), RoundedCorners(radiusInPx)
            )
            val context = binding.root.context
            Glide.with(context)
                .load(favImage)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(multiTransformation)
                .into(imageViewStuffPreview)

            // ⚠️ Show error button
            buttonShowCartStuffErrors.visibility =
                if (!refStuff.errors.isNullOrEmpty()) View.VISIBLE else View.GONE

            // ✏️ Edit button
            buttonEditCartStuff.setOnClickListener {
                editBeiItemCallback(stuffWithMeta)
            }

            // ⚠️ Error dialog
            buttonShowCartStuffErrors.setOnClickListener {
                // An empty error list only raises a toast. A null list takes the else branch and
                // opens the dialog with an empty list.
                if (refStuff.errors?.isEmpty() == true) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.there_is_no_errors_for_this_item),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Each error without a message is shown with the generic error string.
                    val errorList = refStuff.errors?.map {
                        InvoiceErrorsListAdapter.ErrorListItem(
                            it.errorMessage ?: (context.getString(R.string.error_msg)),
                            InvoiceErrorsListAdapter.ErrorType.ERROR
                        )
                    } ?: emptyList()

                    CartItemErrorsDialogFragment(errorList)
                        .show(fragmentManager, "BEI_LIST_ERRORS_DIALOG")
                }
            }

            // Added before the typing watcher, so it runs first on each change, while refStuff.am
            // still holds the amount from before that edit. It tints the row when there is an
            // amount and otherwise resets it to white, then clamps the text to the range 0 to
            // amMax.
            clampTextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (refStuff.amOrZero > 0.0 && !binding.editTextGoodItemCount.text.isNullOrBlank()) {
                        binding.root.setBackgroundColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.tsp_primary_container_surface,
                                null
                            )
                        )
                        binding.editTextGoodItemCount.clampInput(
                            0.0, refStuff.amMax
                        )
                    } else {
                        // Only a blank field or a zero amount turns the row white; any other case
                        // leaves the background unchanged before clamping.
                        if (binding.editTextGoodItemCount.text.isNullOrBlank() || refStuff.amOrZero == 0.0) {
                            binding.root.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                        binding.editTextGoodItemCount.clampInput(
                            0.0, refStuff.amMax
                        )
                    }
                }
            }

            editTextGoodItemCount.addTextChangedListener(clampTextWatcher)

            buttonIncreaseGoodItemCount.setOnClickListener {

                // Detaching the typing watcher stops setAmountText's programmatic text from
                // parsing the field and calling updateBeiItemAmountCallback a second time. It is
                // attached again at the end of the click.
                binding.editTextGoodItemCount.removeTextChangedListener(amountTextWatcher)

                // Capped at amMax. With amMax 3 and an amount of 3, min(3, 4) keeps it at 3.
                refStuff.am = min(refStuff.amMax, refStuff.amOrZero + 1)
                if (refStuff.amOrZero > 0.0) {
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.tsp_primary_container_surface,
                            null
                        )
                    )
                }
                updateBeiItemAmountCallback(stuffWithMeta)

                this@StuffViewHolder.setAmountText(stuffWithMeta)

                binding.editTextGoodItemCount.addTextChangedListener(amountTextWatcher)
            }
            buttonDecreaseGoodItemCount.setOnClickListener {

                // Same detach-and-reattach as the increase button, so only the explicit callback
                // below reports the new amount.
                editTextGoodItemCount.removeTextChangedListener(amountTextWatcher)

                // Floored at zero. An amount of 0.5 becomes max(0, -0.5) = 0, which turns the row
                // white.
                refStuff.am = max(0.0, refStuff.amOrZero - 1)
                if (refStuff.amOrZero == 0.0) {
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )

                }
                updateBeiItemAmountCallback(stuffWithMeta)

                this@StuffViewHolder.setAmountText(stuffWithMeta)

                editTextGoodItemCount.addTextChangedListener(amountTextWatcher)
            }

            val onNumberChangeWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any text that does not parse after commas are removed, such as a blank
                    // field, stores 0.0 as the amount.
                    refStuff.am = editTextGoodItemCount.textWithoutCommas.toDoubleOrNull() ?: 0.0
                    updateBeiItemAmountCallback(stuffWithMeta)
                }
            }

            this.editTextGoodItemCount.apply {
                selectAllOnFirstFocus()

                addTextChangedListener(onNumberChangeWatcher)
                // The new watcher is stored so that the next bind of this holder removes this
                // instance rather than one from an earlier item.
                amountTextWatcher = onNumberChangeWatcher
            }

            // The long press swaps the read-only price for the edit field. The end icon sends the
            // bound item with only refStuff.fee replaced and a null dialog, and returns to the
            // read-only price only when the text parsed as a number; otherwise the edit field
            // stays open.
            textViewGoodItemPrice.setOnLongClickListener {
                editTextLayoutGoodItemPrice.visibility = View.VISIBLE
                textViewGoodItemPrice.visibility = View.GONE
                editTextLayoutGoodItemPrice.setEndIconOnClickListener {
                    val fee = editTextGoodItemPrice.textWithoutCommas.toDoubleOrNull()
                    if (fee != null) {
                        beiUpdateCallback(
                            stuffWithMeta.copy(
                                favoriteStuffEntity = stuffWithMeta.favoriteStuffEntity.copy(
                                    refStuff = refStuff.copy(
                                        fee = fee
                                    )
                                )
                            ),
                            null
                        )
                        textViewGoodItemPrice.visibility = View.VISIBLE
                        editTextLayoutGoodItemPrice.visibility = View.INVISIBLE
                    }

                }
                // Returning true consumes the long press, so no further long-click handling runs.
                true

            }
            // A row is treated as out of stock only when disableOutOfStock is set and stock data
            // exists. A null stockCount counts as 0, so it is greyed out as well, while a row with
            // no stockEntity at all stays enabled.
            if (disableOutOfStock && stuffWithMeta.stockEntity != null && (stuffWithMeta.stockEntity?.stockCount ?: 0) <= 0) {

                binding.layoutActionButtons.visibility = View.GONE
                binding.cardStuffCount.visibility = View.GONE
                binding.layoutCartItemRoot.alpha = 0.5F
                binding.textViewOutOfStock.visibility = View.VISIBLE

                // Removing the long-press listener keeps the fee from being edited on a disabled
                // row. The else branch does not put it back, but the next bind sets it again
                // before this check.
                textViewGoodItemPrice.setOnLongClickListener(null)
            } else {
                binding.layoutActionButtons.visibility = View.VISIBLE
                binding.cardStuffCount.visibility = View.VISIBLE
                binding.layoutCartItemRoot.alpha = 1F
                binding.textViewOutOfStock.visibility = View.GONE
            }

            // The final tint follows the text setAmountText left in the field after commas are
            // removed: above zero it uses the container colour, otherwise white.
            if (binding.editTextGoodItemCount.textWithoutCommas.toDoubleOrZero() > 0.0) {
                root.setBackgroundColor(
                    ResourcesCompat.getColor(context.resources, R.color.tsp_primary_container_surface, null)
                )
            } else {
                root.setBackgroundColor(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )
            }
        }

        /**
         * setAmountText leaves the field untouched only when its parsed value already equals
         * refStuff.am and is not zero. In every other case it rewrites the text from the amount,
         * so a null amount empties the field. Skipping the equal case avoids a setText that would
         * move the cursor while the user is typing.
         */
        private fun setAmountText(stuffWithMeta: FavoriteStuffWithMeta) {
            val viewAmount = binding.editTextGoodItemCount
                .textWithoutCommas
                .toDoubleOrNull() ?: 0.0
            val actualAmount = stuffWithMeta
                .favoriteStuffEntity
                .refStuff
                ?.am

            // Skip if already equal
            if (viewAmount == actualAmount && viewAmount != 0.0) return

            // Update text safely
            binding.editTextGoodItemCount.setText(actualAmount?.toPlainString())
        }
    }
}
