package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.StatusHistoriesItem

/**
 * Stores a StatusHistoriesItem list as JSON text. A null list becomes an empty string and reads
 * back as null.
 */
class StatusHistoriesListConverter : RoomListTypeConverter<StatusHistoriesItem>(StatusHistoriesItem::class.java)
