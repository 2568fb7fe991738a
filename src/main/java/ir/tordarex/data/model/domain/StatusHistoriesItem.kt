package ir.tordarex.data.model.domain

/**
 * One status change of a submitted invoice.
 */
data class StatusHistoriesItem(
    val dateTime: String,
    val taxid: String,
    val id: String,
    val state: String
)
