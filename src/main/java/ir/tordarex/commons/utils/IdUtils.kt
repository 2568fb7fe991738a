/*
 * Makes Long IDs in two ways: by packing an object's identity hash with the clock, or from the
 * first eight SHA-256 bytes of the object's text plus a salt.
 */
package ir.tordarex.commons.utils

import java.security.MessageDigest
import java.util.UUID

fun generateUniqueId(obj: Any): Long {
    val memoryAddress = System.identityHashCode(obj)
    val currentTimestamp = System.currentTimeMillis()
    // The identity hash fills the upper 32 bits and the clock's low 32 bits fill the rest.
    return ((memoryAddress.toLong() shl 32) or (currentTimestamp and 0xFFFFFFFFL))
}

/**
 * The same text and salt always give the same ID, read big-endian from the digest.
 */
fun generateStableId(obj: Any = UUID.randomUUID(), salt: String = ""): Long = "$obj$salt"
    .toByteArray()
    .let { MessageDigest.getInstance("SHA-256").digest(it) }
    .let { hashBytes ->
        hashBytes[0].toLong() and 0xFF shl 56 or
            (hashBytes[1].toLong() and 0xFF shl 48) or
            (hashBytes[2].toLong() and 0xFF shl 40) or
            (hashBytes[3].toLong() and 0xFF shl 32) or
            (hashBytes[4].toLong() and 0xFF shl 24) or
            (hashBytes[5].toLong() and 0xFF shl 16) or
            (hashBytes[6].toLong() and 0xFF shl 8) or (hashBytes[7].toLong() and 0xFF)
    }
