/*
 * Optional title and description text shown with an update.
 */
package ir.tordarex.data.model.domain

data class UpdateMessage(
    val description: String? = null,
    val title: String? = null,
)
