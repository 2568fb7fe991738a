/*
 * Converts validator and referral-eligibility models between the API DTO shapes and the domain
 * shapes. Mapping toward the domain replaces each missing field with an empty string, zero, false
 * or an empty list, so the domain objects built here hold no nulls. Mapping back to DTOs copies
 * values unchanged.
 */
package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.CanBeUsedAsReferralItem
import ir.tordarex.data.model.domain.CanBeUsedAsReferralResponse
import ir.tordarex.data.model.domain.ValidationResultsItem
import ir.tordarex.data.model.domain.ValidatorRequest
import ir.tordarex.data.model.domain.ValidatorResponse
import ir.tordarex.data.model.dto.CanBeUsedAsReferralItemDto
import ir.tordarex.data.model.dto.CanBeUsedAsReferralResponseDto
import ir.tordarex.data.model.dto.ValidationResultsItemDto
import ir.tordarex.data.model.dto.ValidatorRequestDto
import ir.tordarex.data.model.dto.ValidatorResponseDto

/**
 * Each optional section stays null when it is absent, so hei, bei, pei and eei are left null
 * rather than becoming empty lists.
 */
fun ValidatorRequest.toDto(): ValidatorRequestDto = ValidatorRequestDto(
    isVatIncluded = isVatIncluded,
    hei = header?.toDto(),
    bei = body?.toDtoList(),
    pei = payments?.paymentListToDto(),
    eei = extension?.extensionListToDto()
)

/**
 * A DTO holding only nulls maps to an item with an empty taxId, no errors and validationStatus 0.
 */
fun ValidationResultsItemDto.toDomain() = ValidationResultsItem(
    taxId = taxId ?: "",
    errors = errorsItem?.errorWarningItemDtoListToDomain() ?: emptyList(),
    validationStatus = validationStatus ?: 0
)

fun ValidationResultsItem.toDto() = ValidationResultsItemDto(
    taxId = taxId,
    errorsItem = errors.errorWarningItemListToDto(),
    validationStatus = validationStatus
)

fun ValidatorResponseDto.toDomain() = ValidatorResponse(
    validationResults = validationResults?.map { it.toDomain() } ?: emptyList(),
    status = status ?: ""
)

fun ValidatorResponse.toDto() = ValidatorResponseDto(
    validationResults = validationResults.map { it.toDto() },
    status = status
)

fun CanBeUsedAsReferralItemDto.toDomain() = CanBeUsedAsReferralItem(
    reasons = reasons ?: emptyList(),
    subject = subject ?: "",
    isEligible = isEligible ?: false
)

fun CanBeUsedAsReferralItem.toDto() = CanBeUsedAsReferralItemDto(
    reasons = reasons,
    subject = subject,
    isEligible = isEligible
)

fun CanBeUsedAsReferralResponseDto.toDomain() = CanBeUsedAsReferralResponse(
    items = items?.map { it.toDomain() } ?: emptyList(),
    taxId = taxId ?: ""
)

fun CanBeUsedAsReferralResponse.toDto() = CanBeUsedAsReferralResponseDto(
    items = items.map { it.toDto() },
    taxId = taxId
)
