package ir.tordarex.printer.adapters

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.pos.sdk.printer.POIPrinterManager
import com.pos.sdk.printer.models.BitmapPrintLine

import ir.tordarex.printer.Constants
import ir.tordarex.printer.PrintResult
import ir.tordarex.printer.PrinterAdapter
import ir.tordarex.printer.PrinterProviders
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse

class TosanPrinterAdapter : PrinterAdapter {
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
        if (request.content !is Bitmap) {
            callback.invoke(PrintResponse(PrintResult.FAILURE, "Content is not a Bitmap"))
            return false
        }
        // A fresh manager is opened on every call. Each path after open() closes it exactly once:
        // the state check, onFinish or onError.
        val printerManager = POIPrinterManager(context)
        printerManager.open()
        // Set custom print density
        printerManager.setPrintGray(Constants.PRINTER_GRAY_LEVEL)
        // Set line spacing
        printerManager.setLineSpace(Constants.PRINTER_LINE_SPACE)
        // Print picture.
        printerManager.addPrintLine(BitmapPrintLine(request.content, 1))

        val printerListener = object : POIPrinterManager.IPrinterListener {
            override fun onStart() {
                // Printing started
            }

            // The manager is closed before the callback runs, so the device is already released
            // when the caller receives the result.
            override fun onFinish() {
                printerManager.close()
                callback.invoke(PrintResponse(PrintResult.SUCCESS, "TOSAN printing completed successfully"))
            }

            override fun onError(code: Int, msg: String) {
                Log.e("TosanPrinterAdapter", "Error code: $code, msg: $msg")
                printerManager.close()
                callback.invoke(PrintResponse(PrintResult.FAILURE, "TOSAN printing error: $msg"))
            }
        }

        // This check runs after the bitmap line has been queued. State 4 aborts the job: the
        // manager is closed and beginPrint is never called.
        if (printerManager.printerState == 4) {
             printerManager.close()
             callback.invoke(PrintResponse(PrintResult.FAILURE, "TOSAN printer state error"))
             return false
        }
        // Don't call close() here - wait for onFinish() callback to ensure printing completes
        printerManager.beginPrint(printerListener)
        // True means the job was handed to beginPrint. The outcome arrives through onFinish or
        // onError.
        return true
    }

    /**
     * Returns the provider type of the printer.
     *
     * @return The [PrinterProviders] enum value.
     */
    override fun getPrinterProvider(): PrinterProviders {
        return PrinterProviders.TOSAN
    }
}
