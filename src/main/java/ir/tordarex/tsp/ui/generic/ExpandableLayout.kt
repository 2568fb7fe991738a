/*
 * Shows or hides a vertical block of child views by animating its height between zero and its full
 * content height. The expanded state and the animation duration are read from XML attributes at
 * construction. A posted task then applies the matching starting height and visibility. toggle and
 * setExpanded both lead to the private expand and collapse, which return early when the view is
 * already in the requested state and flip the state flag as soon as their animator starts. An open
 * view ends at WRAP_CONTENT height, and a closed one ends at height 0 and GONE.
 */
package ir.tordarex.tsp.ui.generic

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import ir.tordarex.tsp.R

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var _isExpanded = false
    val isExpanded: Boolean
        get() = _isExpanded
    /**
     * Duration in milliseconds, 500 unless the animationDuration attribute or the setter gives
     * another value; only animations started after a change use it.
     */
    private var _animationDuration: Long = 500
    var animationDuration: Long
        get() = _animationDuration
        set(value) {
            _animationDuration = value
        }

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableLayout,
            0, 0
        )
        _isExpanded = typedArray.getBoolean(R.styleable.ExpandableLayout_expanded, false)
        // The attribute is read as an Int and then widened, so the current default is narrowed to
        // Int to serve as the fallback.
        _animationDuration = typedArray.getInt(
            R.styleable.ExpandableLayout_animationDuration,
            _animationDuration.toInt()
        ).toLong()
        typedArray.recycle()

        // Posted rather than run now because layoutParams is normally still null inside the
        // constructor; the task runs once the view has a parent.
        post {
            if (!_isExpanded) {
                visibility = GONE
                layoutParams.height = 0
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    fun toggle() {
        if (_isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    fun setExpanded(expand: Boolean) {
        if (expand) {
            expand()
        } else {
            collapse()
        }
    }

    private fun expand() {
        if (_isExpanded) return

        // Measure the view
        val parent = parent as View
        // Width is pinned to the parent's width and height is left unconstrained, so
        // measuredHeight becomes the full content height even while the view is GONE or 0 tall.
        measure(
            MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // Animate from zero up to the measured height
        val start = 0
        val end = measuredHeight

        // Height goes to 0 before the view becomes visible, so it does not flash at full size
        // before the first animation frame.
        layoutParams.height = start
        visibility = VISIBLE

        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Switching to WRAP_CONTENT at the end lets the open block follow later content
                // changes instead of staying at the measured pixel height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = _animationDuration
        valueAnimator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        valueAnimator.addListener(listener)
        valueAnimator.start()

        // Set right after start, not on animation end, so a toggle during the animation already
        // takes the collapse path.
        _isExpanded = true
    }

    private fun collapse() {
        if (!_isExpanded) return

        // Starts from the last measured height, so a collapse begins from the height the view
        // currently has.
        val start = measuredHeight
        val end = 0

        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Hiding only on end keeps the shrinking view drawn; GONE with height 0 matches
                // what the posted initializer sets for a collapsed view.
                visibility = GONE
                layoutParams.height = 0
            }
        }

        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = _animationDuration
        valueAnimator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        valueAnimator.addListener(listener)
        valueAnimator.start()

        _isExpanded = false
    }
}
