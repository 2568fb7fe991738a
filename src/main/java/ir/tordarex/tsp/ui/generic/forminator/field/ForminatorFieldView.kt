/*
 * Common contract for field widgets, exposing their content as a string value.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

interface ForminatorFieldView {
    var value: String
}
