/*
 * Shows paged temporary invoices in a RecyclerView. Each row gets a title with the summed item
 * amounts, the invoice type and pattern names, the formatted total bill and a Persian-calendar
 * date. A tap on a row passes the entity to onItemClicked. The remove button passes the entity and
 * the row's progress view to onItemDelete. DIFF_CALLBACK lets paging match rows by id and redraw
 * only when an entity no longer equals its old version.
 */
package ir.tordarex.tsp.ui.components.report.temp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemInvoiceInTemporaryBinding
import ir.tordarex.tsp.utils.formatRials
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class TemporaryInvoiceAdapter(
    private val onItemClicked: (TemporaryInvoiceEntity) -> Unit,
    private val onItemDelete: (TemporaryInvoiceEntity, View) -> Unit,
) : PagingDataAdapter<TemporaryInvoiceEntity, TemporaryInvoiceAdapter.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * One formatter serves every holder. It shows year/month/day then hour:minute.
     */
    private val persianDateFormat = PersianDateFormat("Y/m/d H:i")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemInvoiceInTemporaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The paging library can return null for a placeholder position, and then nothing is
        // bound.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ViewHolder(private val binding: ItemInvoiceInTemporaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val context: Context get() = binding.root.context

        fun bind(item: TemporaryInvoiceEntity) {
            with(binding) {
                root.setOnClickListener {
                    onItemClicked(item)
                }

                // Adds amOrZero over every bei entry and turns the sum into text. For example,
                // amounts 2 and 3 give "5". Without bei the result is null.
                val totalAmount: String? = item.bei?.sumOf { it.amOrZero }?.run(Number::toString)
                val totalBill: String? = item.hei?.tbill?.formatRials(context)

                textViewTitle.text = context.getString(
                    R.string.invoice_with_amount,
                    totalAmount,
                )

                // Looks up the enum by the header's code and reads its string. An unknown code or
                // a missing header yields null.
                val invoiceTypeName: String? =
                    IntyType.get(item.hei?.inty)?.nameStringRes?.run(context::getString)
                val invoicePatternName: String? =
                    InpType.get(item.hei?.inp)?.nameStringRes?.run(context::getString)

                textViewTypeAndPattern.text =
                    "$invoiceTypeName $invoicePatternName"

                textViewInvoiceTbill.text =
                    context.getString(R.string.total_bill_colon_value, totalBill)

                // Builds the date from the header's indatim value.
                textViewDraftDate.text =
                    persianDateFormat.format(PersianDate(item.hei?.indatim))

                buttonRemoveTemporaryInvoice.setOnClickListener {
                    // Hands over the progress view along with the item, so the caller can drive it
                    // while the deletion runs.
                    onItemDelete(item, progressButtonRemoveTemporaryInvoice)
                }
            }
        }
    }

    companion object {
        /**
         * Items match by id. Contents match by full equality, so the same id with changed fields
         * is rebound in place rather than treated as a new row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TemporaryInvoiceEntity>() {
            override fun areItemsTheSame(oldItem: TemporaryInvoiceEntity, newItem: TemporaryInvoiceEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TemporaryInvoiceEntity, newItem: TemporaryInvoiceEntity): Boolean {
                return oldItem == newItem
            }
        }
    }
}
