/*
 * Room converter that stores one EncryptedPayload as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.EncryptedPayload

class EncryptedPayloadConverter : RoomObjectTypeConverter<EncryptedPayload>(EncryptedPayload::class.java)
