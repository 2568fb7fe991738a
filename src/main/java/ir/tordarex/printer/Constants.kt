/*
 * Holds two integer printer settings as compile-time constants, inlined wherever they are
 * referenced.
 */
package ir.tordarex.printer

object Constants {
    const val PRINTER_LINE_SPACE = 100
    const val PRINTER_GRAY_LEVEL = 2000
}
