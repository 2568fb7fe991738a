/*
 * Converts favorite-stuff categories between DTO and entity form, singly or as mapped lists.
 */
package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity

/**
 * A null id becomes 0 and a null name becomes an empty string, so the entity is filled even from a
 * partial DTO.
 */
fun FavoriteStuffCategoryDto.toEntity() = FavoriteStuffCategoryEntity(
    id ?: 0,
    name ?: ""
)

fun List<FavoriteStuffCategoryDto>.favoriteStuffCategoryDtoListToEntity() = map { it.toEntity() }

fun FavoriteStuffCategoryEntity.toDto() = FavoriteStuffCategoryDto(
    id, name
)

fun List<FavoriteStuffCategoryEntity>.favoriteStuffCategoryEntityListToDto() = map { it.toDto() }
