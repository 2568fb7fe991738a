/*
 * Shows search rows of FavoriteStuffWithMeta, each with an image, a name and an add button.
 * Clicking the button passes that row's item to the callback given to the constructor. Lists go in
 * through ListAdapter, which diffs them with DIFF_CALLBACK. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the item at a position to ViewHolder.bind.
 */
package ir.tordarex.tsp.ui.components.favoritestuff

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemSearchStuffRecyclerBinding

class SearchFavoriteStuffListAdapter(
        private val addBeiItemCallback: (FavoriteStuffWithMeta) -> Unit
        ) :
    ListAdapter<FavoriteStuffWithMeta, SearchFavoriteStuffListAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FavoriteStuffWithMeta>() {
                // Uses identity, so a new instance with equal data counts as a different item, and
                // DiffUtil treats it as a removal plus an insertion rather than a change.
                override fun areItemsTheSame(
                    oldItem: FavoriteStuffWithMeta,
                    newItem: FavoriteStuffWithMeta
                ): Boolean = oldItem === newItem

                // Called only for pairs that passed areItemsTheSame, and compares them with ==.
                override fun areContentsTheSame(
                    oldItem: FavoriteStuffWithMeta,
                    newItem: FavoriteStuffWithMeta
                ): Boolean = oldItem == newItem
            }
    }

    /**
     * Inner, so bind can reach the adapter's addBeiItemCallback.
     */
    inner class ViewHolder(
        private val binding: ItemSearchStuffRecyclerBinding,
        private val parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(beiItem: FavoriteStuffWithMeta) {
            // The listener is replaced on each bind, so a recycled holder reports its current item
            // and not the one it showed before.
            binding.buttonAddToList.setOnClickListener {
                addBeiItemCallback(beiItem)
            }
            // Center crop runs first, then corners are rounded with a radius of 10 pixels.
            val multi = MultiTransformation(CenterCrop(), RoundedCorners(10))
            // Shows ic_good while the load is pending and ic_good_red if the load fails.
            Glide.with(parent.context)
                .load("")
                .placeholder(R.drawable.ic_good)
                .error(R.drawable.ic_good_red)
                .transform(multi)
                .into(binding.imageViewGoodItem)
            // The row's name comes from favSstt on the nested favoriteStuffEntity.
            binding.textViewStuffName.setText(beiItem.favoriteStuffEntity.favSstt)
        }
        
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemSearchStuffRecyclerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
