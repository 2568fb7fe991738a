/*
 * Lists invoice validation messages, each as a row with a title and an icon chosen by its
 * ErrorType, plus an origin tag whose label and colours come from isRulesEngineError. Items arrive
 * through ListAdapter's submitList, and DIFF_CALLBACK decides which rows changed. Each ViewHolder
 * fills its views from a single ErrorListItem and holds no adapter state. When the adapter is
 * first attached to a list that has no decorations, it also adds dividers between rows.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ItemInvoiceErrorsRecyclerBinding
import unnamed.ResourceUtils

class InvoiceErrorsListAdapter :
    ListAdapter<InvoiceErrorsListAdapter.ErrorListItem, InvoiceErrorsListAdapter.ViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ErrorListItem> =
            object : DiffUtil.ItemCallback<ErrorListItem>() {
                // Identity comparison, so an equal but newly created ErrorListItem is treated as a
                // different item, and resubmitting rebuilt lists replaces rows instead of matching
                // them.
                override fun areItemsTheSame(
                    oldItem: ErrorListItem,
                    newItem: ErrorListItem
                ): Boolean = oldItem === newItem

                override fun areContentsTheSame(
                    oldItem: ErrorListItem,
                    newItem: ErrorListItem
                ): Boolean = oldItem == newItem
            }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The divider is added only when the RecyclerView has no decorations, so reattaching does
        // not stack dividers, and any existing decoration means none is added.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                MaterialDividerItemDecoration(
                    recyclerView.context,
                    MaterialDividerItemDecoration.VERTICAL
                ).apply {
                    // Leaves out the divider after the final row, so lines appear only between
                    // messages.
                    isLastItemDecorated = false
                }
            )
        }
    }

    /**
     * As a data class, equals compares all three fields. isRulesEngineError picks the origin tag's
     * label and colours: true gives the rules-engine style, false the other style, and null leaves
     * the tag alone.
     */
    data class ErrorListItem(
        val errorMessage: String,
        val errorType: ErrorType,
        val isRulesEngineError: Boolean? = null,
    )

    enum class ErrorType {
        ERROR,
        WARNING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceErrorsListAdapter.ViewHolder {
        return ViewHolder(
            ItemInvoiceErrorsRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: InvoiceErrorsListAdapter.ViewHolder, position: Int) {
        val item: ErrorListItem = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(private val binding: ItemInvoiceErrorsRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read from the root view on each access rather than stored.
         */
        private val context: Context get() = binding.root.context

        fun bind(item: ErrorListItem) {
            binding.textViewErrorDescription.text = item.errorMessage
            // Both when blocks cover every ErrorType as expressions, so a new constant must be
            // mapped here and for the icon below or the code will not compile.
            @StringRes val errorTypeTitle = when(item.errorType) {
                ErrorType.ERROR -> R.string.rules_engine_error
                ErrorType.WARNING -> R.string.rules_engine_warning
            }
            binding.textViewTitleType.setText(errorTypeTitle)
            @DrawableRes val imageRes = when(item.errorType) {
                ErrorType.ERROR -> R.drawable.baseline_error_outline_24
                ErrorType.WARNING -> R.drawable.round_warning_amber_24
            }
            // With a null flag this block is skipped, and bind makes no change to the origin tag's
            // visibility, text or colours.
            item.isRulesEngineError?.let {
                binding.cardViewOriginTag.visibility = View.VISIBLE
                // true gives the rules_engine label on primary colours, and false gives the inta
                // label on grey colours.
                if (it) {
                    binding.textViewOriginLabel.text = context.getString(R.string.rules_engine)
                    binding.textViewOriginLabel.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources,
                            R.color.primary_700
                        )
                    )
                    binding.cardViewOriginTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources,
                            R.color.primary_200
                        )
                    )
                } else {
                    binding.textViewOriginLabel.text = context.getString(R.string.inta)
                    binding.textViewOriginLabel.setTextColor(
                        ResourceUtils.getColorFromResource(
                            context.resources,
                            R.color.gray_800
                        )
                    )
                    binding.cardViewOriginTag.setCardBackgroundColor(
                        ResourceUtils.getColorFromResource(
                            context.resources,
                            R.color.gray_300
                        )
                    )
                }
            }
            // The icon is resolved with the item view's theme, so any theme attributes in the
            // drawable follow the screen's current theme.
            binding.imageViewStatusIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    imageRes,
                    context.theme
                )
            )
        }
    }
}
