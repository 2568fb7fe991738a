/*
 * Room key-value store of string values. Values are read once or observed as a Flow, written with
 * REPLACE so a key keeps only its latest value, and deleted per key or all at once.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.tordarex.data.model.entity.KeyValueEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyValueDao {
    /**
     * Returns null when the key has no row.
     */
    @Query("SELECT ${KeyValueEntity.ROOM_VALUE_COL_NAME} FROM ${KeyValueEntity.ROOM_TABLE_NAME} WHERE ${KeyValueEntity.ROOM_KEY_COL_NAME} =:key")
    suspend fun getValue(key: String): String?

    @Query("SELECT ${KeyValueEntity.ROOM_VALUE_COL_NAME} FROM ${KeyValueEntity.ROOM_TABLE_NAME} WHERE ${KeyValueEntity.ROOM_KEY_COL_NAME} =:key")
    fun observeValue(key: String): Flow<String?>

    /**
     * On a key conflict, REPLACE swaps the old value for the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(keyValueEntity: KeyValueEntity)

    /**
     * Batch form of insert; each key's value is replaced the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(keyValueEntities: List<KeyValueEntity>)

    @Query("SELECT * FROM ${KeyValueEntity.ROOM_TABLE_NAME}")
    suspend fun getAllKeyValues(): List<KeyValueEntity>

    /**
     * Deleting a missing key changes nothing.
     */
    @Query("DELETE FROM ${KeyValueEntity.ROOM_TABLE_NAME} WHERE ${KeyValueEntity.ROOM_KEY_COL_NAME}=:key")
    suspend fun delete(key: String)

    /**
     * Removes all keys.
     */
    @Query("DELETE FROM ${KeyValueEntity.ROOM_TABLE_NAME}")
    suspend fun deleteAll()
}
