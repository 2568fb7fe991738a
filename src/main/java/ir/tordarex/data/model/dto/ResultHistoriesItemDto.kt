/*
 * Holds one entry of a result history as Gson reads it from JSON. Every field is a nullable
 * String, except a nested list of ErrorWarningItemDto, and each defaults to null, so a key absent
 * from the JSON reads as null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property's name, so renaming a Kotlin property alone leaves the
 * JSON key it binds unchanged.
 */
data class ResultHistoriesItemDto(
    @SerializedName("icid")
    val icid: String? = null,
    @SerializedName("receivedTimestamp")
    val receivedTimestamp: String? = null,
    @SerializedName("errorWarning")
    val errorWarning: List<ErrorWarningItemDto>? = null,
    @SerializedName("receivedIntaStatus")
    val receivedIntaStatus: String? = null,
    @SerializedName("receivedFiscalId")
    val receivedFiscalId: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("actionType")
    val actionType: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("receivedPacketType")
    val receivedPacketType: String? = null,
    @SerializedName("actionStatus")
    val actionStatus: String? = null,
    @SerializedName("taxid")
    val taxid: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("receivedReferenceNumber")
    val receivedReferenceNumber: String? = null
)
