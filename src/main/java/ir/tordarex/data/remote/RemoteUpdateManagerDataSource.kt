/*
 * Asks ApiService for update information for one platform and passes a successful result through
 * unchanged. A failure without its own exception gets a generic one, and any thrown Exception also
 * comes back as Result.Error.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.Result
import ir.tordarex.data.UpdateManagerDataSource
import ir.tordarex.data.model.dto.UpdateResponseDto
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject

class RemoteUpdateManagerDataSource @Inject constructor(
    private val api: ApiService
) : UpdateManagerDataSource {

    override suspend fun getUpdateInfo(platform: String): Result<UpdateResponseDto> {
        return try {
            api.getCheckUpdates(platform).run {
                if (isSuccess)
                    return this
                else
                    return Result.Error(exceptionOrNull() ?: Exception("Something went wrong!"))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }

    }

}
