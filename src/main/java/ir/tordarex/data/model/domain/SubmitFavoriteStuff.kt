/*
 * Mutable holder for a favorite-item submission: id and refStuff must be supplied (id may be
 * null), and every other field defaults to null for later filling.
 */
package ir.tordarex.data.model.domain

import android.net.Uri

import ir.tordarex.data.model.entity.TspBodyItem

data class SubmitFavoriteStuff(
    var id: Int?,
    var refStuffSstid: String? = null,
    var favSstt: String? = null,
    var submissionSstt: String? = null,
    var favSstid: String? = null,
    var fee: Double? = null,
    var dis: Double? = null,
    var mu: String? = null,
    var favImage: Uri? = null,
    var refStuff: TspBodyItem,
)
