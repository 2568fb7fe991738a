package ir.tordarex.printer.adapters

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.dorvovan.oaf.apiv3.APIProxy
import com.dorvovan.oaf.apiv3.DeviceEngine
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum
import com.dorvovan.oaf.apiv3.device.printer.Printer

import ir.tordarex.printer.PrintResult
import ir.tordarex.printer.PrinterAdapter
import ir.tordarex.printer.PrinterProviders
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse

class DamvandPrinterAdapter : PrinterAdapter {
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
        // Non-Bitmap content is rejected before the device is touched. The callback still fires
        // with FAILURE, so every path here reports exactly one response.
        if (request.content !is Bitmap) {
            callback.invoke(PrintResponse(PrintResult.FAILURE, "Content is not a Bitmap"))
            return false
        }
        val deviceEngine: DeviceEngine = APIProxy.getDeviceEngine(context)
        val printer: Printer = deviceEngine.printer
        val result = printer.initPrinter()
        // Only 0 lets printing go ahead. Any other code becomes a generic FAILURE that includes
        // the raw value.
        when (result) {
            0 -> {
                Log.i("DamvandPrinterAdapter", "Printer init success")
                printer.appendImage(request.content, AlignEnum.CENTER)
                // A returned 0 only means the job was queued. The outcome comes to the listener,
                // on the printer's thread: 0 is success and -1005 out of paper.
                val finalResult = printer.startPrint(true) { code ->
                    when (code) {
                        0 -> callback.invoke(PrintResponse(PrintResult.SUCCESS, "DAMVAND printing completed successfully"))
                        -1005 -> {
                            Log.i("DamvandPrinterAdapter", "Printer is out of paper")
                            callback.invoke(PrintResponse(PrintResult.NO_PAPER, "Printer is out of paper"))
                        }
                        else -> callback.invoke(PrintResponse(PrintResult.FAILURE, "DAMVAND printing failed: $code"))
                    }
                }
                return if (finalResult == 0) {
                    true
                } else {
                    callback.invoke(PrintResponse(PrintResult.FAILURE, "DAMVAND printing failed: $finalResult"))
                    false
                }
            }
            else -> {
                Log.i("DamvandPrinterAdapter", "Printer Init Misc Error: $result")
                callback.invoke(PrintResponse(PrintResult.FAILURE, "Printer init error: $result"))
                return false
            }
        }
    }

    /**
     * Returns the provider type of the printer.
     *
     * @return The [PrinterProviders] enum value.
     */
    override fun getPrinterProvider(): PrinterProviders {
        return PrinterProviders.DAMVAND
    }
}
