/*
 * Groups key presses on a target view that arrive less than inputTimeout ms apart into one burst
 * and hands it to onBarcodeDetected. attach builds the watcher and installs the listener after
 * focusing the target. Each key down feeds a shared buffer and restarts a debounce on the main
 * looper. The buffer is delivered on Enter within a burst or when the debounce fires.
 */
package ir.tordarex.tsp.utils

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

class BarcodeInputWatcher private constructor(
    private val rootView: View,
    private val onBarcodeDetected: (String) -> Unit,
    private val inputTimeout: Long,
    private val consumeUi: Boolean,
    private val targetView: View = rootView
) {

    private val inputBuffer = StringBuilder()
    private var lastInputTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposted on every key down, so it fires inputTimeout ms after the last key.
     */
    private val debounceRunnable = Runnable { invokeCallback() }


    /**
     * Only leaf views are cleared; group views are recursed into instead.
     */
    private fun clearAllFocus(rootView: View) {
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val child = rootView.getChildAt(i)
                if (child is ViewGroup) {
                    clearAllFocus(child)
                } else {
                    child.clearFocus()
                }
            }
        } else {
            rootView.clearFocus()
        }
    }

    fun requestFocus() {
        clearAllFocus(rootView)
        targetView.isFocusableInTouchMode = true
        targetView.requestFocus()
    }


    private fun setupKeyListener() {
        requestFocus()
        targetView.setOnKeyListener { root, keyCode, event ->
            handleKeyEvent(root, keyCode, event)
        }
    }


    /**
     * Key ups return false untouched. A zero unicodeChar, as from non-printing keys, is not
     * buffered but still restarts the debounce and the timing.
     */
    private fun handleKeyEvent(rootView: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        val now = System.currentTimeMillis()
        val currentChar = event.unicodeChar.toChar()
        var shouldConsume = false

        if (inputBuffer.isEmpty()) {
            // اولین کاراکتر در بافر
            if (currentChar != '\u0000') {
                inputBuffer.append(currentChar)
            }
        } else {
            // With the default 80 ms, a key 50 ms after the last joins the burst, while one 100 ms
            // after it restarts the buffer.
            if (!isBarcodeInput(now)) {
                // A key after a long gap wipes the buffer and starts a new one.
                inputBuffer.clear()
                if (currentChar != '\u0000') {
                    inputBuffer.append(currentChar)
                }
            } else {
                // Only keys after the first in a burst are consumed, and each pulls focus back to
                // the target.
                if (consumeUi) {
                    shouldConsume = true
                }
                requestFocus()
                // Enter within a burst delivers at once and is always consumed; Enter after a gap
                // is buffered like any other character.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    invokeCallback()
                    return true
                }

                if (currentChar != '\u0000') {
                    inputBuffer.append(currentChar)
                }
            }
        }

        handler.removeCallbacks(debounceRunnable)
        handler.postDelayed(debounceRunnable, inputTimeout)

        lastInputTime = now
        return shouldConsume
    }


    private fun invokeCallback() {
        // Bursts of one or two characters are not delivered and stay buffered until a later gap
        // clears them.
        if (inputBuffer.isNotEmpty() && inputBuffer.length > 2) {
            handler.removeCallbacks(debounceRunnable)
            onBarcodeDetected(inputBuffer.toString())
            inputBuffer.clear()
        }
    }

    private fun isBarcodeInput(currentTime: Long): Boolean {
        val delta = currentTime - lastInputTime
        return delta < inputTimeout
    }

    companion object {
        /**
         * The new listener replaces any key listener already set on targetView.
         */
        fun attach(
            rootView: View,
            inputTimeout: Long = 80L,
            onBarcodeDetected: (String) -> Unit,
            consumeUi: Boolean = true,
            targetView: View = rootView
        ): BarcodeInputWatcher {
            val watcher = BarcodeInputWatcher(
                rootView, onBarcodeDetected, inputTimeout, consumeUi, targetView
            )
            watcher.setupKeyListener()
            return watcher
        }
    }
}
