/*
 * Shows rows whose text views are built once per holder from the keys of forminatorStage.fields,
 * fills them from each StripedForminatorListItem's field map, and gives each row a delete button.
 * Colours, spacing and text appearances are read into adapter fields in onAttachedToRecyclerView,
 * and holders use them as they are created, so the adapter must be attached before any holder
 * exists. Each submitted list is rewritten so alternating rows carry a coloredBackground flag.
 * DIFF_CALLBACK compares that flag along with the field values, so a change that shifts positions
 * also rebinds rows whose stripe changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemForminatorListInputBinding
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import unnamed.ResourceUtils.getThemeTextAppearance
import unnamed.ResourceUtils.setTextAppearanceCompat

/**
 * idItemKey picks the field that gets the label text appearance and horizontal padding, and
 * onDeleteCallback receives the item last bound to the row whose button was pressed.
 */
class ForminatorListInputListAdapter(
    private val idItemKey: String,
    private val forminatorStage: ForminatorStage,
    private val onDeleteCallback: (StripedForminatorListItem) -> Unit
) : ListAdapter<StripedForminatorListItem, ForminatorListInputListAdapter.ViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * These stay 0 until onAttachedToRecyclerView sets them, and a holder reads them when it is
     * constructed.
     */
    var itemSpacingSize = 0
    var darkStripedColor = 0
    var lightStripedColor = 0
    var idTextAppearance = 0
    var fieldTextAppearance = 0

    init {
        // getItemId returns stableId, so each item in a submitted list needs a distinct stableId.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val resources = recyclerView.context.resources
        val theme = recyclerView.context.theme
        itemSpacingSize = resources.getDimensionPixelSize(R.dimen.s)

        darkStripedColor =
            ResourceUtils.getColorFromResource(resources, R.color.md_theme_secondaryFixedDim)
        lightStripedColor =
            ResourceUtils.getColorFromResource(resources, R.color.tsp_primary_ultra_light)

        idTextAppearance =
            theme.getThemeTextAppearance(com.google.android.material.R.attr.textAppearanceLabelMedium)
        fieldTextAppearance =
            theme.getThemeTextAppearance(com.google.android.material.R.attr.textAppearanceBodySmall)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemForminatorListInputBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).also { item ->
            holder.bind(item)
        }
    }

    // Stripes are assigned by position, so every submitted list is recoloured
    override fun submitList(list: List<StripedForminatorListItem>?, commitCallback: Runnable?) {
        // For three items the flags become true, false, true; copy builds new items, and a null
        // list is passed on as null.
        val patchedList = list?.mapIndexed { index, item ->
            item.copy(coloredBackground = isColoredBackground(index))
        }
        super.submitList(patchedList, commitCallback)
    }

    /**
     * Each overload calls its own super, so this one repeats the same recolouring.
     */
    override fun submitList(list: List<StripedForminatorListItem>?) {
        val patchedList = list?.mapIndexed { index, item ->
            item.copy(coloredBackground = isColoredBackground(index))
        }
        super.submitList(patchedList)
    }

    override fun getItemId(position: Int): Long = getItem(position).stableId

    private fun isColoredBackground(index: Int) = index % 2 == 0

    inner class ViewHolder(private val binding: ItemForminatorListInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context get() = binding.root.context

        /**
         * One TextView for each stage field key, in that map's key order, is added to layoutItems
         * while the holder is built, so every row shows the same set of views even when an item
         * lacks some keys.
         */
        private val fieldsMap: Map<String, TextView> = forminatorStage.fields.keys.associateWith {
            TextView(context).apply { setupFieldsTextView(this, it) }
        }

        init {
            // If idItemKey is not one of the stage keys, no view gets this padding.
            fieldsMap[idItemKey]?.apply {
                setTextAppearanceCompat(idTextAppearance)
                setPadding(itemSpacingSize, 0, itemSpacingSize, 0)
            }
        }

        private fun setupFieldsTextView(textView: TextView, fieldKey: String) {
            textView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only a bottom margin is set, so itemSpacingSize is the gap between stacked field
                // views.
                setMargins(0, 0, 0, itemSpacingSize)
            }
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            textView.setTextAppearanceCompat(
                if (fieldKey == idItemKey)
                    idTextAppearance
                else
                    fieldTextAppearance
            )
            binding.layoutItems.addView(textView)
        }

        fun bind(item: StripedForminatorListItem) {
            // A key missing from item.fields clears that view's text.
            fieldsMap.forEach { (key, textView) ->
                textView.text = item.fields[key]
            }
            // The colour comes from the flag set in submitList, not from the holder's current
            // position.
            binding.root.setBackgroundColor(
                if (item.coloredBackground)
                    darkStripedColor
                else
                    lightStripedColor
            )
            // The listener captures the item from this bind, and a later bind replaces it.
            binding.buttonDelete.setOnClickListener {
                onDeleteCallback(item)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StripedForminatorListItem>() {
            // Identity is stableId alone, so an item whose fields change keeps its row and is
            // rebound in place.
            override fun areItemsTheSame(
                oldItem: StripedForminatorListItem,
                newItem: StripedForminatorListItem
            ) = oldItem.stableId == newItem.stableId

            override fun areContentsTheSame(
                oldItem: StripedForminatorListItem,
                newItem: StripedForminatorListItem
            ) =
                oldItem.fields.size == newItem.fields.size &&
                        oldItem.coloredBackground == newItem.coloredBackground &&
                        oldItem.fields.keys.all {
                            oldItem.fields[it] == newItem.fields[it]
                        }
        }
    }

}
