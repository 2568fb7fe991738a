/*
 * Optional download metadata; each field defaults to null, so any subset may be supplied.
 */
package ir.tordarex.data.model.domain

data class Download(
    val releaseNotes: String? = null,
    val checksum: String? = null,
    val changelog: String? = null,
    val alternateUrl: String? = null,
    val url: String? = null,
    val fileSize: Long? = null,
)
