/*
 * Looks up default field values by string key, either one at a time or all together as a map.
 */
package ir.tordarex.data

interface DefaultValuesPoolDataSource {
    suspend fun getDefaultValueByField(key: String): Result<String?>
    suspend fun getAllDefaultValues(): Result<Map<String, String?>>
}
