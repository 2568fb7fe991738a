/*
 * Shows FavoriteStuffEntity rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with DIFF_CALLBACK. Each row shows a name, which is favSstt or else refStuff's sstt, an id,
 * and a button that passes the row's entity to addToFavoritesCallback.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemFavoritesRecyclerBinding

class StuffListAdapter(
    val addToFavoritesCallback: (FavoriteStuffEntity) -> Unit
) :
    ListAdapter<FavoriteStuffEntity, StuffListAdapter.ViewHolder>(
        DIFF_CALLBACK
    ) {
    inner class ViewHolder(
        private val binding: ItemFavoritesRecyclerBinding
    )
    : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on every bind, so a recycled holder always reports the
         * entity it currently shows rather than an earlier one.
         */
        fun bind(good:FavoriteStuffEntity) {
            binding.buttonAddToFavorites.setOnClickListener {
                addToFavoritesCallback(good)
            }
            binding.textViewStuffName.text = good.favSstt?: good.refStuff?.sstt
            // The literal text "null" marks a missing id
            binding.textViewStuffId.text = if (good.refStuff?.sstid != "null") {
                good.refStuff?.sstid
            } else {
                ContextCompat.getString(binding.root.context, R.string.not_available)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFavoritesRecyclerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    companion object {
        private val DIFF_CALLBACK = object :DiffUtil.ItemCallback<FavoriteStuffEntity>(){
            override fun areItemsTheSame(
                oldItem: FavoriteStuffEntity,
                newItem: FavoriteStuffEntity
            ): Boolean {
                // Two entities that both have a null refStuff, or a null id, count as the same
                // item, since null equals null.
                return oldItem.refStuff?.id == newItem.refStuff?.id
            }
            override fun areContentsTheSame(
                oldItem: FavoriteStuffEntity,
                newItem: FavoriteStuffEntity
            ): Boolean {
                // Only favSstt is compared, so an item whose other fields change while favSstt
                // stays equal is not rebound.
                return oldItem.favSstt == newItem.favSstt
            }
        }
    }
}
