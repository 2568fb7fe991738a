/*
 * Mutable, Parcelable key-value pair whose fields are nullable and default to null.
 */
package ir.tordarex.data.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TspExtensionItem(
        var key: String? = null,
        var value: String? = null
) : Parcelable
