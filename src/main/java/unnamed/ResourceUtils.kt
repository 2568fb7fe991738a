/*
 * Helpers that read colours and text appearances from resources and themes, apply a text
 * appearance together with a font, and convert sp to pixels.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import ir.tordarex.tsp.R

object ResourceUtils {
    fun getColorFromResource(resources: Resources, @ColorRes color: Int) =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            resources.getColor(color, null)
        else
            resources.getColor(color)

    @ColorInt
    fun Resources.Theme.getThemeColor(@AttrRes attr: Int): Int {
        // The attribute array has one entry, so the value is at index 0, and 0 comes back when the
        // theme does not define attr.
        val typedArray = obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        // The value is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        typedArray.recycle()
        return color
    }

    @StyleRes
    fun Resources.Theme.getThemeTextAppearance(@AttrRes attr: Int): Int {
        val typedArray = obtainStyledAttributes(intArrayOf(attr))
        val style = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        return style
    }

    fun TextView.setTextAppearanceCompat(
        @StyleRes textAppearance: Int,
        @FontRes font: Int = R.font.iranyekan
    ) {
        // The appearance is applied first and the typeface second, so the given font replaces any
        // font the appearance sets.
        TextViewCompat.setTextAppearance(this, textAppearance)
        typeface = ResourcesCompat.getFont(context, font)
    }

    fun spToPx(sp: Float, context: Context): Float {
        // sp scales with the user's font size: 14 sp at density 2 and font scale 1 gives 28 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }
}
