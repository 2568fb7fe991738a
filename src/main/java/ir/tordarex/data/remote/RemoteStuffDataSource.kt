/*
 * Wraps ApiService stuff lookups so that exceptions come back as Result.Error. Paged and keyword
 * lookups unwrap their DTO into a list of Body, or an empty list when that list is null; GS1 and
 * raw keyword searches return the API's Result as is.
 */
package ir.tordarex.data.remote

import ir.tordarex.data.Result
import ir.tordarex.data.StuffDataSource
import ir.tordarex.data.model.dto.GS1ResponseDto
import ir.tordarex.data.model.dto.SearchStuffResponseDto
import ir.tordarex.data.model.dto.StuffResponseDto
import ir.tordarex.data.remote.networking.ApiService
import ir.tordarex.intagrate.model.Body
import javax.inject.Inject

class RemoteStuffDataSource @Inject constructor(private val api: ApiService) :
    StuffDataSource.Remote {

    override suspend fun getPagedStuff(page: Int, itemsPerPage: Int): Result<List<Body>> {
        return try {
            val response =
                api.getPagedStuff(page, itemsPerPage).getOrNull().let { data -> (data as StuffResponseDto?)?.items }
            Result.Success(response ?: listOf())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getPagedStuffByKeyword(keyword: String): Result<List<Body>> {
        return try {
            // If getOrNull gives null, !! throws NullPointerException, so a failed search reaches
            // the caller as Result.Error rather than an empty list.
            val response = getStuffsByKeyword(keyword).getOrNull()!!.refStuffs
            Result.Success(response ?: listOf())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getPagedStuffByGS1(code: String): Result<List<GS1ResponseDto>> {
        return try {
            api.searchStuffByGS1(code)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Also backs getPagedStuffByKeyword, which reads its refStuffs.
     */
    suspend fun getStuffsByKeyword(keyword: String): Result<SearchStuffResponseDto> {
        return try {
            api.searchStuffByKeyword(keyword)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
