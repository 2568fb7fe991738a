/*
 * Room converter that stores ErrorWarningItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.ErrorWarningItem

class ErrorsItemListConverter : RoomListTypeConverter<ErrorWarningItem>(ErrorWarningItem::class.java)
