/*
 * Optional metadata fields, each defaulting to null, so any subset can be built.
 */
package ir.tordarex.data.model.domain

data class Metadata(
    val lastCheckTimestamp: String? = null,
    val developerContact: DeveloperContact? = null,
    val platform: String? = null,
    val minSdkVersion: Int? = null,
    val targetSdkVersion: Int? = null
)
