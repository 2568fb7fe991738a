/*
 * Dropdown adapter that narrows its string list by substring match. The filter builds a new list
 * from the full items, and publishing the result swaps it into filteredItems. getCount and getItem
 * read filteredItems, so positions always refer to the filtered list.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import ir.tordarex.tsp.R

internal class ParametricAdapter(
    context: Context,
    val items: List<String>,
) : ArrayAdapter<String>(
    context,
    R.layout.item_spinner,
    items,
) {
    private var filteredItems = items

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getItem(position: Int): String {
        return filteredItems[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or blank constraint becomes an empty query, which every item contains, so
                // the full list comes back. Matching is case-sensitive.
                val query = constraint?.trim()?.toString() ?: ""
                val filteredList = items.filter { it.contains(query) }
                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                filteredItems = results.values as List<String>
                notifyDataSetChanged()
            }
        }
    }
}
