/*
 * Pairs a print outcome with an optional message.
 */
package ir.tordarex.printer.models

import ir.tordarex.printer.PrintResult

data class PrintResponse(val result: PrintResult, val message: String? = null)
