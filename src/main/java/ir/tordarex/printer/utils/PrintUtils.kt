package ir.tordarex.printer.utils

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.Config.ARGB_8888
import java.io.ByteArrayOutputStream

/**
 * Encodes a bitmap as PNG bytes, first copying it to ARGB_8888 when it uses another config.
 */
fun Bitmap.toByteArrayBit(quality: Int = 100): ByteArray {
    val bitmapWithAlpha = if (config != ARGB_8888) {
        copy(ARGB_8888, false)
    } else {
        this
    }

    return ByteArrayOutputStream().use { stream ->
        bitmapWithAlpha.compress(CompressFormat.PNG, quality, stream)
        stream.toByteArray()
    }
}
