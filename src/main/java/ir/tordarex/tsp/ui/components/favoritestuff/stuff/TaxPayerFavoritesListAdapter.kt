/*
 * Lists FavoriteStuffWithMeta entries with an image, name, id and fee, plus edit and remove
 * buttons that hand work back to the caller through callbacks. Removal asks for confirmation in a
 * dialog, then shows a progress indicator, passes the entity id as a string to
 * deleteFavoriteStuffCallback and marks the item as deleting. DIFF_CALLBACK is shared by
 * ListAdapter's diffing and by onCurrentListChanged. After each list swap, onCurrentListChanged
 * uses it to report one position to onCurrentListChangedCallback.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemTaxpayerFavoritesRecyclerBinding
import ir.tordarex.tsp.utils.formatRials

class TaxPayerFavoritesListAdapter(
    private val editFavoriteStuffCallback: (FavoriteStuffWithMeta) -> Unit,
    private val deleteFavoriteStuffCallback: (String) -> Unit,
    private val onCurrentListChangedCallback: (position: Int) -> Unit
) : ListAdapter<FavoriteStuffWithMeta, TaxPayerFavoritesListAdapter.ViewHolder>(
    DIFF_CALLBACK
) {

    inner class ViewHolder(
        private val binding: ItemTaxpayerFavoritesRecyclerBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stuffWithCategories: FavoriteStuffWithMeta) {
            binding.textViewStuffName.isSelected = true
            binding.buttonRemoveFromFavorites.setOnClickListener {
                MaterialAlertDialogBuilder(context,R.style.TSP_Dialog_CustomAlertDialogTheme)
                    .setTitle(R.string.are_you_sure)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        binding.progressButtonRemoveFromFavorites.visibility = View.VISIBLE
                        // With a null id no delete is requested and deleting stays false, though
                        // the progress indicator has already been made visible.
                        stuffWithCategories.favoriteStuffEntity.id?.let {
                            deleteFavoriteStuffCallback(stuffWithCategories.favoriteStuffEntity.id.toString())
                            // The deleting flag is one of the fields areContentsTheSame compares.
                            stuffWithCategories.deleting = true
                        }
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.show()

            }

            // CenterCrop runs first and then RoundedCorners with a radius of 10 pixels, so the
            // corners are cut from the already cropped image.
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCorners(10)
            )

            // A null favImage becomes an empty string, which does not start with "/" and is passed
            // to Glide unchanged.
            var imageUrl: String = stuffWithCategories.favoriteStuffEntity.favImage?: ""
            // Relative image paths are served from the panel API host
            if (imageUrl.startsWith("/")) {
                // For example, "/img/a.png" becomes TSP_PORTAL_URL followed by "/img/a.png".
                imageUrl = ir.tordarex.constants.BuildConfig.TSP_PORTAL_URL + imageUrl
            }
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(transformation)
                .into(binding.imageViewFavoriteItem)
            // The indicator is hidden on every bind, so a recycled or rebound row starts without
            // it, even for an item marked deleting.
            binding.progressButtonRemoveFromFavorites.visibility = View.GONE
            binding.textViewStuffName.text = stuffWithCategories.favoriteStuffEntity.favSstt
            binding.textViewStuffId.text = stuffWithCategories.favoriteStuffEntity.favSstid ?: context.getString(R.string.not_available)
            // toLong drops any fractional part of fee, and a null fee passes null on to
            // formatRials.
            binding.textViewStuffFee.text = stuffWithCategories.favoriteStuffEntity.fee?.toLong().formatRials(context)
            binding.buttonEditFavorItem.setOnClickListener {
                editFavoriteStuffCallback(stuffWithCategories)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            ItemTaxpayerFavoritesRecyclerBinding.inflate(LayoutInflater.from(parent.context),
                parent, false),
            parent.context
        )
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * The position sent to the callback is 0 when the list grew by exactly one item. When the size
     * is unchanged it is the first index with the same id but different contents. Any other case
     * gives -1.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<FavoriteStuffWithMeta>,
        currentList: MutableList<FavoriteStuffWithMeta>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // For example, going from 4 items to 5 reports 0, whatever index the new item sits at.
        if (currentList.size == previousList.size + 1) {
            onCurrentListChangedCallback(0)
        } else if (currentList.size == previousList.size) {
            var changePosition = -1
            for (pEntry in currentList.indices) {
                val old = previousList[pEntry]
                val new = currentList[pEntry]
                // For example, if item 2 keeps its id and its fee changes from 100 to 200, the
                // loop stops there and 2 is reported. If no index matches, -1 is reported.
                if (DIFF_CALLBACK.areItemsTheSame(old,new)
                    && !DIFF_CALLBACK.areContentsTheSame(old, new)) {
                    changePosition = pEntry
                    break
                }
            }
            onCurrentListChangedCallback(changePosition)
        } else {
            // Removals, and additions of more than one item, report -1.
            onCurrentListChangedCallback(-1)
        }

    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavoriteStuffWithMeta>() {
            override fun areItemsTheSame(
                oldItem: FavoriteStuffWithMeta,
                newItem: FavoriteStuffWithMeta
            ): Boolean {
                // Item identity rests only on favoriteStuffEntity.id.
                return oldItem.favoriteStuffEntity.id == newItem.favoriteStuffEntity.id
            }

            override fun areContentsTheSame(
                oldItem: FavoriteStuffWithMeta,
                newItem: FavoriteStuffWithMeta
            ): Boolean {
                // A change in any of these five fields, including the deleting flag alone, counts
                // as a content change and rebinds the row.
                return oldItem.favoriteStuffEntity.favSstid == newItem.favoriteStuffEntity.favSstid
                        && oldItem.deleting == newItem.deleting
                        && oldItem.favoriteStuffEntity.fee == newItem.favoriteStuffEntity.fee
                        && oldItem.favoriteStuffEntity.favImage == newItem.favoriteStuffEntity.favImage
                        && oldItem.favoriteStuffEntity.favSstt == newItem.favoriteStuffEntity.favSstt
            }
        }
    }
}
