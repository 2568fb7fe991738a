/*
 * Shows favorite-stuff categories as a row of chips with at most one highlighted, and forwards
 * each chip click to onItemClicked without changing the highlight itself. Only setSelectedCategory
 * moves the highlight: it stores an index, rebinds all rows and scrolls the optional RecyclerView
 * to that index.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemCategoryChipBinding
import ir.tordarex.tsp.ui.generic.adapter.MarginItemDecoration
import unnamed.ResourceUtils

class CategoryAdapter(
    private val onItemClicked: (FavoriteStuffCategoryEntity) -> Unit,
    private val recyclerView: RecyclerView? = null
) : ListAdapter<FavoriteStuffCategoryEntity, CategoryAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Index into currentList of the highlighted chip; NO_POSITION, the start value, matches no
     * row, so nothing is highlighted until setSelectedCategory finds a category.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The check keeps a reattach from stacking a second margin decoration, but it also skips
        // adding one when the list already has any other decoration.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                MarginItemDecoration(32, 32, 8)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemCategoryChipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position == selectedPosition)
    }

    fun setSelectedCategory(category: FavoriteStuffCategoryEntity) {
        // indexOf compares with equals, so the category must equal an element of the current list;
        // when it is missing (-1), the selection and scroll position stay as they were.
        val position = currentList.indexOf(category)
        if (position != -1) {
            selectedPosition = position
            // A full refresh rebinds every chip, which clears the previous chip's highlight as
            // well as setting the new one.
            notifyDataSetChanged()
            recyclerView?.scrollToPosition(position)
        }
    }

    inner class ViewHolder(private val binding: ItemCategoryChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FavoriteStuffCategoryEntity, isSelected: Boolean) {
            val bgColor = if (isSelected) R.color.tsp_primary_lighter
            else R.color.tsp_primary_container_surface

            val txtColor = if (isSelected) R.color.white
            else R.color.tsp_primary_lighter

            // Falls back to the uncategorized label when the name is empty or the id is -1; for
            // example, id -1 with the name "Misc" still shows the fallback.
            binding.root.text =
                if (item.name.isNotEmpty() && item.id != -1) item.name
                else binding.root.context.getString(R.string.uncategorized)

            binding.root.setChipBackgroundColorResource(bgColor)

            binding.root.setTextColor(
                ResourceUtils.getColorFromResource(
                    binding.root.resources,
                    txtColor
                )
            )

            binding.root.setOnClickListener {
                onItemClicked(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FavoriteStuffCategoryEntity>() {
                // Identity comparison, so a newly built but equal category counts as a different
                // item, and DiffUtil replaces its row instead of keeping it.
                override fun areItemsTheSame(oldItem: FavoriteStuffCategoryEntity, newItem: FavoriteStuffCategoryEntity): Boolean = oldItem === newItem
                override fun areContentsTheSame(oldItem: FavoriteStuffCategoryEntity, newItem: FavoriteStuffCategoryEntity): Boolean =
                    oldItem == newItem
            }
    }
}
