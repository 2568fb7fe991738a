/*
 * Robolectric tests that render PrintableReceiptBuilder output to bitmaps and check their size and
 * black pixels. receipt() builds with fixed options and calls getReceipt(0, 0); the report test
 * calls getReportReceipt.
 */
package net.garlavo.receipt_module

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintableReceiptBuilderTest {
    private fun receipt(vararg lines: PrintableLine) = PrintableReceiptBuilder(
        RuntimeEnvironment.getApplication(), arrayListOf(*lines),
        PrintableReceiptBuilder.PrinterSize.TWO_INCH, 18, false, false, null, null, ""
    ).getReceipt(0, 0)

    @Test
    fun linesAreDrawnOnAReceiptOfThePrinterWidth() {
        val short = receipt(PrintableLine("مبلغ", "1000"))
        val long = receipt(PrintableLine("مبلغ", "1000"), PrintableLine(true), PrintableLine("مالیات", "90"))
        // The test expects a TWO_INCH receipt to be 384 pixels wide.
        assertEquals(384, long.width)
        assertTrue(long.height > short.height)
        var dark = 0
        // Counts only exact black pixels.
        for (y in 0 until long.height) for (x in 0 until long.width) if (long.getPixel(x, y) == Color.BLACK) dark++
        assertTrue("text and rule drawn", dark > 100)
    }

    @Test
    fun reportKeepsItsLastRowInsideTheBitmap() {
        val rows = Array(25) { PrintableLine("1000", "2000") }
        val report = PrintableReceiptBuilder(
            RuntimeEnvironment.getApplication(), arrayListOf(*rows),
            PrintableReceiptBuilder.PrinterSize.TWO_INCH, 18, false, false, null, null, ""
        ).getReportReceipt()
        // Pixel rows holding at least one black pixel.
        val dark = (0 until report.height).filter { y -> (0 until report.width).any { report.getPixel(it, y) == Color.BLACK } }
        // The first dark row whose next row is not dark is the bottom of the first text row.
        val firstRowBottom = dark.first { it + 1 !in dark }
        // rows advance 19 pixels, so the 25th row ends 24 advances below the first
        assertEquals(24 * 19, dark.last() - firstRowBottom)
    }
}
