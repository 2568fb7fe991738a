/*
 * Bundles the content to print with optional connection, DPI and paper width settings, defaulting
 * to the INTERNAL printer service type.
 */
package ir.tordarex.printer.models

import com.dantsu.escposprinter.connection.DeviceConnection
import ir.tordarex.printer.PrinterServiceType

data class PrintRequest(
    val content: Any,
    val deviceConnection: DeviceConnection? = null,
    val printerDpi: Int? = null,
    val printerWidthMM: Float? = null,
    val printerServiceType: PrinterServiceType = PrinterServiceType.INTERNAL,
)
