package ir.tordarex.tsp.ui.generic.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Class [StickyItemPartDecoration] is used to "stick" (sticky) view to its parent [RecyclerView]
 */
class StickyItemPartDecoration(
    private val stickyPartViewId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Set by the first getItemOffsets call and kept after that.
     */
    var parent: RecyclerView? = null
        private set

    // Rect that defines the boundaries for the sticky view
    private val mStickyViewBounds = Rect()

    /**
     * This runs after the children are drawn, so the pinned part is painted on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Get the top padding of the RecyclerView
        val top = parent.paddingTop

        // Iterate over all the child views of the RecyclerView
        for (i in 0 until parent.childCount) {
            // Every attached child that contains the part is redrawn. For a child whose top is
            // below the top padding, stickyTop is the child's own top.
            parent.getChildAt(i)?.apply {
                // Find the view with the specified sticky part view ID
                findViewById<View>(stickyPartViewId)?.let { view ->
                    // Set the top and bottom boundaries for the sticky view
                    val stickyTop = max(top, this.top)
                    // Example with paddingTop 0 and a part 30 high. If the child spans -40..100,
                    // the part is drawn at 0..30. If it spans -100..20, it is drawn at -10..20, so
                    // it slides out with the child's bottom.
                    val stickyBottom = this.bottom - view.height // Adjust for the sticky view's height
                    mStickyViewBounds.set(
                        this.left,
                        min(stickyBottom, stickyTop),
                        this.right,
                        min(stickyBottom, stickyTop) + view.height
                    )

                    // Save the current canvas state
                    c.save()

                    // Move the canvas to the correct position for drawing the sticky view
                    c.translate(0f, mStickyViewBounds.top.toFloat() - view.top.toFloat())

                    // Draw the sticky view on the canvas
                    view.draw(c)

                    // Restore the canvas to its previous state
                    c.restore()
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first RecyclerView seen is stored.
        if (this.parent == null) this.parent = parent
        // The default implementation sets all four offsets to 0.
        super.getItemOffsets(outRect, view, parent, state)
    }
}
