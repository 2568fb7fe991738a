/*
 * Stores a submit-invoice request as a pending_posts row whose embedded request fields share the
 * row with a separate generated id.
 */
package ir.tordarex.data.model.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ir.tordarex.data.remote.networking.Exclude

@Entity(
    tableName = "pending_posts",
    indices = [Index(value = ["url", "id"])]
)
/**
 * An id of 0 is treated by Room as unset, so each insert gets a new key.
 */
data class QueuedSubmitInvoiceRequestEntity(
    @PrimaryKey(autoGenerate = true)
    @Exclude
    val id: Int = 0,
    @Embedded
    val submitInvoiceItem: SubmitInvoiceRequestEntity
)
