/*
 * Draws a horizontal row of step circles, connectors and labels and drives a NavController through
 * an ordered list of destinations. setupWithNavController stores the list and installs the
 * changeStep callback. goToNextStep and goToPreviousStep set the animation flag and pass a shifted
 * index to setCurrentStep, which clamps it and invokes that callback to navigate, redraw and
 * scroll any HorizontalScrollView parent. Steps are laid out right to left, so the first
 * destination sits at the right end. Style attributes are read in the constructors before the
 * paints copy them, and each size change is later reported to the constructor's callback through
 * post.
 */
package ir.tordarex.steppy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import ir.tordarex.steppy.utils.navigateWithAnimation
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.roundToInt

internal class SteppyInternalView : View, SteppyInterface {
    /**
     * Index into steppyDestinations of the active step; only setCurrentStep changes it, and it
     * stays 0 until a step call.
     */
    private var _currentStep: Int = 0
    /**
     * Read by the changeStep callback to choose animated or plain navigation; the callback sets it
     * back to true after each step change.
     */
    private var _shouldAnimateTransition: Boolean = true
    /**
     * Installed by setupWithNavController; while it is null, setCurrentStep throws after it has
     * already stored the new index.
     */
    private var changeStep: ((newStep: Int, oldStep: Int) -> Unit)? = null

