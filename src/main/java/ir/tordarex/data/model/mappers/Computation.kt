/*
 * Maps a computational request to its wire DTO and a wire response back to domain form, handing
 * header and body conversion to their own mapping extensions.
 */
package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.ComputationalRequest
import ir.tordarex.data.model.domain.ComputationalResponse
import ir.tordarex.data.model.dto.ComputationalRequestDto
import ir.tordarex.data.model.dto.ComputationalResponseDto

fun ComputationalRequest.toDto(): ComputationalRequestDto {
    return ComputationalRequestDto(
        header = header?.toDto(),
        body = body?.toDtoList(),
    )
}

fun ComputationalResponseDto.toDomain(): ComputationalResponse {
    return ComputationalResponse(
        header = this.hei?.toDomain(),
        body = this.bei?.filterNotNull()?.toEntityList() ?: emptyList()
    )
}
