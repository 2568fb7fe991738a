/*
 * Stores a days-until-expiration value on the report fragment, and shows the active chip and
 * activates the filter chip only when the value is non-null.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.core.view.isVisible
import ir.tordarex.tsp.R

class DaysUntilExpirationFilterCollector(val fragment: InvoicesReportFragment) {

    fun collect(integer: Int?) {
        val isSelectedDue = integer != null

        fragment.filterDaysUntilExpiration = integer

        // On null the chip is not relabelled; its old text stays, but the chip is hidden below.
        integer?.let {
            fragment.binding.chipActiveDaysUntilExpiration.text =
                fragment.getString(R.string.days_until_expiration_formatted, it)
        }

        fragment.binding.chipActiveDaysUntilExpiration.isVisible = isSelectedDue
        fragment.binding.chipDaysUntilExpiration.isActivated = isSelectedDue
    }
}
