/*
 * Room DAO for the UserConfig table, which is read as a single configuration row through an
 * observable query.
 */
package ir.tordarex.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TaxPayerDao {

    /**
     * There is no ORDER BY, so if several rows exist, SQLite decides which one comes first.
     */
    @Query("select * from UserConfig LIMIT 1 OFFSET 0")
    fun getUserConfig() : Flow<UserConfigEntity?>

    @Query("select * from UserConfig where id = :id")
    suspend fun getUserConfigById(id : Int) : UserConfigEntity?

    @Insert
    suspend fun insertUserConfig( userConfigEntity: UserConfigEntity) : Long

    /**
     * Inserts when the id is null or no row has that id; otherwise updates the existing row.
     */
    suspend fun setUserConfig(userConfigEntity: UserConfigEntity) {
        val userConfig = userConfigEntity.id?.let { getUserConfigById(it) }
        if (userConfig == null) insertUserConfig(userConfigEntity) else updateUserConfig(userConfigEntity)
    }

    @Update
    suspend fun updateUserConfig(userConfigEntity: UserConfigEntity)

    @Query("delete from UserConfig" )
    suspend fun deleteUserConfig()

}
