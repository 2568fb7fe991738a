package ir.tordarex.printer.adapters

import android.content.Context
import android.device.PrinterManager
import android.graphics.Bitmap
import android.os.Build

import ir.tordarex.printer.PrintResult
import ir.tordarex.printer.PrinterAdapter
import ir.tordarex.printer.PrinterProviders
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An adapter for printing on Urovo printers. This class manages the printer connection
 * and executes print jobs asynchronously to avoid blocking the main thread.
 */
class UrovoPrinterAdapter : PrinterAdapter {

    /**
     * Set only while executePrintJob runs, and reset to null in its finally block.
     */
    private var mPrinterManager: PrinterManager? = null

    /**
     * These are compared against the values returned by status and printPage.
     */
    companion object {
        private const val PRNSTS_OK = 0
        private const val PRNSTS_OUT_OF_PAPER = -1
        private const val PRNSTS_OVER_HEAT = -2
        private const val PRNSTS_UNDER_VOLTAGE = -3
        private const val PRNSTS_BUSY = -4
        private const val PRNSTS_ERR = -256
        private const val PRNSTS_ERR_DRIVER = -257
    }

    /**
     * Initiates a print job. This function runs the actual printing logic on an IO thread
     * to prevent blocking the main thread. The result is delivered back to the callback.
     *
     * @param context The Android context.
     * @param request The print request containing the content.
     * @param callback A function to be called with the print response on completion or error.
     * @return True if the print content is a Bitmap, indicating the job has started.
     */
    override fun startPrint(
        context: Context,
        request: PrintRequest,
        callback: (PrintResponse) -> Unit
    ): Boolean {
        if (request.content !is Bitmap) {
            callback.invoke(PrintResponse(PrintResult.FAILURE, "Content is not a Bitmap."))
            return false
        }
        val bitmapToPrint = request.content

        // The work runs on IO and the callback on Main. Each call creates its own scope, and
        // nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    executePrintJob(bitmapToPrint)
                }
                callback.invoke(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(PrintResponse(PrintResult.FAILURE, "An unexpected error occurred: ${e.message}"))
            }
        }
        return true
    }

    /**
     * Executes the entire print operation on an IO thread.
     * It opens the printer, renders the bitmap, and prints it.
     *
     * @param bitmap The bitmap to print.
     * @return A [PrintResponse] detailing whether the print job was successful or if an error occurred.
     */
    private fun executePrintJob(bitmap: Bitmap): PrintResponse {
        try {
            mPrinterManager = PrinterManager()
            mPrinterManager?.open()
            // A null manager is reported as a driver error.
            val status = mPrinterManager?.status ?: PRNSTS_ERR_DRIVER
            if (status == PRNSTS_OK) {
                mPrinterManager?.let { printer ->
                    val width = 384
                    val length = -1
                    printer.setupPage(width, length)
                    val leftOffset = 30
                    val topPosition = 0
                    printer.drawBitmap(bitmap, leftOffset, topPosition)
                    // Paper is fed whether or not printPage succeeded. The "i9100/W" model
                    // gets a feed of 130, and every other model gets 14.
                    val printResultStatus = printer.printPage(0)
                    if (Build.MODEL == "i9100/W") {
                        printer.paperFeed(130)
                    } else {
                        printer.paperFeed(14)
                    }
                    return if (printResultStatus == PRNSTS_OK) {
                        PrintResponse(PrintResult.SUCCESS, "Print successful.")
                    } else {
                        mapStatusToResponse(printResultStatus)
                    }
                }
                return PrintResponse(PrintResult.FAILURE, "PrinterManager could not be initialized.")
            } else {
                return mapStatusToResponse(status)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return PrintResponse(PrintResult.FAILURE, "Failed during print execution: ${e.message}")
        } finally {
            // This runs on every exit, including early returns and exceptions, so the printer is
            // always closed and the next job opens a fresh manager.
            mPrinterManager?.close()
            mPrinterManager = null
        }
    }

    /**
     * Maps a printer status code to a [PrintResponse] object with a user-friendly message.
     *
     * @param status The status code returned from the PrinterManager SDK.
     * @return A [PrintResponse] corresponding to the status code.
     */
    private fun mapStatusToResponse(status: Int): PrintResponse {
        return when (status) {
            // Only out of paper maps to NO_PAPER. PRNSTS_ERR and PRNSTS_ERR_DRIVER share one
            // message, and unlisted codes keep the number in the message.
            PRNSTS_OUT_OF_PAPER -> PrintResponse(PrintResult.NO_PAPER, "Printer is out of paper.")
            PRNSTS_BUSY -> PrintResponse(PrintResult.FAILURE, "Printer is busy.")
            PRNSTS_OVER_HEAT -> PrintResponse(PrintResult.FAILURE, "Printer is overheating.")
            PRNSTS_UNDER_VOLTAGE -> PrintResponse(PrintResult.FAILURE, "Printer voltage is too low.")
            PRNSTS_ERR, PRNSTS_ERR_DRIVER -> PrintResponse(PrintResult.FAILURE, "Printer driver error.")
            else -> PrintResponse(PrintResult.FAILURE, "An unknown printer error occurred. Status code: $status")
        }
    }

    /**
     * Returns the provider type of the printer.
     *
     * @return The [PrinterProviders] enum value.
     */
    override fun getPrinterProvider(): PrinterProviders {
        return PrinterProviders.UROVO
    }
}
