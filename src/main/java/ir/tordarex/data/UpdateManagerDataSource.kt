/*
 * Fetches update information for a given platform name as a Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.UpdateResponseDto

interface UpdateManagerDataSource {

    suspend fun getUpdateInfo(platform: String): Result<UpdateResponseDto>

}
