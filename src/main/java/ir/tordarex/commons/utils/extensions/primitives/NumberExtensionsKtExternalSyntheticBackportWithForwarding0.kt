/*
 * Declares an empty class that has no members, state or behavior.
 */
package ir.tordarex.commons.utils.extensions.primitives

class NumberExtensionsKtExternalSyntheticBackportWithForwarding0
