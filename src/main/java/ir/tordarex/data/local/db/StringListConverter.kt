package ir.tordarex.data.local.db

/**
 * Stores a String list as a JSON array. A null list becomes an empty string and reads back as
 * null.
 */
class StringListConverter : RoomListTypeConverter<String>(String::class.java)
