/*
 * Pairs a step label for drawing with the navigation destination id it opens.
 */
package ir.tordarex.steppy

data class SteppyDestination(val name: String, val destinationId: Int)
