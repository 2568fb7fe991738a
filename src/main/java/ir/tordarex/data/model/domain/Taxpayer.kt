/*
 * Parcelable holder for one non-null taxpayerId string, so it can travel in Bundles.
 */
package ir.tordarex.data.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Taxpayer(
        val taxpayerId: String
) : Parcelable
