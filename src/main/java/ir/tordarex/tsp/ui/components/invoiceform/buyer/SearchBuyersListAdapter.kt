/*
 * Shows favorite buyers as clickable rows in a RecyclerView and hands the tapped buyer to the
 * callback given by the owner. The list is fed through ListAdapter submissions, which
 * DIFF_CALLBACK compares on a background thread. Each row is inflated once per view holder and
 * then refilled by bind with the buyer's bid, name and phone.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.tsp.databinding.ItemFavoriteBuyerBinding

class SearchBuyersListAdapter(
    private val addBuyerItemCallback: (FavoriteBuyerEntity) -> Unit,
) : ListAdapter<FavoriteBuyerEntity, SearchBuyersListAdapter.ViewHolder>(DIFF_CALLBACK) {

    init {
        // Stable ids let RecyclerView match rows to items across updates, and getItemId supplies
        // them.
        setHasStableIds(true)
    }

    /**
     * Converts the entity's id to Long, and a null id maps to -1.
     */
    override fun getItemId(position: Int): Long = getItem(position).id?.toLong() ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemFavoriteBuyerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemFavoriteBuyerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(buyerItem: FavoriteBuyerEntity) {
            // The listener is replaced on every bind, so a recycled row reports the buyer it shows
            // now, not the one it held before.
            binding.root.setOnClickListener { addBuyerItemCallback(buyerItem) }
            binding.textViewBuyerId.text = buyerItem.bid
            binding.textViewBuyerName.text = buyerItem.favName
            binding.textViewBuyerPhone.text = buyerItem.favPhone
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FavoriteBuyerEntity> =
            object : DiffUtil.ItemCallback<FavoriteBuyerEntity>() {
                override fun areItemsTheSame(
                    @NonNull oldItem: FavoriteBuyerEntity,
                    @NonNull newItem: FavoriteBuyerEntity,
                ): Boolean {
                    // Uses identity, not equality, so an equal but newly built entity counts as a
                    // different item and is removed and re-inserted rather than updated in place.
                    return oldItem === newItem
                }

                override fun areContentsTheSame(
                    @NonNull oldItem: FavoriteBuyerEntity,
                    @NonNull newItem: FavoriteBuyerEntity,
                ): Boolean {
                    // Uses the entity's == equality to decide whether a matched row must be
                    // rebound.
                    return oldItem == newItem
                }
            }
    }
}
