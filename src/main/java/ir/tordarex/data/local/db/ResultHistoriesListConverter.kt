/*
 * Room converter that stores ResultHistoriesItem lists as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.ResultHistoriesItem

class ResultHistoriesListConverter : RoomListTypeConverter<ResultHistoriesItem>(ResultHistoriesItem::class.java)
