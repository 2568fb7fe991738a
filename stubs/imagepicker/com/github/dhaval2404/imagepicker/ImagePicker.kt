// Stand-in for the image picker library (not on Maven Central): asks the system for an image
// (ACTION_GET_CONTENT, image/*); the picking app returns the file's Uri as the result data.
// Crop and size limits are not applied.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

object ImagePicker {
    @JvmStatic
    fun with(fragment: Fragment) = Builder()

    class Builder {
        // Arguments are ignored here; the library crops and compresses the picked image.
        fun crop(x: Float, y: Float) = this

        fun compress(maxSizeKb: Int) = this

        fun createIntent(onResult: (Intent) -> Unit) = onResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        )
    }
}
