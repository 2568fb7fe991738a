/*
 * Validation outcome for one tax ID: status code and its error items.
 */
package ir.tordarex.data.model.domain

data class ValidationResultsItem(
    val taxId: String,
    val errors: List<ErrorWarningItem>,
    val validationStatus: Int,
)
