/*
 * Puts a button into a busy state and back, alongside a circular progress indicator. Showing
 * disables clicks, reveals the indicator and widens the button's left padding by the indicator's
 * width. Hiding restores clicks and the stored padding, and makes the indicator invisible.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import android.view.View
import android.widget.Button

import com.google.android.material.progressindicator.CircularProgressIndicator

public class ProgressButtonHelper(
    private val mButton: Button,
    private val mProgressIndicator: CircularProgressIndicator,
) {

    /**
     * Read once at construction. For example, with 16 px here and a 48 px wide indicator,
     * showProgress sets the left padding to 64 and hideProgress sets it back to 16.
     */
    private val buttonDefaultMargin: Int = mButton.paddingEnd

    private val context: Context get() = mButton.context

    public fun showProgress() {
        this.mButton.isClickable = false

        // Posted twice so the indicator has been laid out and its width is known.
        this.mButton.post {
            this.mButton.post {
                this.mButton.setPadding(
                    this.buttonDefaultMargin + this.mProgressIndicator.width,
                    this.mButton.paddingTop,
                    this.mButton.paddingRight,
                    this.mButton.paddingBottom
                )
            }
        }

        // This runs at once, while the padding change waits for two queued passes, so the
        // indicator appears before the padding widens.
        this.mProgressIndicator.visibility = View.VISIBLE
    }

    public fun hideProgress() {
        this.mButton.isClickable = true

        this.mButton.post {
            this.mButton.setPadding(
                this.buttonDefaultMargin,
                this.mButton.paddingTop,
                this.mButton.paddingRight,
                this.mButton.paddingBottom
            )
        }

        // INVISIBLE, unlike GONE, keeps the indicator's space in layout.
        this.mProgressIndicator.visibility = View.INVISIBLE
    }
}
