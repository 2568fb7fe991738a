package ir.tordarex.printer

import android.graphics.Bitmap
import android.graphics.Color
import com.xinguodu.ddiinterface.Ddi
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

/** XGD N5: InternalPrinterService -> DamvandPrinterAdapter -> APIProxy engine -> PrinterImpl -> native stand-in. */
@RunWith(RobolectricTestRunner::class)
class DamvandPrintTest {
    @After
    fun refill() {
        Ddi.paperOut = false
    }

    private fun printReceipt(): PrintResponse {
        ShadowBuild.setManufacturer("XGD")
        ShadowBuild.setModel("N5")
        val bitmap = Bitmap.createBitmap(200, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val done = CountDownLatch(1)
        var response: PrintResponse? = null
        val started = InternalPrinterService.getInstance()
            .startPrint(RuntimeEnvironment.getApplication(), PrintRequest(bitmap)) { response = it; done.countDown() }
        assertTrue(started)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return response!!
    }

    @Test
    fun printsBitmapOnXgdN5() {
        val before = Ddi.printedLines.size
        assertEquals(PrintResult.SUCCESS, printReceipt().result)
        // 30 rows of 48 bytes, the 200-dot black strip centred: dots 92..291 set
        val raster = Ddi.printedLines.drop(before).single()
        assertEquals(48 * 30, raster.size)
        assertEquals(0x0F.toByte(), raster[11])
        assertEquals(0xFF.toByte(), raster[12])
        assertEquals(0x00.toByte(), raster[10])
    }

    @Test
    fun outOfPaperIsNotSuccess() {
        Ddi.paperOut = true
        assertEquals(PrintResult.NO_PAPER, printReceipt().result)
    }
}
