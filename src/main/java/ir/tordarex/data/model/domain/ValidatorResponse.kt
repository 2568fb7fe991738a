/*
 * Pairs a list of validation result items with a status string.
 */
package ir.tordarex.data.model.domain

data class ValidatorResponse(
    val validationResults: List<ValidationResultsItem>,
    val status: String
)
