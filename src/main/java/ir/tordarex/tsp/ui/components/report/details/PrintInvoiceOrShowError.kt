/*
 * Loads the user config and profile, then renders this fragment's invoice into a receipt bitmap
 * and sends it to a printer. Both results go through Result.handleCumulativelyWithAdvisor, and the
 * casts assume the success list keeps the order passed in, so index 0 is the config and 1 the
 * profile. A missing config or any error shows a snackbar instead of printing. Printer address,
 * port, DPI, width and service type all come from the config's meta.
 */
package ir.tordarex.tsp.ui.components.report.details

import androidx.lifecycle.lifecycleScope
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import ir.tordarex.data.R
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.PrintUtils
import kotlinx.coroutines.launch

internal suspend fun InvoiceBaseInfoFragment.printInvoiceOrShowError() {
    val userConfigEntityResult = viewModel.getUserConfig()
    val userProfileResult = viewModel.getUserProfile()
    Result.handleCumulativelyWithAdvisor(
        listOf(
            userConfigEntityResult,
            userProfileResult
        ),
        onSuccess = {
            val userConfigEntity = it[0] as UserConfigEntity?
            val userProfile = it[1] as AccountWithMeta

            if (userConfigEntity == null) {
                lifecycleScope.launch {
                    MainActivity.showSnackbar(R.string.generic_exception)
                }
            } else {
                // Prepare printing tasks
                val invoiceList = listOf(
                    detailedInvoice.copy(
                        hei = detailedInvoice.hei?.copy(icid = invoiceSummaryItem.icid)
                    )
                )
                // Prints one invoice whose header takes the summary item's icid; a null header
                // stays null.
                val printView = PrintUtils.generatePosReceiptView(
                    account = userProfile,
                    invoices = invoiceList,
                    context = requireContext()
                )
                val bitmap = PrintUtils.loadBitmapFromView(printView)
                // A TCP connection exists only when both printer IP and port are set; if either is
                // missing, null is passed on.
                val connection = userConfigEntity.configMeta.printerIpAddr?.let { ipAddr ->
                    userConfigEntity.configMeta.printerPort?.let { port ->
                        TcpConnection(ipAddr, port.toInt())
                    }
                }
                // Only an explicit true picks the external service; false or null fall back to
                // internal.
                val printerServiceType = when (userConfigEntity.configMeta.printFromExternal) {
                    true -> PrinterServiceType.EXTERNAL
                    else -> PrinterServiceType.INTERNAL
                }
                val printRequest = PrintRequest(
                    content = bitmap,
                    deviceConnection = connection,
                    printerDpi = userConfigEntity.configMeta.printerDpi,
                    printerWidthMM = userConfigEntity.configMeta.printerWidthMM,
                    printerServiceType = printerServiceType
                )
                PrintUtils.printOnDevice(requireContext(), printRequest)
            }
        },
        onError = {
            lifecycleScope.launch {
                // Only the first collected error is shown.
                MainActivity.showSnackbar(it.first())
            }
        },
        onLoading = {}
    )
}
