/*
 * Sends create, update, delete, paged list and keyword search calls for favorite stuff to the
 * injected ApiService, and turns any exception thrown inside each try block into Result.Error.
 * Create and update build multipart requests. Each scalar field becomes a text/plain part, and a
 * nullable field is passed as null when absent. Categories become indexed "category_id[n]" form
 * parts, and an optional local image file is attached as the "fav_image" part. The only state is
 * the api reference, so the methods do not depend on one another or on call order.
 */
package ir.tordarex.data.remote

import androidx.core.net.toFile
import androidx.core.net.toUri
import ir.tordarex.data.FavoriteStuffDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.dto.FavoriteStuffDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.dto.SearchStuffResponseDto
import ir.tordarex.data.model.dto.SubmitFavoriteStuffDto
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.mappers.toDto
import ir.tordarex.data.remote.networking.ApiService
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteFavoriteStuffDataSource @Inject constructor(
    private val api: ApiService
) : FavoriteStuffDataSource.Remote {

    override suspend fun submitFavoriteStuff(
        stuff: SubmitFavoriteStuffDto,
        categories: List<FavoriteStuffCategoryDto>
    ): Result<FavoriteStuffDto> {
        // toFile runs before the try block, so an exception it throws (for example on a Uri that
        // is not a file) reaches the caller instead of becoming Result.Error.
        val file = stuff.favImage?.toFile()
        val filePart = file?.let {
            val mediaType = "image/*".toMediaTypeOrNull()
            MultipartBody.Part.createFormData(
                "fav_image",
                it.name,
                it.asRequestBody(mediaType)
            )
        }

        return try {
            // The api's Result is returned as is. Categories with ids 5 and 9 become
            // category_id[0]=5 and category_id[1]=9. An empty category list sends no category
            // parts here, unlike the update call.
            api.submitFavoriteStuff(
                stuffSstid = stuff.refStuffSstid.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                favSstt = stuff.favSstt.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                submissionSstt = stuff.submissionSstt.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                favSstid = stuff.favSstid.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                fee = stuff.fee?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dis = stuff.dis?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull()),
                categories = categories.mapIndexed { index, favoriteStuffCategory ->
                    MultipartBody.Part.createFormData(
                        "category_id[$index]",
                        favoriteStuffCategory.id.toString()
                    )
                },
                mu = stuff.mu?.toRequestBody("text/plain".toMediaTypeOrNull()),
                imageFile = filePart
            )
        } catch (ex: Exception) {
            // Network and serialization exceptions from the call end up here.
            Result.Error(ex)
        }

    }

    override suspend fun deleteFavoriteStuff(id: String): Result<Boolean> {
        return try {
            val response = api.deleteFavoriteStuff(id)
            // A response that is not successful is still Result.Success(false), so callers must
            // check the boolean. Result.Error means only that an exception was thrown.
            if (response.isSuccess) Result.Success(true) else Result.Success(false)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun updateFavoriteStuff(
        stuffId: String,
        stuffWithMeta: FavoriteStuffWithMeta
    ): Result<FavoriteStuffDto> {
        return try {
            // The entity is mapped to a DTO only to read field values. This call reads refSstid
            // and sends no submissionSstt, unlike submit.
            val stuff = stuffWithMeta.favoriteStuffEntity.toDto()

            // The stored image string is parsed as a Uri and then opened as a File. Any failure
            // yields null, so the update goes out without an image part rather than failing.
            val fileImage = try {
                stuffWithMeta.favoriteStuffEntity.favImage?.toUri()?.toFile()
            } catch (e: Exception) {
                null
            }
            val filePart = fileImage?.let {
                val mediaType = "image/*".toMediaTypeOrNull()
                MultipartBody.Part.createFormData("fav_image", it.name, it.asRequestBody(mediaType)
                )
            }

            // stuffId travels separately as favStuffId, and the body fields come from the mapped
            // DTO.
            api.updateFavoriteStuff(
                favStuffId = stuffId,
                stuffSstid = stuff.refSstid.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                favSstt = stuff.favSstt.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                favSstid = stuff.favSstid.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                fee = stuff.fee?.toString()
                    ?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dis = stuff.dis?.toString()
                    ?.toRequestBody("text/plain".toMediaTypeOrNull()),
                // with no categories a single "-1" placeholder entry is sent
                categories = stuffWithMeta.categories.mapIndexed { index, favoriteStuffCategory ->
                    MultipartBody.Part.createFormData(
                        "category_id[$index]",
                        favoriteStuffCategory.id.toString()
                    )
                }.ifEmpty { listOf(MultipartBody.Part.createFormData("category_id[0]", "-1")) },
                mu = stuff.mu?.toRequestBody("text/plain".toMediaTypeOrNull()),
                imageFile = filePart
            )
        } catch (e: Exception) {
            // The catch covers both the mapping and the api call.
            Result.Error(e)
        }
    }

    override suspend fun getPayerFavoriteStuffs(
        pageNumber: Int,
        pageSize: Int,
        sstid: String?,
        sstt: String?
    ): Result<PagedFavoriteStuffDto> {
        return try {
            api.getPayerFavoriteStuffs(
                pageNumber,
                pageSize,
                sstid,
                sstt
            )
        } catch (e: Exception) {
            // The stack trace is printed before it is wrapped, the only method here that logs its
            // failure.
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun getPagedFavoritesByKeyword(keyword: String): Result<List<FavoriteStuffDto>> {
        return try {
            // When getOrNull gives null, or favStuffs is null, Success with an empty list is
            // returned. Only a thrown exception becomes Result.Error.
            val result: SearchStuffResponseDto? = api.searchStuffByKeyword(keyword).getOrNull()
            Result.Success(result?.favStuffs ?: emptyList())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
