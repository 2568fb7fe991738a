/*
 * Shows fiscal ids in a RecyclerView driven by the selection library: the adapter binds rows,
 * FiscalIdKeyProvider maps list positions to item ids and back, and FiscalIdDetailsLookup turns a
 * touch point into the row's details. The host assigns selectionTracker, which bind reads to tick
 * each box. Keys follow the ids in currentList, so they stay with their items across submitted
 * lists.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.domain.FiscalIdResponse
import ir.tordarex.tsp.databinding.ItemFiscalidBinding

/**
 * Lists fiscal ids; a row is checked while the tracker holds its id.
 */
class FiscalIdsAdapter : ListAdapter<FiscalIdResponse, FiscalIdsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Null until the host assigns it; rows bound before then show unchecked.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FiscalIdResponse>() {
            // Matching ids make DiffUtil treat an edited value as a change to the same row;
            // areContentsTheSame then uses equals.
            override fun areItemsTheSame(oldItem: FiscalIdResponse, newItem: FiscalIdResponse) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FiscalIdResponse, newItem: FiscalIdResponse) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemFiscalidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemFiscalidBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Kept so getItemDetails can report the bound item's id.
        private var item: FiscalIdResponse? = null

        fun bind(item: FiscalIdResponse) {
            this.item = item
            binding.textViewFiscalId.text = item.value
            // Taps go to the selection tracker through the row, not the box.
            binding.checkboxIsSelected.isClickable = false
            binding.checkboxIsSelected.isChecked = selectionTracker?.isSelected(item.id) == true
        }

        fun getItemDetails() = object : ItemDetailsLookup.ItemDetails<Long>() {
            // May be NO_POSITION while the adapter has pending updates.
            override fun getPosition() = bindingAdapterPosition
            override fun getSelectionKey() = item?.id
        }
    }
}

/**
 * Keys are the fiscal ids' own ids.
 */
class FiscalIdKeyProvider(private val adapter: FiscalIdsAdapter) :
    ItemKeyProvider<Long>(SCOPE_MAPPED) {
    /**
     * A position past the end of the list gives a null key.
     */
    override fun getKey(position: Int) = adapter.currentList.getOrNull(position)?.id

    /**
     * An id that is no longer in the list makes indexOfFirst return -1, which is reported as
     * NO_POSITION.
     */
    override fun getPosition(key: Long) =
        adapter.currentList.indexOfFirst { it.id == key }.takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
}

class FiscalIdDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    /**
     * Touches between rows or on another holder type give null.
     */
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? =
        recyclerView.findChildViewUnder(e.x, e.y)?.let {
            (recyclerView.getChildViewHolder(it) as? FiscalIdsAdapter.ViewHolder)?.getItemDetails()
        }
}
