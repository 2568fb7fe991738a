/*
 * Represents one page of a paged JSON response, with Gson field names. Its companion's getAllItems
 * requests pages one after another through a caller-supplied function and gathers every page's
 * items into a single Result.
 */
package ir.tordarex.data.model

import com.google.gson.annotations.SerializedName
import ir.tordarex.data.Result

data class PagedResponse<T>(
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("pageNumber") val pageNumber: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("items") val items: List<T>
) {

    companion object {
        /**
         * A helper method to load all pages of paged data
         */
        inline fun <T> getAllItems(
            pageSize: Int,
            retrieveMethod: (Int, Int) -> Result<PagedResponse<T>>,
        ): Result<List<T>> {
            // Pages are numbered from 1, and each request passes the page number followed by the
            // page size.
            var pageNumber = 1

            var categoriesRemaining = true

            val list = buildList {
                while (categoriesRemaining) {
                    when (val remoteResult = retrieveMethod.invoke(pageNumber, pageSize)) {
                        is Result.Success -> {
                            addAll(remoteResult.data.items)
                            // Paging continues while the pages fetched so far cannot cover count.
                            // With pageSize 20 and count 45, page 2 gives 40 < 45, so page 3 is
                            // requested; then 60 < 45 is false and the loop stops.
                            categoriesRemaining = pageNumber * pageSize < remoteResult.data.count
                            pageNumber++
                        }
                        is Result.Error -> {
                            // Because buildList and getAllItems are inline, this return leaves
                            // getAllItems with the error, and items from earlier pages are
                            // dropped.
                            return remoteResult
                        }
                        is Result.Loading -> {
                            // A Loading result is reported as an error wrapping an
                            // IllegalStateException.
                            return Result.Error(IllegalStateException())
                        }
                    }
                }
            }
            return Result.Success(list)
        }
    }

}
