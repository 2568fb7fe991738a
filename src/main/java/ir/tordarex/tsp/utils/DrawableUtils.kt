package ir.tordarex.tsp.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.ceil

object DrawableUtils {

    /** A drawable that draws [text] in one line, sized to the text, e.g. a currency code as an icon. */
    fun textToDrawable(text: String, @ColorInt color: Int, textSizePx: Float): Drawable {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = textSizePx
            textAlign = Paint.Align.LEFT
        }
        val width = ceil(paint.measureText(text)).toInt()
        val height = ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()
        return object : Drawable() {
            override fun draw(canvas: Canvas) {
                canvas.drawText(text, bounds.left.toFloat(), bounds.top - paint.fontMetrics.ascent, paint)
            }

            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                paint.colorFilter = colorFilter
            }

            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT

            override fun getIntrinsicWidth() = width

            override fun getIntrinsicHeight() = height
        }
    }
}
