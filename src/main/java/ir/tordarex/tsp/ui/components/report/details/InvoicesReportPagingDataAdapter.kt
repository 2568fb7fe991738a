/*
 * Shows paged invoice summaries as rows in a RecyclerView, with status, date, invoice type, amount
 * and expiry countdown. The paging library feeds items through diffCallback. onCreateViewHolder
 * inflates a row, and onBindViewHolder hands each loaded item to ViewHolder.bind with the
 * adapter's shared date formatter. bind fills every view from the item and wires the copy icon and
 * card clicks to the two constructor callbacks, so the adapter itself holds no selection or
 * clipboard state.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemInvoiceReportBinding
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager
import ir.tordarex.tsp.utils.formatRials
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import unnamed.ResourceUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The copy callback receives the row's tspReferenceId; the click callback receives the item's id
 * together with the whole item.
 */
class InvoicesReportPagingDataAdapter(
    private val copyToClipboardCallback: (text: CharSequence) -> Unit,
    private val onItemClickCallback: (invoiceId: String, invoice: InvoiceSummaryItem) -> Unit,
) : PagingDataAdapter<InvoiceSummaryItem, InvoicesReportPagingDataAdapter.ViewHolder>(diffCallback) {
    /**
     * One formatter is built per adapter and passed into every bind, so rows do not each create
     * their own; the pattern prints date then hour and minute.
     */
    private val persianDateFormat = PersianDateFormat("Y/m/d | H:i")

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InvoiceSummaryItem>() {
            // Items count as the same only when they are the same object instance, so an equal
            // copy from a fresh page load is treated as a different item rather than an update in
            // place.
            override fun areItemsTheSame(oldItem: InvoiceSummaryItem, newItem: InvoiceSummaryItem) =
                oldItem === newItem

            // Content equality relies on InvoiceSummaryItem's equals and is only consulted for
            // pairs that passed the identity check above.
            override fun areContentsTheSame(
                oldItem: InvoiceSummaryItem,
                newItem: InvoiceSummaryItem,
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the row's layout params are resolved, but attachToParent is
        // false because RecyclerView attaches the view itself.
        val binding = ItemInvoiceReportBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet when placeholders are
        // enabled; such a row is not bound at all.
        getItem(position)?.let { holder.bind(it, persianDateFormat) }
    }

    inner class ViewHolder(private val binding: ItemInvoiceReportBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read from the root view on each access, so string and color lookups use the context the
         * row was inflated with.
         */
        private val context: Context
            get() = binding.root.context

        fun bind(item: InvoiceSummaryItem, persianDateFormat: PersianDateFormat) {
            binding.textViewRefId.text = item.tspReferenceId

            val status = item.status
            // InvoiceStatusManager maps the raw status to a string resource id, which is resolved
            // here.
            val persianStatus = context.getString(InvoiceStatusManager.invoiceStatusStringRes(status))

            binding.textViewStatus.text = persianStatus
            // indatim is used as an epoch time in milliseconds, the same unit
            // calculateRemainingDaysToExpire subtracts from the current time.
            binding.textViewDate.text = persianDateFormat.format(PersianDate(item.indatim))

            // Listeners are replaced on every bind and capture this item, so a recycled row
            // reports its current invoice, not the one it showed before.
            binding.imageViewCopyRefId.setOnClickListener {
                copyToClipboardCallback(
                    item.tspReferenceId
                )
            }

            binding.cardItemInvoice.setOnClickListener {
                onItemClickCallback(item.id, item)
            }

            // Each branch sets the same three things from the matched tag: its label text, its
            // text color and the tag card's background color.
            when (InvoiceStatusManager.StatusTag.get(item.status)) {
                InvoiceStatusManager.StatusTag.SUCCESS -> {
                    binding.textViewInvoiceStatusTag.text = context.getString(InvoiceStatusManager.StatusTag.SUCCESS.tagStringRes)
                    binding.textViewInvoiceStatusTag.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.SUCCESS.foregroundColorRes
                        )
                    )

                    binding.cardViewStatusTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.SUCCESS.backgroundColorRes
                        )
                    )
                }

                InvoiceStatusManager.StatusTag.PROCESSING -> {
                    binding.textViewInvoiceStatusTag.text = context.getString(InvoiceStatusManager.StatusTag.PROCESSING.tagStringRes)
                    binding.textViewInvoiceStatusTag.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.PROCESSING.foregroundColorRes
                        )
                    )

                    binding.cardViewStatusTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.PROCESSING.backgroundColorRes
                        )
                    )
                }

                InvoiceStatusManager.StatusTag.VALIDATION_FAILURE -> {
                    binding.textViewInvoiceStatusTag.text = context.getString(InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.tagStringRes)
                    binding.textViewInvoiceStatusTag.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.foregroundColorRes
                        )
                    )

                    binding.cardViewStatusTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.VALIDATION_FAILURE.backgroundColorRes
                        )
                    )
                }

                InvoiceStatusManager.StatusTag.FAILURE -> {
                    binding.textViewInvoiceStatusTag.text = context.getString(InvoiceStatusManager.StatusTag.FAILURE.tagStringRes)
                    binding.textViewInvoiceStatusTag.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.FAILURE.foregroundColorRes
                        )
                    )

                    binding.cardViewStatusTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.FAILURE.backgroundColorRes
                        )
                    )
                }

                InvoiceStatusManager.StatusTag.UNDEFINED -> {
                    binding.textViewInvoiceStatusTag.text = context.getString(InvoiceStatusManager.StatusTag.UNDEFINED.tagStringRes)
                    binding.textViewInvoiceStatusTag.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.UNDEFINED.foregroundColorRes
                        )
                    )

                    binding.cardViewStatusTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources, InvoiceStatusManager.StatusTag.UNDEFINED.backgroundColorRes
                        )
                    )
                }
            }

            // The label card is visible only for ins values 0 through 4; any other value,
            // including null, hides it.
            binding.cardViewLabel.visibility = if (item.ins in 0 until 5)
                View.VISIBLE else View.GONE

            // Each invoice type gets its own text color and label string; ResourcesCompat is
            // called with a null theme, so the colors are taken without theme attributes.
            when (InsType.get(item.ins)) {
                InsType.NORMAL -> {
                    binding.textViewInvoiceInsLabel.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.ins_normal, null
                        )
                    )
                    binding.textViewInvoiceInsLabel.text = context.getString(R.string.ins_main)
                }

                InsType.CORRECTION -> {
                    binding.textViewInvoiceInsLabel.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.ins_corrected, null
                        )
                    )
                    binding.textViewInvoiceInsLabel.text =
                        context.getString(R.string.ins_correction)
                }

                InsType.CANCELLATION -> {
                    binding.textViewInvoiceInsLabel.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.ins_canceled, null
                        )
                    )
                    binding.textViewInvoiceInsLabel.text =
                        context.getString(R.string.ins_cancellation)
                }

                InsType.RETURN -> {
                    binding.textViewInvoiceInsLabel.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.ins_returned, null
                        )
                    )
                    binding.textViewInvoiceInsLabel.text = context.getString(R.string.ins_return)
                }
            }

            // The bill total is formatted as a rial amount by the formatRials extension, which
            // needs the context for its resources.
            binding.textViewBill.text = item.tbill.formatRials(context)

            // The countdown uses the same issue time and status tag as the status views above.
            binding.textViewRemainingDaysToExpire.text = calculateRemainingDaysToExpire(
                item.indatim, InvoiceStatusManager.StatusTag.get(item.status)
            )
        }

        // Requests that are not yet successful expire 15 days after their issue time.
        private fun calculateRemainingDaysToExpire(indatim: Long?, statusTag: InvoiceStatusManager.StatusTag): String {
            // A missing issue time or a successful status yields an empty string, which also
            // clears any countdown a recycled row was still showing.
            if(indatim == null || statusTag == InvoiceStatusManager.StatusTag.SUCCESS)
                return ""

            val currentDate = Date().time

            // If indatim lies in the future the difference is negative, and toDays truncates
            // toward zero, so up to a day ahead still counts as zero days passed.
            val pastDaysInMillisecond = currentDate - indatim
            // toDays drops partial days: issued 3.5 days ago gives 3 past days and 12 remaining.
            val pastDays = TimeUnit.MILLISECONDS.toDays(pastDaysInMillisecond)

            // Worked cases: 15.2 days ago gives pastDays 15 and remainingDays 0; 16 days ago gives
            // -1, which is shown as expired.
            val remainingDays = 15 - pastDays

            return when {
                remainingDays < 0 -> context.getString(R.string.request_expired)

                // Zero remaining days means the invoice is within its last day before expiry, so
                // it gets a dedicated message instead of the numeric one.
                remainingDays == 0L -> context.getString(R.string.one_day_remaining_to_expire_message)

                else -> context.getString(
                    R.string.remaining_days_to_expire_message, remainingDays.toString()
                )
            }
        }
    }
}
