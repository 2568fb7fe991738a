/*
 * Room converter that stores TspExtensionItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.TspExtensionItem

class EeiListConverter : RoomListTypeConverter<TspExtensionItem>(TspExtensionItem::class.java)
