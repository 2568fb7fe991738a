/*
 * Declares a single suspending call that sends a computation request and returns the computed
 * fields wrapped in Result.
 */
package ir.tordarex.data

import ir.tordarex.data.model.dto.ComputationalRequestDto
import ir.tordarex.data.model.dto.ComputationalResponseDto

interface ComputationalDataSource {
    suspend fun computeFields(
        request: ComputationalRequestDto
    ): Result<ComputationalResponseDto>
}
