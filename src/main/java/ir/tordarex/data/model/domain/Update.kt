/*
 * Update-check info: latest version, minimum supported version code, optional message.
 */
package ir.tordarex.data.model.domain

data class Update(
    val latestVersionCode: Int,
    val latestVersionName: String? = null,
    val minSupportedVersionCode: Int,
    val updateMessage: UpdateMessage? = null,
)
