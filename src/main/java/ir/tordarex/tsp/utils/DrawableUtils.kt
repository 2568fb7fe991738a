/*
 * Builds a Drawable that renders a string, so text can sit wherever Android expects an icon
 * drawable.
 */
package ir.tordarex.tsp.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.ceil

object DrawableUtils {

    /**
     * A drawable that draws [text] in [color] at [textSizePx], sized to the text and centred in
     * its bounds (e.g. a unit shown as a text field's start icon).
     */
    fun textToDrawable(text: String, color: Int, textSizePx: Float): Drawable = object : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = textSizePx
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val metrics = paint.fontMetrics
            // Ascent is negative and descent positive, so this centres the glyph box vertically.
            // With ascent -30, descent 8 and a centre at 50, the baseline is 50 + 11 = 61, and the
            // text spans 31 to 69.
            val baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2
            // With Align.CENTER, the x passed here is the middle of the text, not its left edge.
            canvas.drawText(text, bounds.exactCenterX(), baseline, paint)
        }

        // ceil rounds the fractional text width up, so the right edge of the text is not cut off.
        override fun getIntrinsicWidth() = ceil(paint.measureText(text)).toInt()

        // Height is descent minus ascent: 8 - (-30) gives 38.
        override fun getIntrinsicHeight() = ceil(paint.fontMetrics.run { descent - ascent }).toInt()

        override fun setAlpha(alpha: Int) {
            // invalidateSelf asks the drawable's callback to redraw with the new alpha.
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        // Reported as translucent because only the glyph pixels are painted.
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
