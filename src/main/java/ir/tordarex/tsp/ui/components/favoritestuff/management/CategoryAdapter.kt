/*
 * Backs a dropdown of category names with a filtered view over the caller's mutable list. The
 * filter builds case-insensitive substring matches, and publishResults swaps in the new visible
 * list. addItem appends names not already present and resets the view to the full list.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

class CategoryAdapter(
    context: Context,
    private val items: MutableList<String>
) : ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, items), Filterable {

    /**
     * Visible subset that getCount and getItem read; it starts as a copy of every item.
     */
    private var filteredItems: MutableList<String> = items.toMutableList()

    override fun getCount(): Int = filteredItems.size
    override fun getItem(position: Int): String? = filteredItems[position]

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or empty constraint shows every item, so clearing the typed text restores
                // the full list.
                if (constraint.isNullOrEmpty()) {
                    results.values = items
                    results.count = items.size
                } else {
                    // Example: the constraint "fru" keeps "Fruit" and "Dried fruit" but drops
                    // "Vegetables".
                    val filtered = items.filter {
                        it.contains(constraint.toString(), ignoreCase = true)
                    }.toMutableList()
                    results.values = filtered
                    results.count = filtered.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results?.values != null) {
                    filteredItems = results.values as MutableList<String>
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun addItem(item: String) {
        if (!items.contains(item)) {
            items.add(item)
            filteredItems = items.toMutableList()
            notifyDataSetChanged()
        }
    }
}
