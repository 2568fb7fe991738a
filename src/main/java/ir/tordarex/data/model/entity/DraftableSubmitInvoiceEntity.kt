/*
 * Invoice draft that Room stores and Android can pass as a Parcelable, with the invoice's own
 * fields embedded as columns of the same row.
 */
package ir.tordarex.data.model.entity

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.remote.networking.Exclude
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class DraftableSubmitInvoiceEntity(
    @PrimaryKey(autoGenerate = true) @field:Exclude val draftId: Int? = null,
    @field:Exclude val temporaryId: Int? = null,
    @field:Exclude val invoiceCounter: Int? = null,
    @Embedded val detailedInvoice: DetailedInvoice,
    @field:Exclude val abandonedStep: Int = 0,
    @field:Exclude val isPinned: Boolean = false,
    @field:Exclude val dontAskAgain: Boolean = false,
    @field:Exclude val draftIdentifier: Int? = null
) : Parcelable
