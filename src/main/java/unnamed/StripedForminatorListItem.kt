/*
 * One row: field values by key, a stable id and a stripe flag.
 */
package unnamed

data class StripedForminatorListItem(
    val fields: Map<String, String>,
    val stableId: Long,
    val coloredBackground: Boolean = false
)
