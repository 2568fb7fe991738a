package ir.tordarex.tsp.ui.generic.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import ir.tordarex.tsp.R

/**
 * Custom adapter for Spinner with support for disabling certain items.
 * @param context The context in which the adapter is used.
 * @param items The list of items to be displayed in the Spinner.
 * @param disabledPositions List of item positions that should be disabled.
 */
class SpinnerAdapter(
    context: Context,
    items: List<String>,
    disabledPositions: List<Int> = emptyList()
) : ArrayAdapter<String>(context, R.layout.item_spinner, items) {

    /**
     * Reassigning this does not change the list given to ArrayAdapter, which getView and getCount
     * read.
     */
    var items: List<String> = items
    /**
     * Read on every getView and isEnabled call, so a new list applies from the next redraw.
     */
    var disabledPositions: List<Int> = disabledPositions

    // Custom Filter implementation, currently not filtering any results
    private var filter = object : Filter() {
        // FilterResults.count stays at its default of 0, so publishResults never replaces the
        // adapter's data.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                values = null
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // This is null when values is not a List.
            val filteredList = results.values as? List<*>
            if (results.count > 0) {
                clear()
                filteredList?.forEach { add(it.toString()) }
                notifyDataSetChanged() // Notify that the data has been updated
            }
        }
    }

    /**
     * Returns the custom filter for the spinner.
     * This filter currently does not filter any data.
     */
    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Returns the ID of the item at the specified position.
     * In this case, the position is used as the ID.
     * @param position The position of the item in the adapter.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Returns the view for the item at the specified position.
     * If the item is disabled, it will have reduced alpha (50% transparency).
     * @param position The position of the item in the adapter.
     * @param convertView The recycled view to use for the new item, if available.
     * @param parent The parent view group.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        if (disabledPositions.contains(position)) {
            view.alpha = 0.5f // Reduce alpha to indicate a disabled state
        } else {
            view.alpha = 1f
        }

        return view
    }

    /**
     * A false result keeps the row from being selected or clicked in the dropdown list.
     */
    override fun isEnabled(position: Int): Boolean {
        return position !in disabledPositions // Return false for disabled positions
    }
}
