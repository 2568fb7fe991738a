package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.DeveloperContact
import ir.tordarex.data.model.domain.Download
import ir.tordarex.data.model.domain.Metadata
import ir.tordarex.data.model.domain.Update
import ir.tordarex.data.model.domain.UpdateMessage
import ir.tordarex.data.model.domain.UpdateResponse
import ir.tordarex.data.model.dto.DeveloperContactDto
import ir.tordarex.data.model.dto.DownloadDto
import ir.tordarex.data.model.dto.MetadataDto
import ir.tordarex.data.model.dto.UpdateDto
import ir.tordarex.data.model.dto.UpdateMessageDto
import ir.tordarex.data.model.dto.UpdateResponseDto

fun DeveloperContactDto.toDomain(): DeveloperContact =
    DeveloperContact(
        phone = phone ?: "",
        email = email ?: "",
    )

/**
 * The url is passed through without a default, unlike every other field here.
 */
fun DownloadDto.toDomain(): Download =
    Download(
        releaseNotes = releaseNotes ?: "",
        checksum = checksum ?: "",
        changelog = changelog ?: "",
        alternateUrl = alternateUrl ?: "",
        url = url,
        fileSize = fileSize ?: 0,
    )

fun UpdateMessageDto.toDomain(): UpdateMessage =
    UpdateMessage(
        description = this.description ?: "",
        title = this.title ?: "",
    )

fun MetadataDto.toDomain(): Metadata =
    Metadata(
        lastCheckTimestamp = lastCheckTimestamp ?: "",
        developerContact = developerContact?.toDomain(),
        platform = this.platform ?: "",
        minSdkVersion = this.minSdkVersion ?: 0,
        targetSdkVersion = this.targetSdkVersion ?: 0,
    )

/**
 * Both version codes are copied as they are, with no default.
 */
fun UpdateDto.toDomain(): Update =
    Update(
        latestVersionCode = latestVersionCode,
        latestVersionName = latestVersionName ?: "",
        minSupportedVersionCode = minSupportedVersionCode,
        updateMessage = updateMessage?.toDomain(),
    )

/**
 * The three parts are mapped without null checks, so every result holds a download, metadata and
 * update.
 */
fun UpdateResponseDto.toDomain(): UpdateResponse =
    UpdateResponse(
        download = download.toDomain(),
        metadata = metadata.toDomain(),
        update = update.toDomain(),
    )
