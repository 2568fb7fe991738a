/*
 * Holds one history record as immutable values: ids, timestamps, statuses and received numbers as
 * strings, plus a list of error and warning items.
 */
package ir.tordarex.data.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so ErrorWarningItem must also be a type it can write.
 */
@Parcelize
data class ResultHistoriesItem(

    val icid: String,

    val receivedTimestamp: String,

    val errorWarning: List<ErrorWarningItem>,

    val receivedIntaStatus: String,

    val receivedFiscalId: String,

    val createdAt: String,

    val actionType: String,

    val uid: String,

    val receivedPacketType: String,

    val actionStatus: String,

    val taxid: String,

    val id: String,

    val receivedReferenceNumber: String
) : Parcelable
