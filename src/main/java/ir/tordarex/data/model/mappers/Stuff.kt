package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.PagedFavoriteStuff
import ir.tordarex.data.model.domain.SearchStuffResponse
import ir.tordarex.data.model.domain.StuffResponse
import ir.tordarex.data.model.dto.FavoriteStuffDto
import ir.tordarex.data.model.dto.GS1ResponseDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.dto.SearchStuffResponseDto
import ir.tordarex.data.model.dto.StuffResponseDto
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.GS1ResponseEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.model.Body

/**
 * این فایل شامل توابع تبدیل (Mappers) برای اشیاء مرتبط با کالا و خدمات (Stuff) است.
 * این توابع داده‌ها را بین لایه‌های مختلف تبدیل می‌کنند (Entity -> Dto, Dto -> Entity, و غیره).
 */

/**
 * **Fav Stuff Entity <-> Fav Stuff Dto**
 * این تابع یک لیست از `FavoriteStuffEntity` را به لیست `FavoriteStuffDto` تبدیل می‌کند.
 */
@JvmName("favoriteStuffEntityListToDtoList")
fun List<FavoriteStuffEntity>.toDtoList(): List<FavoriteStuffDto> =
    map { it.toDto() }

/**
 * **GS1 Response Entity <-> GS1 Response Dto**
 * این تابع یک لیست از `GS1ResponseEntity` را به لیست `GS1ResponseDto` تبدیل می‌کند.
 */
@JvmName("gs1ResponseEntityListToDtoList")
fun List<GS1ResponseEntity>.toDtoList(): List<GS1ResponseDto> =
    map { it.toDto() }

/**
 * **Fav Stuff Dto <-> Fav Stuff Entity**
 * این تابع یک `FavoriteStuffDto` را به یک `FavoriteStuffEntity` تبدیل می‌کند.
 */
fun FavoriteStuffDto.toEntity(): FavoriteStuffEntity =
    FavoriteStuffEntity(
        favSstt = favSstt ?: "",
        favSstid = favSstid ?: "",
        refSstid = refSstid ?: "",
        fee = fee ?: 0.0,
        dis = dis ?: 0.0,
        mu = mu ?: "",
        id = id,
        refStuff = refStuff?.toEntity(),
        favImage = favImage ?: "",
        vra = vra ?: 0.0,
        categories = categories,
    )

/**
 * **Fav Stuff Dto <-> Fav Stuff Entity**
 * این تابع یک لیست از `FavoriteStuffDto` را به لیست `FavoriteStuffEntity` تبدیل می‌کند.
 */
fun List<FavoriteStuffDto>.toEntityList(): List<FavoriteStuffEntity> = map { it.toEntity() }

/**
 * **Fav Stuff Entity <-> Fav Stuff Dto**
 * این تابع یک `FavoriteStuffEntity` را به یک `FavoriteStuffDto` تبدیل می‌کند.
 */
fun FavoriteStuffEntity.toDto(): FavoriteStuffDto =
    FavoriteStuffDto(
        favSstt = favSstt,
        favSstid = favSstid,
        refSstid = refSstid,
        fee = fee,
        dis = dis,
        mu = mu,
        id = id,
        refStuff = refStuff?.toDto(),
        favImage = favImage,
        vra = vra,
        categories = categories,
    )

/**
 * **GS1 Response Dto <-> GS1 Response Entity**
 */
fun GS1ResponseDto.toEntity(refBarcode: String): GS1ResponseEntity =
    GS1ResponseEntity(
        vra = vra ?: 0.0,
        sstid = sstid,
        sstt = sstt ?: "",
        remoteId = remoteId,
        stuffOrService = stuffOrService ?: "",
        type = type ?: "",
        editDate = editDate ?: "",
        refBarcode = refBarcode,
    )

/**
 * **GS1 Response Dto <-> GS1 Response Entity**
 */
fun List<GS1ResponseDto>.toEntityList(refBarcode: String): List<GS1ResponseEntity> =
    map { it.toEntity(refBarcode) }

/**
 * **GS1 Response Dto <-> GS1 Response Entity**
 */
fun GS1ResponseEntity.toDto(): GS1ResponseDto =
    GS1ResponseDto(
        vra = vra,
        sstid = sstid,
        sstt = sstt,
        remoteId = remoteId,
        stuffOrService = stuffOrService,
        type = type,
        editDate = editDate,
    )

/**
 * **Paged Fav Stuff Dto <-> Paged Fav Stuff Domain**
 */
fun PagedFavoriteStuffDto.toDomain(): PagedFavoriteStuff =
    PagedFavoriteStuff(
        next = next?.toString() ?: "",
        pageNumber = pageNumber ?: 0,
        previous = previous?.toString() ?: "",
        count = count ?: 0,
        pageSize = pageSize ?: 0,
        items = items.map { it.toEntity() },
    )

/**
 * **Paged Fav Stuff Domain <-> Paged Fav Stuff Dto**
 */
fun PagedFavoriteStuff.toDto(): PagedFavoriteStuffDto =
    PagedFavoriteStuffDto(
        next = next.takeIf { it.isNotEmpty() },
        pageNumber = pageNumber,
        previous = previous.takeIf { it.isNotEmpty() },
        count = count,
        pageSize = pageSize,
        items = items.map { it.toDto() },
    )

/**
 * **Stuff Response Dto <-> Stuff Response Domain**
 */
fun StuffResponseDto.toDomain(): StuffResponse =
    StuffResponse(
        next = next ?: "",
        pageNumber = pageNumber ?: 0,
        previous = previous?.toString() ?: "",
        count = count ?: 0,
        pageSize = pageSize ?: 0,
        items = items?.toEntityList() ?: emptyList(),
    )

/**
 * **Stuff Response Domain <-> Stuff Response Dto**
 */
fun StuffResponse.toDto(): StuffResponseDto =
    StuffResponseDto(
        next = next,
        pageNumber = pageNumber,
        previous = previous,
        count = count,
        pageSize = pageSize,
        items = items.toDtoList(),
    )

/**
 * **Search Stuff Response Dto <-> Search Stuff Response Domain**
 */
fun SearchStuffResponseDto.toDomain(): SearchStuffResponse =
    SearchStuffResponse(
        favStuffs = favStuffs?.map { it.toEntity() } ?: emptyList(),
        refStuffs = refStuffs?.toEntityList() ?: emptyList(),
    )

/**
 * **Search Stuff Response Domain <-> Search Stuff Response Dto**
 */
fun SearchStuffResponse.toDto(): SearchStuffResponseDto =
    SearchStuffResponseDto(
        favStuffs = favStuffs.map { it.toDto() },
        refStuffs = refStuffs.toDtoList(),
    )
