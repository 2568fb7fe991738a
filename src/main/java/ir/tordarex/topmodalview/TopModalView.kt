package ir.tordarex.topmodalview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.children
import ir.tordarex.topmodalview.databinding.TopModalViewBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used to show a modal view at the top of the Screen.
 */
class TopModalView : FrameLayout {
    /**
     * State that tracks whether the model is shown or not
     * @default false
     */
    private val modalShown = AtomicBoolean(false)

    /**
     * State that specifies whether an animation is currently in progress
     */
    private val animationInProgress = AtomicBoolean(false)

    /**
     * A function that specifies what should happen when the modal's visibility changes
     */
    private var onModalVisibilityChangeListener: ((shown: Boolean) -> Unit)? = null

    /**
     * View Binding
     */
    private lateinit var binding: TopModalViewBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)

        // Returning true even when no child handles the touch keeps it from reaching views behind
        // the modal.
        return true   // Consume all touch events
    }

    override fun performClick(): Boolean {
        super.performClick()

        return true    // Manually Anchor/stop click events
    }

    /** Initialise View */
    private fun initView() {
        binding = TopModalViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
            /* attachToRoot = */ true
        )
        // The visibility attribute from XML is already applied by the super constructor. A modal
        // declared visible therefore counts as shown, and show() does nothing until hide() runs.
        modalShown.set(visibility == View.VISIBLE)
    }

    /** initialise View onFinishInflate */
    override fun onFinishInflate() {
        // XML children are added after initView has inflated binding.root, so at this point they
        // sit beside it. The loop below moves them into layoutContainer.
        super.onFinishInflate()

        /** Find all our children and move them into our container */
        children
            // Filter out provided root view from this
            .filter { it != binding.root }
            // Snapshot the children so removing them does not skip any
            .toList()
            // Remove each child and add to our placeholder
            .forEach { view ->
                removeView(view)
                binding.layoutContainer.addView(view)
            }

        /** add listeners */
        binding.viewScrim.setOnClickListener { hide() }     // Hide the modal when the scrim is clicked
        binding.cardView.setOnTouchListener{ _, _ -> true } // Manually anchor/stop touch events
    }

    /** shows this modal view from the top using Animations. */
    fun show() {
        // Repeated calls, and calls made during an animation, are ignored. animationInProgress
        // turns true only when the card animation starts drawing, not here.
        if(!modalShown.get() && !animationInProgress.get()) {
            // The shown state flips immediately, while the listener hears of it only when the
            // slide-in ends.
            modalShown.set(true)
            // Made visible before animating so the animations have something to draw.
            visibility = View.VISIBLE
            val cardAnimation = AnimationUtils.loadAnimation(context, com.google.android.material.R.anim.abc_slide_in_top)
            cardAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animationInProgress.set(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    animationInProgress.set(false)
                    onModalVisibilityChangeListener?.invoke(true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // Do nothing
                }
            })

            val scrimAnimation = AnimationUtils.loadAnimation(context, com.google.android.material.R.anim.abc_fade_in)

            // The scrim and the shadow share one fade animation so they stay in step. Only the
            // card animation has a listener, so its end marks completion.
            binding.viewScrim.startAnimation(scrimAnimation)
            binding.cardViewShadow.startAnimation(scrimAnimation)
            binding.cardView.startAnimation(cardAnimation)
        }
    }

    /** hides this modal view from the top using Animations. */
    fun hide() {
        if(modalShown.get() && !animationInProgress.get()) {
            modalShown.set(false)

            val cardAnimation = AnimationUtils.loadAnimation(context, com.google.android.material.R.anim.abc_slide_out_top)
            cardAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animationInProgress.set(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    animationInProgress.set(false)
                    // GONE is set only after the slide-out ends. Setting it earlier would cut the
                    // animation off.
                    visibility = View.GONE
                    onModalVisibilityChangeListener?.invoke(false)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // Do nothing
                }
            })

            val scrimAnimation = AnimationUtils.loadAnimation(context, com.google.android.material.R.anim.abc_fade_out)

            binding.viewScrim.startAnimation(scrimAnimation)
            binding.cardViewShadow.startAnimation(scrimAnimation)
            binding.cardView.startAnimation(cardAnimation)
        }
    }

    /** Sets the listener notified when the modal's visibility changes */
    fun setOnModalVisibilityChangeListener(listener: ((shown: Boolean) -> Unit)?) {
        this.onModalVisibilityChangeListener = listener
    }
}
