/*
 * Keeps an unsent invoice in table temporary_invoice with the same four parts as sent orders, and
 * rebuilds a DetailedInvoice from them.
 */
package ir.tordarex.data.model.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.TspExtensionItem
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.domain.TspPaymentItem

/**
 * id is the caller-supplied key and is not generated.
 */
@Entity(tableName = "temporary_invoice")
data class TemporaryInvoiceEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int?,
    @Embedded
    val pei: List<TspPaymentItem>?,
    @Embedded
    val bei: List<TspBodyItem>?,
    val eei: List<TspExtensionItem>?,
    val hei: TspHeaderItem?
) {

    /**
     * Drops id, so the result has the same shape as SubmitInvoiceRequestEntity's conversion.
     */
    @Ignore
    fun toDetailedInvoice(): DetailedInvoice {
        return DetailedInvoice(
            eei = this.eei,
            hei = this.hei,
            pei = this.pei,
            bei = this.bei
        )
    }
}
