/*
 * Room converter that stores TspPaymentItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.TspPaymentItem

class PeiListConverter : RoomListTypeConverter<TspPaymentItem>(TspPaymentItem::class.java)
