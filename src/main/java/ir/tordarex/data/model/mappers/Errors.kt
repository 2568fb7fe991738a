/*
 * Converts invoice error and history records between DTO and domain form. Each DTO-to-domain
 * function swaps every null field for a default: an empty string for text, 0 for numbers, false
 * for flags and an empty list for nested lists. The domain-to-DTO functions copy the fields back
 * unchanged. A paged error response holds error groups, and each group holds error/warning items,
 * so one conversion runs down through the list helpers.
 */
package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.ErrorGroup
import ir.tordarex.data.model.domain.ErrorWarningItem
import ir.tordarex.data.model.domain.InvoiceErrorsResponse
import ir.tordarex.data.model.domain.ResultHistoriesItem
import ir.tordarex.data.model.domain.StatusHistoriesItem
import ir.tordarex.data.model.dto.ErrorGroupDto
import ir.tordarex.data.model.dto.ErrorWarningItemDto
import ir.tordarex.data.model.dto.InvoiceErrorsResponseDto
import ir.tordarex.data.model.dto.ResultHistoriesItemDto
import ir.tordarex.data.model.dto.StatusHistoriesItemDto

fun List<ErrorGroupDto>.errorGroupDtoListToDomain() = map { it.toDomain() }

fun List<ErrorWarningItemDto>.errorWarningItemDtoListToDomain() = map { it.toDomain() }

fun List<ErrorGroup>.errorGroupListToDto() = map { it.toDto() }

fun List<ErrorWarningItem>.errorWarningItemListToDto() = map { it.toDto() }

fun ErrorWarningItemDto.toDomain() = ErrorWarningItem(
    shippingGoodId ?: "",
    paymentId ?: "",
    errorMessage ?: "",
    ruleName ?: "",
    errorCode ?: "",
    bodyId ?: "",
)

fun ErrorWarningItem.toDto() = ErrorWarningItemDto(
    shippingGoodId,
    paymentId,
    errorMessage,
    ruleName,
    errorCode,
    bodyId
)

fun ErrorGroupDto.toDomain() = ErrorGroup(
    createdAt ?: "",
    resultHistoryId ?: "",
    errorType ?: "",
    invoiceId ?: "",
    id ?: "",
    errors?.errorWarningItemDtoListToDomain() ?: emptyList()
)

fun ErrorGroup.toDto() = ErrorGroupDto(
    createdAt,
    resultHistoryId,
    errorType,
    invoiceId,
    id,
    errors.errorWarningItemListToDto()
)

/**
 * The `== true` check turns both null and false into false. For example, a DTO whose hasNextPage
 * and totalCount are both null maps to false and 0.
 */
fun InvoiceErrorsResponseDto.toDomain() = InvoiceErrorsResponse(
    pageNumber ?: 0,
    hasNextPage == true,
    totalPages ?: 0,
    pageSize ?: 0,
    hasPreviousPage == true,
    totalCount ?: 0,
    items?.errorGroupDtoListToDomain() ?: emptyList()
)

/**
 * Arguments are positional, so their order must match the DTO constructor. Reordering either side
 * would quietly swap fields that share a type.
 */
fun InvoiceErrorsResponse.toDto() = InvoiceErrorsResponseDto(
    pageNumber, hasNextPage, totalPages, pageSize, hasPreviousPage, totalCount, items.errorGroupListToDto()
)

fun StatusHistoriesItemDto.toDomain() = StatusHistoriesItem(
    dateTime ?: "",
    taxid ?: "",
    id ?: "",
    state ?: "",
)

fun StatusHistoriesItem.toDto() = StatusHistoriesItemDto(
    dateTime, taxid, id, state
)

/**
 * The nested errorWarning list is converted item by item. A null list becomes empty, so the domain
 * item always has a list.
 */
fun ResultHistoriesItemDto.toDomain() = ResultHistoriesItem(
    icid ?: "",
    receivedTimestamp ?: "",
    errorWarning?.errorWarningItemDtoListToDomain() ?: emptyList(),
    receivedIntaStatus ?: "",
    receivedFiscalId ?: "",
    createdAt ?: "",
    actionType ?: "",
    uid ?: "",
    receivedPacketType ?: "",
    actionStatus ?: "",
    taxid ?: "",
    id ?: "",
    receivedReferenceNumber ?: "",
)

fun ResultHistoriesItem.toDto() = ResultHistoriesItemDto(
    icid, receivedTimestamp, errorWarning.errorWarningItemListToDto(), receivedIntaStatus, receivedFiscalId,
    createdAt, actionType, uid, receivedPacketType, actionStatus, taxid, id, receivedReferenceNumber
)
