/*
 * Checks receipt printing for a submitted invoice in three cases: over the network to an external
 * printer, on the built-in printer of each device model, and with no printer configured, where the
 * print button is hidden. receipt writes the printer fields into the user's config at the backend,
 * then builds and submits a cash-paid invoice through InvoiceFlow. A hook lets a test act at
 * primary info before submission. The device is chosen through ShadowBuild's manufacturer and
 * model, and jobs are counted in each printer class's recorded list. Ddi.paperOut is global, so
 * stop() resets it for later tests.
 */
package ir.tordarex.tsp.invoice

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.device.PrinterManager
import android.view.View
import com.pos.sdk.printer.POIPrinterManager
import com.xinguodu.ddiinterface.Ddi
import ir.omidpayment.fourmainactions.IServicePrint
import ir.tordarex.data.model.dto.ConfigMetaDto
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.invoice.InvoiceFlow.click
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issues 12 and 19: the receipt of a submitted invoice printed from its print button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintReceiptTest {
    @Before fun start() { InvoiceFlow.start(); InvoiceFlow.favourite() }
    @After fun stop() { AppHarness.stopBackend(); Ddi.paperOut = false }

    /** Sets the user's printer settings, submits an invoice paid in cash and returns on its receipt. */
    private fun receipt(meta: ConfigMetaDto.() -> ConfigMetaDto = { this }, primaryInfo: (Activity) -> Unit = {}): Activity {
        // The caller's meta lambda is applied to the existing meta; the default returns it
        // unchanged and leaves printing as the backend has it.
        InvoiceFlow.config { it.copy(configMeta = it.configMeta!!.meta()) }
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        primaryInfo(a)
        InvoiceFlow.submitPaidInCash(a)
        return a
    }

    @Test
    fun externalPrinterReceivesRasterOfPrinterWidth() {
        // Port 0 lets the system pick a free loopback port, and a backlog of 1 is enough for the
        // single connection the app opens.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val received = ByteArrayOutputStream()
        val cut = byteArrayOf(0x1D, 0x56, 1)
        val listener = thread {
            // Reads byte by byte until the stream ends with cut. check throws if the socket closes
            // first, which ends the thread without a complete job.
            server.accept().use { s -> while (!received.toByteArray().takeLast(3).toByteArray().contentEquals(cut)) received.write(s.getInputStream().read().also { check(it >= 0) }) }
        }
        // 48 mm at 203 dpi is 48 / 25.4 × 203 ≈ 383.6, which rounds to 384 dots, or 48 bytes per
        // raster row.
        val a = receipt({ copy(printFromExternal = true, printerIpAddr = "127.0.0.1", printerPort = server.localPort, printerDpi = 203, printerWidthMM = 48f) })
        a.findViewById<View>(R.id.button_print).click()
        // Waits at most 20 s for the listener. Closing the server afterwards frees the port even
        // if no job arrived.
        listener.join(20000)
        server.close()
        AppHarness.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(a.getString(R.string.print_succeed), ShadowToast.getTextOfLatestToast())
        // every GS v 0 raster command is 48 bytes (384 dots: 48 mm at 203 dpi) wide
        val b = received.toByteArray().map { it.toInt() and 0xFF }
        val widths = mutableListOf<Int>()
        var i = 0
        while (true) {
            // Finds the next GS v 0 header at or after i. The search stops 8 bytes before the end
            // so the header's size bytes can still be read.
            i = (i until b.size - 8).firstOrNull { b[it] == 0x1D && b[it + 1] == 0x76 && b[it + 2] == 0x30 } ?: break
            // The width in bytes is little-endian at offsets 4 and 5, so 0x30 0x00 gives 48.
            widths += b[i + 4] + 256 * b[i + 5]
            // Skips the 8-byte header and width × height image bytes, with height little-endian at
            // offsets 6 and 7. This way image data that looks like a header is not counted.
            i += 8 + widths.last() * (b[i + 6] + 256 * b[i + 7])
        }
        // At least one raster block must be found, and every block must be 48 bytes wide.
        assertTrue(widths.isNotEmpty() && widths.all { it == 48 })
    }

    @Test
    fun internalPrinterOfEachDeviceModelPrints() {
        // The first model is set before receipt because the invoice summary is printed at primary
        // info, before submission.
        ShadowBuild.setManufacturer("XGD")
        ShadowBuild.setModel("N5")
        // the invoice summary's print button, before submission
        val a = receipt(primaryInfo = {
            it.findViewById<View>(R.id.button_show_invoice_summary).click()
            val lines = Ddi.printedLines.size
            ShadowDialog.getLatestDialog().apply { findViewById<View>(R.id.button_print_invoice_summary).click() }.dismiss()
            assertTrue(AppHarness.waitFor { Ddi.printedLines.size > lines })
        })
        // Collects the jobs sent to the bound print service, counted the same way as the other
        // models' printed lists.
        val omidJobs = mutableListOf<ByteArray>()
        val omid = ComponentName("ir.omidpayment.fourmainactions", "ir.omidpayment.fourmainactions.PrintService")
        // Makes the print intent resolve to that service. The bind returns a stub whose print
        // records the image and returns 0.
        shadowOf(AppHarness.app.packageManager).addResolveInfoForIntent(Intent("ir.omidpayment.print"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = omid.packageName; name = omid.className } })
        shadowOf(AppHarness.app).setComponentNameAndServiceForBindService(omid, object : IServicePrint.Stub() {
            override fun print(image: ByteArray) = 0.also { omidJobs += image }
        })
        // Each key splits at its first space into manufacturer and model, so a key "A B/C" gives
        // manufacturer A and model B/C. Each value counts that model's jobs so far.
        val models = mapOf(
            "XGD N5" to { Ddi.printedLines.size }, "Kozen P3" to { POIPrinterManager.printed.size },
            "UBX i9100/W" to { PrinterManager.printed.size }, "UBX i6310" to { omidJobs.size }
        )
        models.forEach { (model, jobs) ->
            ShadowBuild.setManufacturer(model.substringBefore(' '))
            ShadowBuild.setModel(model.substringAfter(' '))
            // Resetting toasts lets shownToastCount check that this model's print showed no toast
            // at all.
            ShadowToast.reset()
            val before = jobs()
            a.findViewById<View>(R.id.button_print).click()
            assertTrue(model, AppHarness.waitFor { jobs() > before })
            // The extra idle gives a late toast time to appear before the count is checked.
            AppHarness.idle(500)
            assertEquals(model, 0, ShadowToast.shownToastCount())
        }
        // out of paper: the app says the printer is not available
        ShadowBuild.setManufacturer("XGD")
        ShadowBuild.setModel("N5")
        // With paperOut set, the first model's printer reports no paper.
        Ddi.paperOut = true
        a.findViewById<View>(R.id.button_print).click()
        AppHarness.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(a.getString(R.string.printer_is_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noPrinterHidesPrintButton() {
        val a = receipt()
        // With the printer settings left as stored, the whole print wrapper is GONE.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_print_wrap).visibility)
    }
}
