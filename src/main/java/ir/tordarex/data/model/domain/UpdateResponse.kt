/*
 * Groups download details, metadata and update info of one response.
 */
package ir.tordarex.data.model.domain

data class UpdateResponse(
    val download: Download,
    val metadata: Metadata,
    val update: Update,
)
