/*
 * Exception with a fixed message, created without a cause.
 */
package ir.tordarex.data.exceptions

class EntityNotFoundException : Exception("Entity not found!")
