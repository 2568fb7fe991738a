package com.dantsu.escposprinter

import android.graphics.Bitmap
import android.graphics.Color
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EscPosPrinterTest {
    @Test
    fun printsBitmapAsRasterOverTcp() {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val received = Executors.newSingleThreadExecutor().submit<ByteArray> {
                server.accept().use { it.getInputStream().readBytes() }
            }
            val connection = TcpConnection("127.0.0.1", server.localPort)
            // 48 mm at 203 dpi = 384 dots; a 500 px wide black strip is narrowed to 384 x 16
            val printer = EscPosPrinter(connection, 203, 48f, 99)
            val bitmap = Bitmap.createBitmap(500, 21, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
            // the text ECSPOSPrinterService builds for a bitmap
            val text = "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n[L]\n"
            printer.printFormattedTextAndCut(text, printer.printerWidthMM)
            connection.disconnect()
            val bytes = received.get()

            assertArrayEquals(byteArrayOf(0x1B, 0x40), bytes.copyOfRange(0, 2))
            val raster = byteArrayOf(0x1D, 0x76, 0x30, 0, 48, 0, 16, 0)
            val at = (0..bytes.size - 8).first { bytes.copyOfRange(it, it + 8).contentEquals(raster) }
            assertEquals(0xFF.toByte(), bytes[at + 8])
            assertEquals(at + 8 + 48 * 16, (at until bytes.size).first { bytes[it] == 0x1B.toByte() && bytes[it + 1] == 0x61.toByte() })
            assertArrayEquals(byteArrayOf(0x1D, 0x56, 0x01), bytes.copyOfRange(bytes.size - 3, bytes.size))
        }
    }
}
