package ir.tordarex.printer

import android.graphics.Bitmap
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A service class that handles printing operations using an ESC/POS printer.
 */
class ECSPOSPrinterService {
    /**
     * The callback function to be invoked with the print result.
     */
    private var printResultCallback: ((PrintResponse) -> Unit)? = null

    /**
     * The ongoing print job, if any.
     */
    private var ongoingPrintJob: Job? = null

    /**
     * Starts a new print operation with the given print request.
     *
     * @param request The print request containing the device connection, content, and printer settings.
     * @param callback The callback function to be invoked with the print result.
     * @return `true` if the print operation started successfully, `false` otherwise.
     */
    fun startPrint(request: PrintRequest, callback: (PrintResponse) -> Unit): Boolean {
        // One print at a time. A busy call returns false and leaves the current callback
        // untouched.
        synchronized(this) {
            if (ongoingPrintJob != null) return false
            printResultCallback = callback
            // Runs on IO because printing blocks on the device connection. The scope is not tied
            // to any lifecycle.
            ongoingPrintJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A null printerDpi or printerWidthMM throws here, inside the try, so the
                    // caller gets FAILURE rather than an exception.
                    val printer = EscPosPrinter(
                        request.deviceConnection,
                        request.printerDpi!!,
                        request.printerWidthMM!!,
                        99
                    )
                    // Any non-Bitmap content is cast to String. Other types throw and are reported
                    // as FAILURE.
                    if (request.content is Bitmap) {
                        printBitmap(printer, request)
                    } else {
                        printText(printer, request)
                    }
                    // Result callbacks always run on the main thread.
                    withContext(Dispatchers.Main) {
                        printResultCallback?.invoke(PrintResponse(PrintResult.SUCCESS))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        printResultCallback?.invoke(PrintResponse(PrintResult.FAILURE))
                    }
                } finally {
                    // this@ is required because a plain this here is the coroutine scope, not the
                    // lock used in startPrint. Clearing both fields lets the next startPrint be
                    // accepted.
                    synchronized(this@ECSPOSPrinterService) {
                        printResultCallback = null
                        ongoingPrintJob = null
                    }
                }
            }
            return true
        }
    }

    /**
     * Prints the given text using the provided [EscPosPrinter].
     *
     * @param printer The [EscPosPrinter] instance to use for printing.
     * @param printRequest The [PrintRequest] containing the text to be printed.
     */
    private fun printText(printer: EscPosPrinter, printRequest: PrintRequest) {
        val textToPrint = printRequest.content as String
        printer.printFormattedTextAndCut(textToPrint, printer.printerWidthMM)
    }

    /**
     * Prints the given bitmap using the provided [EscPosPrinter].
     *
     * @param printer The [EscPosPrinter] instance to use for printing.
     * @param printRequest The [PrintRequest] containing the bitmap to be printed.
     */
    private fun printBitmap(printer: EscPosPrinter, printRequest: PrintRequest) {
        val bitmap = printRequest.content as Bitmap
        val width = bitmap.width
        val height = bitmap.height
        // The bitmap is sent as separate image tags of at most 256 rows each. A height of 600
        // gives strips of 256, 256 and 88.
        val chunkSize = 256
        val printTextBuilder = StringBuilder()

        for (i in 0 until height step chunkSize) {
            // Clamps the last strip so createBitmap never reads past the bottom edge.
            val currentHeight = minOf(chunkSize, height - i)
            val bitmapChunk = Bitmap.createBitmap(bitmap, 0, i, width, currentHeight)

            printTextBuilder.append("[C]<img>")
            printTextBuilder.append(
                PrinterTextParserImg.bitmapToHexadecimalString(
                    printer,
                    bitmapChunk
                )
            )
            printTextBuilder.append("</img>\n")
        }
        printTextBuilder.append("[L]\n")

        val textToPrint = printTextBuilder.toString()
        printer.printFormattedTextAndCut(textToPrint, printer.printerWidthMM)
    }

    companion object {
        @Volatile
        private var INSTANCE: ECSPOSPrinterService? = null

        /**
         * Returns the singleton instance of the `ECSPOSPrinterService`.
         * If an instance does not exist, a new one is created and returned.
         *
         * @return The singleton instance of the `ECSPOSPrinterService`.
         */
        fun getInstance(): ECSPOSPrinterService {
            // Double-checked locking. @Volatile makes an instance created on one thread visible to
            // others without the lock.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: ECSPOSPrinterService()
                INSTANCE = instance
                instance
            }
        }
    }
}
