/*
 * Splits stuff lookups into a local source returning entities and a remote source returning DTOs,
 * with matching paged, keyword and GS1 query methods in both.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.GS1ResponseDto
import ir.tordarex.data.model.entity.GS1ResponseEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.model.Body

interface StuffDataSource {
    interface Local {
        /**
         * Both getPagedStuff methods default to 100 items per page when no size is given.
         */
        suspend fun getPagedStuff(page: Int, itemsPerPage: Int = 100): Result<List<TspBodyItem>>

        suspend fun getPagedStuffByKeyword(keyword: String): Result<List<TspBodyItem>>

        suspend fun getPagedStuffByGS1(code: String): Result<List<GS1ResponseEntity>>
    }

    interface Remote {
        suspend fun getPagedStuff(page: Int, itemsPerPage: Int = 100): Result<List<Body>>

        suspend fun getPagedStuffByKeyword(keyword: String): Result<List<Body>>

        suspend fun getPagedStuffByGS1(code: String): Result<List<GS1ResponseDto>>
    }

}
