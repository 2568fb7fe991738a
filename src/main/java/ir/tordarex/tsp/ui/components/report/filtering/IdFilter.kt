/*
 * Lists the kinds of id a report can be filtered by, each with its display-name string resource,
 * and maps a list position back to its entry.
 */
package ir.tordarex.tsp.ui.components.report.filtering

import androidx.annotation.StringRes
import ir.tordarex.tsp.R

enum class IdFilter(@StringRes val nameRes: Int) {
    REFERENCE_ID(R.string.reference_id),
    TAX_ID(R.string.taxid),
    IC_ID(R.string.icid)
    ;

    companion object {
        /**
         * Matches the position against each entry's ordinal. For example, 1 gives TAX_ID, and any
         * other number, negative ones included, gives null.
         */
        fun get(position: Int): IdFilter? {
            return when(position) {
                REFERENCE_ID.ordinal -> REFERENCE_ID
                TAX_ID.ordinal -> TAX_ID
                IC_ID.ordinal -> IC_ID
                else -> null
            }
        }
    }
}
