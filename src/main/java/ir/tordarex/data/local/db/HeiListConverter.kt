/*
 * Room converter that stores TspHeaderItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.TspHeaderItem

class HeiListConverter : RoomListTypeConverter<TspHeaderItem>(TspHeaderItem::class.java)
