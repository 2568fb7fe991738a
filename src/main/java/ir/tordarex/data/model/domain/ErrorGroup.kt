/*
 * Groups a list of ErrorWarningItem entries with string identifiers and a createdAt string.
 */
package ir.tordarex.data.model.domain

data class ErrorGroup(
    val createdAt: String,
    val resultHistoryId: String,
    val errorType: String,
    val invoiceId: String,
    val id: String,
    val errors: List<ErrorWarningItem>,
)
