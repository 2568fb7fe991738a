/*
 * Parses the edited text as a number after each change, holds it between min() and max(), writes
 * the held value back into the field when it differs, and passes that value to onAmountChanged.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment

import android.text.Editable
import android.text.TextWatcher

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas

class ClampingWatcher(
    private val min: () -> Double = { 0.0 },
    private val max: () -> Double,
    private val onAmountChanged: (Double) -> Unit
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        val raw = s?.toString()?.withoutCommas()?.toDoubleOrNull() ?: min()
        // Both bounds are read again on every edit; with max 500, typing 750 becomes 500. coerceIn
        // throws if min() exceeds max().
        val clamped = raw.coerceIn(min(), max())
        if (clamped != raw && s != null) {
            s.replace(0, s.length, clamped.toPlainString())
        }
        onAmountChanged(clamped)
    }
}
