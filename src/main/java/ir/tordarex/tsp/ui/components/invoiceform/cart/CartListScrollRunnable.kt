/*
 * Smoothly scrolls the list to its first position, but only when the flag says a new item was
 * inserted.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.recyclerview.widget.RecyclerView

internal class CartListScrollRunnable(
    private val newItemInserted: Boolean,
    private val recyclerView: RecyclerView,
) : Runnable {
    override fun run() {
        if (newItemInserted) recyclerView.smoothScrollToPosition(0)
    }
}
