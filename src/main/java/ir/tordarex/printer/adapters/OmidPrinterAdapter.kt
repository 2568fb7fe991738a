package ir.tordarex.printer.adapters

import android.content.Context
import android.graphics.Bitmap

import ir.tordarex.printer.PrintResult
import ir.tordarex.printer.PrinterAdapter
import ir.tordarex.printer.PrinterProviders
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse
import ir.tordarex.printer.utils.OmidPrintService
import ir.tordarex.printer.utils.toByteArrayBit

/**
 * An adapter for printing on Omid printers.
 *
 * @deprecated Use UrovoPrinterAdapter instead. The AIDL-based OmidPrintService is unstable.
 */
@Deprecated(
    message = "The AIDL-based OmidPrintService is unstable. Use UrovoPrinterAdapter instead.",
    replaceWith = ReplaceWith("UrovoPrinterAdapter"),
    level = DeprecationLevel.WARNING
)
class OmidPrinterAdapter : PrinterAdapter {
    private val omidPrintService = OmidPrintService()

    /**
     * Prints the given content.
     *
     * @param context The Android context.
     * @param request The print request containing the content.
     * @param callback A function to be called with the print response.
     * @return True if printing was initiated successfully.
     */
    override fun startPrint(
        context: Context,
        request: PrintRequest,
        callback: (PrintResponse) -> Unit
    ): Boolean {
        // Non-Bitmap content fails at once, before any service binding is attempted.
        if (request.content !is Bitmap) {
            callback.invoke(PrintResponse(PrintResult.FAILURE, "Content is not a Bitmap"))
            return false
        }

        // Conversion and printing run inside the bind completion block, so the callback fires
        // later, once the service connection is available.
        val bound = omidPrintService.bindService(context) {
            val imageBytes = request.content.toByteArrayBit()
            val result = omidPrintService.print(imageBytes)
            // The value returned by print is passed through unchanged as the PrintResult.
            callback.invoke(PrintResponse(result, "Omid printing result: $result"))
        }

        // Without a print service nothing would ever call back, so this fails at once.
        if (!bound) {
            callback.invoke(PrintResponse(PrintResult.FAILURE, "Omid print service not available"))
            return false
        }
        // True here only means binding was requested. The actual print outcome arrives later
        // through the callback.
        return true
    }

    /**
     * Returns the provider type of the printer.
     *
     * @return The [PrinterProviders] enum value.
     */
    override fun getPrinterProvider(): PrinterProviders {
        return PrinterProviders.OMID
    }
}
