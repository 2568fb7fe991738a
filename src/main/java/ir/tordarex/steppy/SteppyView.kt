package ir.tordarex.steppy

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import androidx.annotation.RequiresApi
import androidx.core.view.children
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController

/**
 * Hosts a single SteppyInternalView and forwards every SteppyInterface call to it. Fill-viewport
 * stretches that child to at least the viewport width.
 */
class SteppyView : HorizontalScrollView, SteppyInterface {

    /**
     * The step view hosted inside this scroll view
     * See also: [SteppyInternalView]
     */
    private val steppyInternalView: SteppyInternalView

    constructor(context: Context) : super(context) {
        isFillViewport = true
        // Add the internal view to the scrollView, scrolling to the end whenever its size changes
        steppyInternalView = SteppyInternalView(
            context = context,
            doAfterSizeChanged = { _ -> post {
                // Posted so it runs after layout, when the child's width reflects the new step.
                // scrollTo clamps x to the scroll range, so passing the full child width lands at
                // the right end.
                fullScroll(View.FOCUS_RIGHT)
                scrollTo(children.first().width, 0)
            } }
        )
        // This is the only child. A HorizontalScrollView throws if a second direct child is added.
        addView(steppyInternalView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isFillViewport = true
        // Add the internal view to the scrollView, scrolling to the end whenever its size changes
        steppyInternalView = SteppyInternalView(
            context = context,
            attrs = attrs,
            doAfterSizeChanged = { _ -> post {
                fullScroll(View.FOCUS_RIGHT)
                scrollTo(children.first().width, 0)
            } }
        )
        addView(steppyInternalView)
    }

    /**
     * All three constructors repeat the same setup because steppyInternalView is a val that each
     * constructor must assign.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFillViewport = true
        // Add the internal view to the scrollView, scrolling to the end whenever its size changes
        steppyInternalView = SteppyInternalView(
            context = context,
            attrs = attrs,
            defStyleAttr = defStyleAttr,
            doAfterSizeChanged = { _ -> post {
                fullScroll(View.FOCUS_RIGHT)
                scrollTo(children.first().width, 0)
            } }
        )
        addView(steppyInternalView)
    }

    /**
     * Tells [steppyInternalView] to go to the next step
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun goToNextStep(animate: Boolean) {
        steppyInternalView.goToNextStep(animate)
    }

    /**
     * Overload that always animates. It carries the same API requirement as the method it calls.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun goToNextStep() {
        goToNextStep(true)
    }

    /**
     * Tells [steppyInternalView] to go to the previous step
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun goToPreviousStep(animate: Boolean) {
        steppyInternalView.goToPreviousStep(animate)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun goToPreviousStep() {
        goToPreviousStep(true)
    }

    /**
     * Return [steppyInternalView]'s steppyDestinations
     */
    override val steppyDestinations get() = steppyInternalView.steppyDestinations

    /**
     * Return [steppyInternalView]'s currentStep
     */
    override fun getCurrentStep() = steppyInternalView.getCurrentStep()

    /**
     * Tells [steppyInternalView] to initialize view hierachy with [navController] and [steppyDestinations]
     */
    override fun setupWithNavController(
        navController: NavController,
        steppyDestinations: List<SteppyDestination>,
        navAnimBuilder: AnimBuilder.() -> Unit
    ) {
        // navAnimBuilder is passed through unchanged, with the same list instance the caller
        // supplied.
        steppyInternalView.setupWithNavController(navController, steppyDestinations, navAnimBuilder)
    }
}
