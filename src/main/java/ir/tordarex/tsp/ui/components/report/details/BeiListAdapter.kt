/*
 * Shows invoice body items in a RecyclerView, with each row binding a TspBodyItem's quantity,
 * fees, tax rate and totals as formatted text. Each body item is wrapped in a BeiReportItem that
 * carries a mutable expanded flag. Tapping a row flips that flag and switches between the simple
 * and detailed layouts without a rebind. Gold fields are shown only when the adapter is built with
 * isGoldInvoice true.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemBeiDetailsRecyclerBinding
import ir.tordarex.tsp.utils.formatPercent
import ir.tordarex.tsp.utils.formatRials

class BeiListAdapter(
    private val isGoldInvoice: Boolean,
) : ListAdapter<BeiListAdapter.BeiReportItem, BeiListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The expanded flag lives on the list item rather than the holder, so a recycled row reads it
     * back in bind and keeps its state.
     */
    data class BeiReportItem(
        val bodyItem: TspBodyItem,
        var isExpanded: Boolean = false,
    )

    inner class ViewHolder(
        private val binding: ItemBeiDetailsRecyclerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(beiReportItem: BeiReportItem) {
            val item = beiReportItem.bodyItem
            val context = context
            binding.apply {
                textViewSstt.text = item.sstt
                textViewStuffSstid.text = item.sstid
                textViewStuffCount.text = item.amOrZero.formatWithCommas()
                textViewStuffCountSimple.text = item.amOrZero.formatWithCommas()

                textViewUnitFee.text = item.feeOrZero.toLong().formatRials(context)
                textViewUnitFeeAfterDis.text = item.adisOrZero.toLong().formatRials(context)
                textViewVra.text = item.vra.formatPercent(context)
                textViewVam.text = item.vam.formatRials(context)
                textViewTsstam.text = item.tsstamOrZero.toLong().formatRials(context)
                textViewTsstamSimple.text = item.tsstamOrZero.toLong().formatRials(context)
                // For non-gold invoices the gold views are hidden but not rewritten, so they keep
                // whatever text they last held.
                layoutGoldProperties.isVisible = isGoldInvoice
                if (isGoldInvoice) {
                    val undefined = context.getString(R.string.undefined)
                    // A null gold value shows the localized undefined string instead of a
                    // formatted amount.
                    textViewSpro.text = item.spro?.formatRials(context) ?: undefined
                    textViewBros.text = item.bros?.formatRials(context) ?: undefined
                    textViewConsfee.text = item.consfee?.formatRials(context) ?: undefined
                    textViewTcpbs.text = item.tcpbs?.formatRials(context) ?: undefined
                }

                // This runs on every bind because holders are reused, so a row that was expanded
                // earlier does not pass its layout state to another item.
                updateLayoutExpansion(beiReportItem.isExpanded)

                // The listener is replaced on each bind, so it always toggles the item currently
                // bound to this holder.
                layoutContent.setOnClickListener {
                    beiReportItem.isExpanded = !beiReportItem.isExpanded
                    updateLayoutExpansion(beiReportItem.isExpanded)
                }
            }
        }

        private fun updateLayoutExpansion(isExpanded: Boolean) {
            binding.apply {
                // Exactly one layout is visible: true shows the detailed layout and false shows
                // the simple one.
                layoutDetailed.isGone = isExpanded.not()
                layoutSimple.isGone = isExpanded
            }
        }

        val context: Context get() = binding.root.context
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BeiReportItem>() {
            override fun areItemsTheSame(
                oldItem: BeiReportItem,
                newItem: BeiReportItem,
            ) = oldItem === newItem

            override fun areContentsTheSame(
                oldItem: BeiReportItem,
                newItem: BeiReportItem,
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemBeiDetailsRecyclerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
