/*
 * Exception with a fixed message, created without a cause.
 */
package ir.tordarex.data.exceptions

class EmptyEntityException : Exception("Entity is empty!")
