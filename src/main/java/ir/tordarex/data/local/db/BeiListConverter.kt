/*
 * Room converter that stores TspBodyItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.entity.TspBodyItem

class BeiListConverter : RoomListTypeConverter<TspBodyItem>(TspBodyItem::class.java)
