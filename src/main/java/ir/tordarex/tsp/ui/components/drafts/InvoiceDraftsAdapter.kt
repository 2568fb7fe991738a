/*
 * Shows saved invoice drafts as RecyclerView rows and diffs list updates through ListAdapter. Each
 * row is bound from one DraftableSubmitInvoiceEntity: the body item amounts are summed for the
 * title, and the header supplies the type, pattern, total bill, date and buyer id. Clicks on the
 * row and on the pin, delete and buyer buttons pass that same entity to the matching constructor
 * callback, and the adapter changes no data itself.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemInvoiceInDraftBinding
import ir.tordarex.tsp.domain.variant.TspBusiness
import ir.tordarex.tsp.domain.variant.VariantUseCase
import ir.tordarex.tsp.utils.formatRials
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Adapter for a [androidx.recyclerview.widget.RecyclerView] of invoice drafts.
 */
class InvoiceDraftsAdapter(

	private val onItemClicked: (DraftableSubmitInvoiceEntity) -> Unit,
	private val onItemPin: (DraftableSubmitInvoiceEntity) -> Unit,
	private val onItemDelete: (DraftableSubmitInvoiceEntity) -> Unit,
	private val onShowBuyer: (DraftableSubmitInvoiceEntity) -> Unit

) : ListAdapter<DraftableSubmitInvoiceEntity, InvoiceDraftsAdapter.ViewHolder>(diffCallback) {

	/**
	 * Date format for draft entities.
	 */
	private val persianDateFormat = PersianDateFormat("Y/m/d H:i")

	companion object {

		// Items count as the same only when they are the same instance. A new list holding fresh
		// copies of equal drafts is therefore diffed as removals and insertions, not as unchanged
		// rows.
		private val diffCallback =

			object : DiffUtil.ItemCallback<DraftableSubmitInvoiceEntity>() {

				override fun areItemsTheSame(
					oldItem: DraftableSubmitInvoiceEntity,
					newItem: DraftableSubmitInvoiceEntity,
				) = oldItem === newItem

				override fun areContentsTheSame(
					oldItem: DraftableSubmitInvoiceEntity,
					newItem: DraftableSubmitInvoiceEntity,
				) = oldItem == newItem
			}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

		val binding = ItemInvoiceInDraftBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {

		getItem(position)?.let(holder::bind)
	}

	inner class ViewHolder(private val binding: ItemInvoiceInDraftBinding) :
		RecyclerView.ViewHolder(binding.root) {

		/**
		 * Identifier visibility is set once, when the holder is created, from the current business
		 * variant, and only restaurant builds show it. Holders that already exist keep that choice
		 * if the variant changes later.
		 */
		init {
			binding.textViewDraftIdentifier.visibility = (VariantUseCase.currentBusiness
				== TspBusiness.RESTAURANT).let { visible ->
				if (visible) View.VISIBLE
				else View.GONE
			}
		}

		val context: Context get() = binding.root.context

		fun bind(item: DraftableSubmitInvoiceEntity) {

			binding.root.setOnClickListener { onItemClicked(item) }

			// The title amount adds each body item's amOrZero, so amounts of 1000 and 2500 show as
			// "3500". It is displayed without formatting, unlike the total bill below.
			val totalAmount = item.detailedInvoice.bei?.sumOf { bodyItem ->
				bodyItem.amOrZero
			}.toString()

			val totalBill = item.detailedInvoice.hei?.tbill?.let { totalBill ->
				totalBill.formatRials(context)
			}

			binding.apply {

				textViewTitle.text = context.getString(
					R.string.invoice_with_amount,
					totalAmount
				)

				// The type and pattern names are looked up from the header's inty and inp codes
				// and joined with one space.
				textViewTypeAndPattern.text = IntyType.get(item.detailedInvoice.hei?.inty)?.let { intyType ->
					context.getString(intyType.nameStringRes)
				} + " " + InpType.get(item.detailedInvoice.hei?.inp)?.let { inpType ->
					context.getString(inpType.nameStringRes)
				}

				textViewInvoiceTbill.text =
					context.getString(
						R.string.total_bill_colon_value,
						totalBill
					)

				textViewDraftDate.text =
					persianDateFormat.format(PersianDate(item.detailedInvoice.hei?.indatim))

				buttonDeleteDraft.setOnClickListener { onItemDelete(item) }

				buttonPinDraft.setOnClickListener { onItemPin(item) }
				// Both icon branches are set because holders are recycled. Without the else
				// branch, a reused row showing an unpinned draft would keep the filled bookmark.
				if (item.isPinned) {
					buttonPinDraft.setIconResource(R.drawable.baseline_bookmark_filled_24)
				} else {
					buttonPinDraft.setIconResource(R.drawable.baseline_bookmark_border_24)
				}

				buttonShowBuyerData.apply {
					// Visibility is reset on every bind for the same recycling reason, and only
					// headers that carry a buyer id show the button.
					visibility =
						if (item.detailedInvoice.hei?.bid != null) View.VISIBLE
						else View.GONE
					setOnClickListener { onShowBuyer(item) }
				}

				// A draft without an identifier shows the undefined string in place of its number.
				textViewDraftIdentifier.text = context.getString(
					R.string.draft_id,
					item.draftIdentifier?.toString() ?: context.getString(R.string.undefined)
				)
			}
		}
	}
}
