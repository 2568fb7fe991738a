package ir.tordarex.printer

import android.content.Context
import ir.tordarex.printer.adapters.DamvandPrinterAdapter
import ir.tordarex.printer.adapters.OmidPrinterAdapter
import ir.tordarex.printer.adapters.TosanPrinterAdapter
import ir.tordarex.printer.adapters.UrovoPrinterAdapter
import ir.tordarex.printer.models.DeviceInfo
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse

/**
 * A service class that manages the printing process using various printer adapters.
 */
class InternalPrinterService {
    /**
     * The printer adapter to use for each printer provider.
     */
    private val adapterMap: Map<PrinterProviders, PrinterAdapter> = mapOf(
        PrinterProviders.DAMVAND to DamvandPrinterAdapter(),
        PrinterProviders.TOSAN to TosanPrinterAdapter(),
        PrinterProviders.UROVO to UrovoPrinterAdapter(),
        PrinterProviders.OMID to OmidPrinterAdapter()
    )

    /**
     * The callback function to be invoked with the print result.
     */
    private var printResultCallback: ((PrintResponse) -> Unit)? = null

    /**
     * The printer adapter of the ongoing print operation, if any.
     */
    private var ongoingPrinterAdapter: PrinterAdapter? = null

    /**
     * Starts a new print operation with the provided print request using the available printer provider adapter.
     *
     * @param context The [Context] used to initialize the printer adapter.
     * @param request The [PrintRequest] containing the content and information to be printed.
     * @param callback A lambda function to be invoked with the [PrintResponse] indicating the success or failure of the print operation.
     * @return `true` if the print operation was successfully started, `false` otherwise.
     */
    fun startPrint(
        context: Context,
        request: PrintRequest,
        callback: (PrintResponse) -> Unit
    ): Boolean {
        // Guards both fields. At most one print is in flight, across all providers.
        synchronized(this) {
            if (ongoingPrinterAdapter != null) return false
            // The provider is resolved on every call. An unknown device returns false and leaves
            // no state set.
            val printerProvider = getAvailablePrinterProviders() ?: return false
            val printerAdapter = adapterMap[printerProvider] ?: return false
            // State is set before the adapter starts. An adapter that calls back synchronously on
            // this thread re-enters the lock, which JVM monitors allow, and finds the callback in
            // place.
            ongoingPrinterAdapter = printerAdapter
            printResultCallback = callback
            val result = printerAdapter.startPrint(
                context,
                request
            ) { response ->
                synchronized(this) {
                    ongoingPrinterAdapter = null
                    val resultCallback = printResultCallback
                    printResultCallback = null
                    resultCallback?.invoke(response)
                }
            }
            // A refused start is rolled back so later calls are not rejected as busy.
            if (!result) {
                ongoingPrinterAdapter = null
                printResultCallback = null
            }
            return result
        }
    }

    /**
     * Determines the available printer provider based on the device ID.
     *
     * @return The [PrinterProviders] instance that supports the current device, or `null` if no provider is found.
     */
    fun getAvailablePrinterProviders(): PrinterProviders? {
        // Matching uses the text form of DeviceInfo; see getProviderByDeviceId.
        return PrinterProviders.getProviderByDeviceId(DeviceInfo())
    }

    /**
     * Companion object to ensure a singleton instance of InternalPrinterService exists.
     */
    companion object {
        @Volatile
        private var INSTANCE: InternalPrinterService? = null

        /**
         * Returns the singleton instance of the InternalPrinterService class.
         * If the instance does not exist, it will be created.
         *
         * @return The singleton instance of the InternalPrinterService class.
         */
        fun getInstance(): InternalPrinterService {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: InternalPrinterService()
                INSTANCE = instance
                instance
            }
        }
    }
}
