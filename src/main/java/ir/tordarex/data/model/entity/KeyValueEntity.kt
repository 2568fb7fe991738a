/*
 * Room row mapping a caller-supplied string key, the primary key, to an optional string value.
 */
package ir.tordarex.data.model.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "key_value", indices = [
        Index(value = ["key", "id"]),
        Index(value = ["key"])
    ]
)
data class KeyValueEntity(
    @PrimaryKey(autoGenerate = false)
    val key: String,
    val value: String? = null
) {
    /**
     * The two column constants equal the property names Room uses as column names.
     */
    companion object {
        const val ROOM_TABLE_NAME = "key_value_store"
        const val ROOM_KEY_COL_NAME = "key"
        const val ROOM_VALUE_COL_NAME = "value"
    }
}
