/*
 * Table layout that colours its visible TableRow children in alternating stripes. The even and odd
 * colours come from XML attributes and default to light gray and white. The colours are applied
 * again on attach to a window and after every layout pass, so rows added, removed or hidden later
 * keep the alternation.
 */
package ir.tordarex.tsp.ui.generic

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TableRow

import ir.tordarex.tsp.R

@Suppress("unused")
class StripedTableLayout : TableLayout {
    private var stripeColorEven: Int = 0
    private var stripeColorOdd: Int = 0

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * context may be null only because the constructors accept it; in that case both colours stay
     * 0.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        context?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StripedTableLayout)
            stripeColorEven = typedArray.getColor(
                R.styleable.StripedTableLayout_stripeColorEven,
                Color.LTGRAY
            )
            stripeColorOdd = typedArray.getColor(
                R.styleable.StripedTableLayout_stripeColorOdd,
                Color.WHITE
            )
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRowBackgrounds()
    }

    private fun updateRowBackgrounds() {
        var visibleRowCount = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Non-row children and rows that are not VISIBLE are skipped and do not advance the
            // count, so stripes alternate over visible rows only and the first visible row gets
            // the even colour.
            if (view is TableRow && view.visibility == VISIBLE) {
                val backgroundColor = if (visibleRowCount % 2 == 0) stripeColorEven else stripeColorOdd
                view.setBackgroundColor(backgroundColor)
                visibleRowCount++
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Recolouring on each layout pass picks up rows whose visibility changed since the last
        // pass.
        updateRowBackgrounds()
    }
}
