// Stand-in for the skeleton loading layout library (JitPack only): a LinearLayout whose children
// (placeholder rows) are shown while loading and hidden once loading stops.
package aglibs.loading.skeleton.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

class SkeletonLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun startLoading() = children.forEach { it.visibility = VISIBLE }

    fun stopLoading() = children.forEach { it.visibility = GONE }
}
