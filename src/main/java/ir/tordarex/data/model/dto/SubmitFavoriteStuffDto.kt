/*
 * Pairs a required Body, serialized under "ref_stuff", with optional values that SerializedName
 * maps to snake_case JSON keys.
 */
package ir.tordarex.data.model.dto

import android.net.Uri
import com.google.gson.annotations.SerializedName
import ir.tordarex.intagrate.model.Body

/**
 * Every field except refStuff defaults to null, so a caller must supply at least a Body; all
 * fields are var and can be filled in after construction.
 */
data class SubmitFavoriteStuffDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("ref_stuff_sstid")
    var refStuffSstid: String? = null,
    @SerializedName("fav_sstt")
    var favSstt: String? = null,
    @SerializedName("submission_sstt")
    var submissionSstt: String? = null,
    @SerializedName("fav_sstid")
    var favSstid: String? = null,
    @SerializedName("fee")
    var fee: Double? = null,
    @SerializedName("dis")
    var dis: Double? = null,
    @SerializedName("mu")
    var mu: String? = null,
    @SerializedName("fav_image")
    var favImage: Uri? = null,
    @SerializedName("ref_stuff")
    var refStuff: Body
)
