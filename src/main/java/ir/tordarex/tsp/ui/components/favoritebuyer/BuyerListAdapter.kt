/*
 * Lists favorite buyers, and each row shows the name, phone and tinb with edit and remove actions.
 * Edit opens an EditBuyersDialogFragment on the supplied fragment manager and hands it
 * editCallBack. Remove asks for confirmation before calling removeCallBack.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemBuyersRecyclerBinding
import ir.tordarex.tsp.utils.setShowProgress

class BuyerListAdapter(
	val fragmentManager: FragmentManager,
	val editCallBack: (updated: FavoriteBuyerEntity) -> Unit,
	val removeCallBack: (FavoriteBuyerEntity) -> Unit,
) : ListAdapter<FavoriteBuyerEntity, BuyerListAdapter.ViewHolder>(DIFF_CALLBACK) {

	init {
		setHasStableIds(true)
	}

	companion object {
		/**
		 * Only the same instance counts as the same buyer, so a reloaded list of fresh entities is
		 * diffed as a full replacement.
		 */
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavoriteBuyerEntity>() {
			override fun areItemsTheSame(
				oldItem: FavoriteBuyerEntity,
				newItem: FavoriteBuyerEntity,
			) = oldItem === newItem

			override fun areContentsTheSame(
				oldItem: FavoriteBuyerEntity,
				newItem: FavoriteBuyerEntity,
			) = oldItem == newItem
		}
	}

	/**
	 * Using the position as the view type gives every row its own type, so a holder is reused only
	 * at the position it was created for. onCreateViewHolder ignores the value.
	 */
	override fun getItemViewType(position: Int) = position
	/**
	 * Stable ids come from the buyer's id, which stays the same across reloads.
	 */
	override fun getItemId(position: Int) = getItem(position).id?.toLong() ?: RecyclerView.NO_ID

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = ItemBuyersRecyclerBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		return ViewHolder(view)
	}

	/**
	 * The count and the binding both read currentList, which is the list most recently applied by
	 * submitList.
	 */
	override fun getItemCount() = currentList.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {

		holder.bind(currentList[position])
	}

	inner class ViewHolder(private val binding: ItemBuyersRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

		fun bind(buyer: FavoriteBuyerEntity) {

			binding.buttonEditBuyer.setOnClickListener {
				EditBuyersDialogFragment(
					buyer,
					editCallBack
				).show(fragmentManager, "Edit Buyer Dialog")
			}

			binding.buttonRemoveBuyer.setOnClickListener {
				MaterialAlertDialogBuilder(
					binding.root.context,
					R.style.TSP_Dialog_CustomAlertDialogTheme
				)
					.setMessage(R.string.are_you_sure_to_delete_item)
					.setPositiveButton(R.string.yes) { dialog, _ ->
						binding.buttonRemoveBuyer.setShowProgress(true)
						// The remove button switches to its progress state before removeCallBack
						// runs, and the dialog closes only after the callback returns.
						removeCallBack(buyer)
						dialog.dismiss()
					}
					.setNegativeButton(R.string.cancel) { dialog, _ ->
						dialog.dismiss()
					}
					.show()
			}

			binding.textViewBuyerName.text = buyer.favName

			// favPhone is shown through toString, without any phone-number formatting.
			binding.textViewBuyerPhone.text = buyer.favPhone.toString()

			binding.textViewBuyerTinb.text = buyer.tinb

		}
	}
}
