// Stand-in for the camera code-scanner library (not on Maven Central). No camera decoding: a code
// read by the device (CodeScannerView.onCodeScanned) goes to the decode callback while the preview
// runs; without a camera, startPreview reports to the error callback.
package com.budiyev.android.codescanner

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    internal var scanner: CodeScanner? = null

    fun onCodeScanned(text: String) {
        scanner?.decode(text)
    }
}

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

class Result(val text: String)

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Exception)
}

class CodeScanner(private val context: Context, view: CodeScannerView) {
    var camera = CAMERA_BACK
    var formats: List<String> = ALL_FORMATS
    var autoFocusMode = AutoFocusMode.SAFE
    var scanMode = ScanMode.SINGLE
    var isAutoFocusEnabled = true
    var isFlashEnabled = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    var isPreviewActive = false
        private set

    init {
        view.scanner = this
    }

    fun startPreview() {
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            isPreviewActive = true
        } else {
            errorCallback?.onError(IllegalStateException("No camera"))
        }
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    internal fun decode(text: String) {
        if (!isPreviewActive || scanMode == ScanMode.PREVIEW) return
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        decodeCallback?.onDecoded(Result(text))
    }

    companion object {
        const val CAMERA_BACK = -1
        const val CAMERA_FRONT = -2
        /** empty: any format */
        val ALL_FORMATS = emptyList<String>()
    }
}
