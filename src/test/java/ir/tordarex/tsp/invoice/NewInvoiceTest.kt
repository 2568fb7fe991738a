/*
 * Covers building a cart: the two-goods cart from InvoiceFlow reaching primary info with its
 * total, a scan that follows a stray key press, and a required item field left empty. Each test
 * starts from a fresh backend with the milk favourite saved, so scanning its barcode adds a 30,000
 * rial good.
 */
package ir.tordarex.tsp.invoice

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import ir.tordarex.tsp.AppHarness
import ir.tordarex.tsp.R
import ir.tordarex.tsp.invoice.InvoiceFlow.click
import ir.tordarex.tsp.invoice.InvoiceFlow.field
import ir.tordarex.tsp.invoice.InvoiceFlow.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9: type, cart (keyword search, barcode, quantities), total, Next to primary info. */
@RunWith(RobolectricTestRunner::class)
class NewInvoiceTest {
    @Before fun start() { InvoiceFlow.start(); InvoiceFlow.favourite() }
    @After fun stop() = AppHarness.stopBackend()

    @Test
    fun cartOfTwoGoodsReachesPrimaryInfo() {
        val a = InvoiceFlow.openCart()
        InvoiceFlow.fillCart(a)
        val cart = InvoiceFlow.texts(a)
        // The cart's texts are used as the failure message, showing where the flow stopped if the
        // buyer field is not shown.
        assertTrue(cart.toString(), a.findViewById<View>(R.id.text_input_layout_buyer).isShown)
        // The expected 130,000 is 2 × 50,000 for the bread plus 30,000 for the milk, in Persian
        // digits with the rial suffix.
        assertEquals("۱۳۰٬۰۰۰ ریال", a.findViewById<TextView>(R.id.text_view_tbill).text.toString())
    }

    /** A stray key left in the scanner's buffer is dropped by the next scan, not its first digit. */
    @Test
    fun scanAfterAStrayKeyAddsTheScannedGoods() {
        val a = InvoiceFlow.openCart()
        // This single digit has no Enter after it, so it stays pending in the scanner's input
        // before the real scan.
        a.findViewById<View>(R.id.button_add_more_stuff_qr_reader).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5))
        AppHarness.idle(300)
        InvoiceFlow.scan(a, "6260000000024")
        a.findViewById<View>(R.id.button_next).click()
        assertTrue(AppHarness.waitFor { a.findViewById<TextView>(R.id.text_view_tbill)?.isShown == true })
        // Only the scanned milk is in the cart, so the total is 30,000.
        assertEquals("۳۰٬۰۰۰ ریال", a.findViewById<TextView>(R.id.text_view_tbill).text.toString())
    }

    @Test
    fun emptyRequiredFieldShowsItsError() {
        val a = InvoiceFlow.openCart()
        val details = InvoiceFlow.searchAndAdd(a, "نان")
        val name = details.field("شرح کالا")
        // Clearing the name field must keep the dialog open and set an error on the enclosing
        // layout.
        name.setText("")
        details.findViewById<View>(R.id.button_submit).click()
        assertTrue(details.isShowing)
        var p = name.parent
        // Walks up from the EditText to its nearest TextInputLayout ancestor, because the error is
        // set on the layout and not on the field.
        while (p !is TextInputLayout) p = p.parent
        assertNotNull(p.error)
        // The item's name must not appear on the cart screen, which shows that nothing was added.
        assertTrue(details.texts().toString(), InvoiceFlow.texts(a).none { it == "نان سنگک" })
    }
}
