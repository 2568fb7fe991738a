/*
 * Orders map entries by their Int keys, ascending, ignoring values.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

class EntryKeyComparator<T> : Comparator<Map.Entry<Int, T>> {
    override fun compare(a: Map.Entry<Int, T>, b: Map.Entry<Int, T>): Int =
        compareValues(a.key, b.key)
}