    /**
     * Diameter of each step circle; onDraw uses half of it as the radius and as the circles'
     * vertical center.
     */
    private var mIndicatorSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
    private var mIndicatorColor: Int =
        ContextCompat.getColor(context, R.color.color_stepper_default)
    private var mDeactiveIndicatorColor: Int =
        ContextCompat.getColor(context, R.color.color_deactive_indicator_stepper_default)
    private var mDeactiveConnectorColor: Int =
        ContextCompat.getColor(context, R.color.color_deactive_connector_stepper_default)
    private var mLabelTextColor: Int = Color.BLACK
    /**
     * Horizontal inset at both ends used by onDraw and the scroll offset; onMeasure's desired
     * width does not include it.
     */
    private var mSidePadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
    private var mLabelTextSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    private var mLabelPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
    private var mLabelFontFamily: Typeface? = null
    /**
     * Only onMeasure uses this, to reserve room between circles; onDraw spreads the circles over
     * whatever width was measured.
     */
    private val mMinConnectorSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, resources.displayMetrics)

    private val mLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mIndicatorActivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val mIndicatorDeactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val mStepConnectorActivePaint = Paint(0).apply {
        style = Paint.Style.FILL
    }
    private val mStepConnectorDeactivePaint = Paint(0).apply {
        style = Paint.Style.FILL
    }
    /**
     * Receives the new width after each size change; every constructor assigns it.
     */
    private val mDoAfterSizeChanged: (layoutWidth: Int) -> Unit


    /**
     * Ordered steps, with index 0 drawn at the right end; null until setupWithNavController or the
     * edit-mode preview sets it.
     */
    override var steppyDestinations: List<SteppyDestination>? = null


    /**
     * Change [_currentStep] and call [changeStep]
     */
    private fun setCurrentStep(value: Int) {
        // Local copy so the null check smart-casts the property.
        val steppyDestinations = this.steppyDestinations
        if (null == steppyDestinations) {
            throw IllegalStateException("You can't navigate without having a set of destinations")
        } else {
            // Clamping turns out-of-range moves into no-ops: with 3 destinations, 2 + 1 clamps
            // back to 2, so the callback sees equal steps and only logs.
            val newStep = MathUtils.clamp(value, 0, steppyDestinations.size - 1)
            val oldStep = _currentStep
            _currentStep = newStep
            // _currentStep is already updated when this throws, so a failed call still changes the
            // stored step.
            changeStep?.invoke(newStep, oldStep)
                ?: throw IllegalStateException("Call setupWithNavController before navigating")
        }
    }

    /**
     * Retrieves [_currentStep]
     */
    override fun getCurrentStep(): Int {
        return _currentStep
    }


    /**
     * Retrieves total number of steps
     */
    private val stepCount: Int
        get() {
            return steppyDestinations?.size ?: 0
        }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        doAfterSizeChanged: (layoutWidth: Int) -> Unit
    ) : super(context, attrs, defStyleAttr) {
        mDoAfterSizeChanged = doAfterSizeChanged
        // Must run before initPaint, which copies the styled colors and sizes into the paints.
        initStyle(attrs)
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet, doAfterSizeChanged: (layoutWidth: Int) -> Unit) : super(
        context,
        attrs
    ) {
        mDoAfterSizeChanged = doAfterSizeChanged
        initStyle(attrs)
        initPaint()
    }

    constructor(
        context: Context,
        doAfterSizeChanged: (layoutWidth: Int) -> Unit
    ) : super(context) {
        mDoAfterSizeChanged = doAfterSizeChanged
        // No attributes here, so the paints take the field defaults.
        initPaint()
    }

    /**
     * Copies the current style fields into the paints; onDraw reads only the paints, so later
     * field changes take effect only if this runs again.
     */
    private fun initPaint() {
        mLabelPaint.color = mLabelTextColor
        mLabelPaint.textSize = mLabelTextSize
        mLabelPaint.textAlign = Paint.Align.CENTER
        mLabelFontFamily?.let { mLabelPaint.typeface = it }

        mIndicatorActivePaint.color = mIndicatorColor
        mIndicatorDeactivePaint.color = mDeactiveIndicatorColor
        // Reached connectors share the active indicator color.
        mStepConnectorActivePaint.color = mIndicatorColor
        mStepConnectorDeactivePaint.color = mDeactiveConnectorColor
    }

    /**
     * Specify width and height dimensions of the view
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Circles plus minimum connectors between them: with 3 steps at 20dp and 70dp this is 60 +
        // 140 = 200dp, and with no destinations it is 0.
        val desiredWidth = mIndicatorSize * stepCount + mMinConnectorSize * max(stepCount - 1, 0)
        // Circle row, then the label gap, then one line of label text.
        val desiredHeight = mIndicatorSize + mLabelPadding + (mLabelPaint.fontMetrics.run {
            descent - ascent
        })

        // resolveSizeAndState lets an exact or at-most constraint from the parent override the
        // desired size.
        val w = resolveSizeAndState((desiredWidth.toInt()), widthMeasureSpec, 0)
        val h = resolveSizeAndState((desiredHeight.toInt()), heightMeasureSpec, 0)

        super.setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        // margins from left and right
        val internalX = measuredWidth - 2 * mSidePadding // Actual space for indicators
        // Spacing between circle centers so the outer circles touch the side padding; width 400px,
        // padding 50 and size 40 give internalX 300 and delta (300 - 40) / 2 = 130 for 3 steps,
        // with centers at 70, 200 and 330.
        val delta = (internalX - mIndicatorSize) / (stepCount - 1)
        /**
         * Given that Half of connector stick above the vertical center of the view
         * and the other half stick below the vertical center, i.e:
         *
         *                   *--------*
         *                   *        |
         *     ..............|......Vertical center........................
         *           --------*        |
         *
         * */
        val connectorHalfHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            resources.displayMetrics
        )
        // Circles are centered at y = radius, so their tops touch the view's top edge, and the
        // connectors share that center line.
        val radius = mIndicatorSize / 2
        val labelQuadHeight = mLabelPaint.fontMetrics.run {
            descent - ascent
        }
        var cx = mSidePadding + radius
        // Draws stepCount - 1 connectors, each spanning from one circle center to the next; the
        // circles drawn afterwards cover their ends.
        for (i in 0 until stepCount - 1) {
            // Connector i lies between the positions of steps stepCount-i-1 and stepCount-i-2 and
            // is active once the left one is reached: with 3 steps at step 1, connector 0 (2 > 1)
            // is inactive and connector 1 is active.
            canvas.drawRect(
                cx,
                radius - connectorHalfHeight,
                cx + delta,
                radius + connectorHalfHeight,
                if (stepCount - i - 1 > getCurrentStep())
                    mStepConnectorDeactivePaint
                else
                    mStepConnectorActivePaint
            )
            cx += delta
        }
        // Restart at the leftmost center for the circles and labels.
        cx = mSidePadding + radius
        for (i in 0 until stepCount) {
            // Position i shows destination stepCount - i - 1, so the row reads right to left and
            // every step up to the current one is filled.
            canvas.drawCircle(
                cx,
                radius,
                radius,
                if (stepCount - i - 1 > getCurrentStep()) mIndicatorDeactivePaint else mIndicatorActivePaint
            )
            // A missing destination draws an empty label.
            val text: String = steppyDestinations?.get(stepCount - i - 1)?.name ?: ""
            // mLabelPaint centers the text on the circle's x; the baseline sits mLabelPadding plus
            // half a text height below the circle.
            canvas.drawText(
                text,
                cx,
                mIndicatorSize + mLabelPadding + labelQuadHeight / 2,/* set the center of the quad y position*/
                mLabelPaint
            )
            cx += delta
        }
    }

    /**
     * Go to next step.
     *
     * @param animate should go to next step with animation or not
     */
    override fun goToNextStep(animate: Boolean) {
        // Stored for the changeStep callback, which reads it inside setCurrentStep and then resets
        // it to true.
        _shouldAnimateTransition = animate
        setCurrentStep(_currentStep + 1)
    }

    /**
     * Go to previous step
     */
    override fun goToPreviousStep(animate: Boolean) {
        _shouldAnimateTransition = animate
        // At step 0 this clamps back to 0, so nothing navigates.
        setCurrentStep(_currentStep - 1)
    }

    /**
     * Set steppy with properties then
     * start first step (i.e. step/destination index 0)
     *
     * @param navController to make navigation from a fragment to another fragment
     * @param steppyDestinations is a list of [SteppyDestination]
     * @param navAnimBuilder default is slide animation
     * @see SteppyDestination
     * @see AnimBuilder
     */
    override fun setupWithNavController(
        navController: NavController,
        steppyDestinations: List<SteppyDestination>,
        navAnimBuilder: AnimBuilder.() -> Unit
    ) {
        // Stored before the emptiness check, so an empty list stays assigned even though the call
        // throws.
        this.steppyDestinations = steppyDestinations
        if (steppyDestinations.isEmpty()) throw IllegalArgumentException("You can't pass zero destinations")
        // Captures navController, the list and navAnimBuilder; it runs after _currentStep already
        // holds newStep.
        changeStep = { newStep, oldStep ->
            if (newStep == oldStep) {
                if (newStep == 0) Log.w(STEPPY_LOG_TAG, "Can't go before the first step")
                else if (newStep == steppyDestinations.size - 1) Log.w(
                    STEPPY_LOG_TAG,
                    "Can't go beyond the last step"
                )
            } else if (newStep > oldStep) {
                // Forward moves navigate to the new destination's id, adding one back stack entry
                // per step.
                if (_shouldAnimateTransition) navController.navigateWithAnimation(
                    steppyDestinations[newStep].destinationId,
                    navAnimBuilder
                )
                else navController.navigate(steppyDestinations[newStep].destinationId)
            } else {
                // Backward moves pop the current entry instead of navigating to
                // steppyDestinations[newStep], so they depend on the previous step being on the
                // back stack; the plain branch pops the current destination inclusively without
                // saving its state.
                if (_shouldAnimateTransition) navController.navigateUp()
                else navController.popBackStack(navController.currentDestination?.id ?: -1, true, false)
            }
            invalidate()
            (this.parent as? HorizontalScrollView)?.let { horizontalScrollView ->
                val internalX = measuredWidth - 2 * mSidePadding // Actual space for indicators
                // Same spacing as onDraw, with a guard for a single step; step k sits at position
                // size - 1 - k, so with 3 steps and delta 130, step 0 scrolls to x = 260 and step
                // 2 to 0.
                val delta = if (stepCount > 1) (internalX - mIndicatorSize) / (stepCount - 1) else 0f
                horizontalScrollView.smoothScrollTo(
                    (delta * (steppyDestinations.size - 1 - newStep)).roundToInt(),
                    0
                )
            }
            this._shouldAnimateTransition = true
        }
        // For a new view both steps are 0, so this only logs the first-step warning and scrolls
        // rather than navigating to destination 0; if a higher step was stored earlier, it runs as
        // a backward move.
        setCurrentStep(0)
        // New destinations change both the drawing and onMeasure's width, so the view is redrawn
        // and re-measured.
        invalidate()
        requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // post defers the callback to the view's message queue instead of running it inside the
        // current layout pass.
        this.post {
            mDoAfterSizeChanged(w)
        }
    }

    /**
     * Each read falls back to the field's current value, so unset attributes keep the defaults
     * declared above.
     */
    private fun initStyle(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.SteppyView, 0, 0).let { a ->
            /**
             * Get Indicators colors
             */
            mIndicatorColor = a.getColor(R.styleable.SteppyView_stepperIndicatorColor, mIndicatorColor)
            mDeactiveIndicatorColor =
                a.getColor(
                    R.styleable.SteppyView_stepperDeactiveIndicatorColor,
                    mDeactiveIndicatorColor
                )
            mDeactiveConnectorColor =
                a.getColor(
                    R.styleable.SteppyView_stepperDeactiveConnectorColor,
                    mDeactiveConnectorColor
                )

            /**
             * Get Icons size
             */
            mIndicatorSize = a.getDimensionPixelSize(
                R.styleable.SteppyView_stepperIconSize,
                mIndicatorSize.roundToInt()
            ).toFloat()

            /**
             * Get sides paddings
             */
            mSidePadding =
                a.getDimensionPixelSize(R.styleable.SteppyView_sidePadding, mSidePadding.roundToInt())
                    .toFloat()

            // A font lookup happens only when the attribute is set; otherwise mLabelFontFamily
            // stays null and initPaint leaves the paint's typeface as it was.
            if (a.hasValue(R.styleable.SteppyView_labelFontFamily)) {
                a.getResourceId(R.styleable.SteppyView_labelFontFamily, 0)
                    .let { resId ->
                        mLabelFontFamily = ResourcesCompat.getFont(context, resId)
                    }
            }

            mLabelTextColor = a.getColor(R.styleable.SteppyView_labelTextColor, mLabelTextColor)

            mLabelTextSize = a.getDimensionPixelSize(R.styleable.SteppyView_labelTextSize, mLabelTextSize.roundToInt()).toFloat()

            mLabelPadding = a.getDimensionPixelSize(R.styleable.SteppyView_labelPadding, mLabelPadding.roundToInt()).toFloat()

            // Layout-editor preview: labels come from a string array, all with destination id 0.
            if (this.isInEditMode && a.hasValue(R.styleable.SteppyView_previewItems)) {
                try {
                    val stringArrayRes = a.getResourceId(R.styleable.SteppyView_previewItems, 0)
                    val items = a.resources.getStringArray(stringArrayRes)
                        .map { SteppyDestination(it, 0) }
                    this.steppyDestinations = items
                    // changeStep is still null here, so setCurrentStep stores min(2, last index)
                    // and then throws; the catch prints the trace, and the preview shows that
                    // stored step.
                    setCurrentStep(2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Returns the TypedArray for reuse, so no attribute may be read from it after this.
            a.recycle()
        }
    }

    companion object {
        private const val STEPPY_LOG_TAG = "SteppyView"
    }
}
