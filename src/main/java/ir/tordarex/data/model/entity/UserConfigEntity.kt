/*
 * Parcelable data holder pairing a mutable nullable id and two nullable ints with a ConfigMeta
 * that defaults to empty.
 */
package ir.tordarex.data.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserConfigEntity(
    var id: Int? = null,
    val backendUserInty: Int? = null,
    val backendUserInp: Int? = null,
    var configMeta: ConfigMeta = ConfigMeta(),
) : Parcelable
