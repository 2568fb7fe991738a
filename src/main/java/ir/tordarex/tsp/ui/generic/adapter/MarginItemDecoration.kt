package ir.tordarex.tsp.ui.generic.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom ItemDecoration to apply margins to the start and end of RecyclerView items
 * depending on the layout orientation (horizontal/vertical).
 */
class MarginItemDecoration(
    private val startMargin: Int = 16,  // Start margin for the last item (horizontal) or first item (vertical)
    private val endMargin: Int = 16,    // End margin for the first item (horizontal) or last item (vertical)
    private val itemOffset: Int = 8     // Offset between items
) : RecyclerView.ItemDecoration() {

    /**
     * Applies appropriate offsets for items in the RecyclerView.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns NO_POSITION (-1) for an item being removed, which
        // matches neither end unless itemCount is 0.
        val position = parent.getChildAdapterPosition(view) // Get the position of the item
        val itemCount = state.itemCount // Get the total number of items in the RecyclerView
        // Throws if no layout manager is set or it is not a LinearLayoutManager; subclasses such
        // as GridLayoutManager pass.
        val layoutManager = parent.layoutManager as LinearLayoutManager // Requires a LinearLayoutManager

        val isHorizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL // Check if the layout is horizontal

        // Apply offset for all items
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)

        // Apply specific margins for the first and last item
        when {
            // If it's horizontal, apply right margin for the first item and left margin for the last item
            isHorizontal -> {
                // Horizontal: with the defaults the first item gets 8 left and 16 right. A single
                // item (position 0, itemCount 1) gets both end margins.
                if (position == 0) outRect.right = endMargin
                if (position == itemCount - 1) outRect.left = startMargin
            }
            // If it's vertical, apply top margin for the first item and bottom margin for the last item
            else -> {
                // Vertical: with the defaults the first item gets 16 top and 8 bottom, and the
                // last item gets 8 top and 16 bottom.
                if (position == 0) outRect.top = startMargin
                if (position == itemCount - 1) outRect.bottom = endMargin
            }
        }
    }
}
