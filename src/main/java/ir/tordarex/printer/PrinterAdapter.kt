package ir.tordarex.printer

import android.content.Context
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse

/**
 * InternalPrinterService stays busy until the callback fires. An adapter that returns true but
 * never calls back blocks every later print.
 */
public interface PrinterAdapter {
    /**
     * The printer provider associated with this printer adapter.
     */
    fun getPrinterProvider(): PrinterProviders?

    /**
     * Starts a new print operation with the provided print request.
     *
     * @param context The [Context] used to initialize the printer adapter.
     * @param request The [PrintRequest] containing the content and information to be printed.
     * @param callback A lambda function to be invoked with the [PrintResponse] indicating the success or failure of the print operation.
     * @return `true` if the print operation was successfully started, `false` otherwise.
     */
    public fun startPrint(
        context: Context,
        request: PrintRequest,
        callback: (PrintResponse) -> Unit,
    ): Boolean
}
