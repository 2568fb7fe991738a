/*
 * Shows payment items as read-only rows. Each row takes its title from the item's type and a
 * description built from the floored tax portion, computed with the ratio from getTaxPortionRatio
 * at bind time. Its amount field is disabled and shows pvOrZero. ListAdapter diffs submitted lists
 * with the callback below. Every position has its own view type and a stable id from
 * recyclerListId.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.domain.TspPaymentItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemPaymentBinding
import ir.tordarex.tsp.domain.invoice.getCanonicalName
import ir.tordarex.tsp.utils.disableDecimalPoint

import java.math.BigDecimal

import kotlin.math.floor

class PartialPaymentListAdapter(
    private val getTaxPortionRatio: () -> Double
): ListAdapter<TspPaymentItem, PartialPaymentListAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TspPaymentItem>() {
            override fun areItemsTheSame(
                oldItem: TspPaymentItem,
                newItem: TspPaymentItem
            ): Boolean = oldItem === newItem

            override fun areContentsTheSame(
                oldItem: TspPaymentItem,
                newItem: TspPaymentItem
            ): Boolean = oldItem == newItem
        }
    }

    init {
        setHasStableIds(true)
    }

    /**
     * With stable ids on, recyclerListId has to be unique among the items in a list.
     */
    override fun getItemId(position: Int): Long = getItem(position).recyclerListId
    /**
     * A holder of one view type is only reused for that same type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int) = position
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPaymentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemPaymentBinding):
        RecyclerView.ViewHolder(binding.root) {

        private val context: Context get() = binding.root.context
        init {
            binding.editTextAmount.disableDecimalPoint()
        }

        fun bind(paymentItem: TspPaymentItem) {
            // When type is null the title is left as it was.
            paymentItem.type?.let {
                binding.textViewTitle.text = it.getCanonicalName(context)
            }
            binding.textViewPaymentDescription.visibility = View.VISIBLE
            binding.textViewPaymentDescription.text = context.getString(
                R.string.payment_item_tax_and_added_value_portion_description,
                floor(paymentItem.pvTaxPortion(getTaxPortionRatio()))
                    .toPlainString().formatWithCommas()
            )
            binding.editTextAmount.isEnabled = false
            // A BigDecimal built from a whole-valued Double prints with no fraction, so 2500.0
            // shows as 2500.
            binding.editTextAmount.setText(BigDecimal(paymentItem.pvOrZero).toString())
        }
    }
}
