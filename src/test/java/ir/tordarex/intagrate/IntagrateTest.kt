/*
 * Tests the intagrate invoice model. It covers how Gson maps enums to numeric codes and back, the
 * starting header that InvoiceSubmissionUtils builds, the upper limits for the am amount from the
 * header and body providers, and the buyer checks that depend on the pattern and the buyer type.
 */
package ir.tordarex.intagrate

import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.PmtType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.intagrate.extension.checker.HeaderCheckerExtensions.isBuyerRequired
import ir.tordarex.intagrate.extension.provider.BodyProviderExtensions.getAmMax
import ir.tordarex.intagrate.extension.provider.HeaderProviderExtensions.getAmMax
import ir.tordarex.intagrate.infrastructure.IntagrateGsonProvider
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment
import ir.tordarex.intagrate.utils.InvoiceSubmissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntagrateTest {
    /**
     * Only the invoice subject and pattern vary between tests; the invoice type and the last
     * argument are fixed.
     */
    private fun header(ins: InsType = InsType.NORMAL, inp: InpType = InpType.PATTERN_1_SELL) =
        InvoiceSubmissionUtils.getInitialHeader(ins, IntyType.INVOICE_TYPE_1, inp, "411111111111")

    @Test
    fun gsonWritesEnumsAsCodesAndReadsThemBack() {
        val gson = IntagrateGsonProvider.gson
        val h = header(InsType.RETURN).copy(setm = SetmType.CASH_CREDIT_DEBT, tob = TobType.CORPORATION)
        val json = gson.toJson(h)
        // Each code is checked as a substring, so field order in the JSON does not matter. The
        // JSON is passed as the message and so is printed when a check fails.
        listOf("\"ins\":4", "\"inty\":1", "\"inp\":1", "\"setm\":3", "\"tob\":2").forEach { assertTrue(json, it in json) }
        // Decoding the codes must give back a header equal to the original.
        assertEquals(h, gson.fromJson(json, Header::class.java))
        val payment = gson.fromJson(gson.toJson(Payment("p1", pmt = PmtType.POS, pv = 5.0)), Payment::class.java)
        assertEquals(PmtType.POS, payment.pmt)
    }

    @Test
    fun initialHeaderStartsWithZeroTotalsFiveMinutesAgo() {
        val h = header()
        assertEquals(0.0, h.tvam + h.tbill + h.tprdis, 0.0)
        val age = System.currentTimeMillis() - h.indatim
        // indatim is set five minutes before now, and the window from 300,000 to 310,000 ms allows
        // up to ten seconds of slack.
        assertTrue(age in 300_000..310_000)
    }

    @Test
    fun amMaxFromHeaderAndBodyProviders() {
        val body = Body("b1", am = 3.0)
        // For a return, the body's am limit is its own am of 3.0.
        assertEquals(3.0, body.getAmMax(header(InsType.RETURN)), 0.0)
        // The airplane ticket pattern caps am at 1.0.
        assertEquals(1.0, header(inp = InpType.PATTERN_6_AIRPLANE_TICKET).getAmMax(body), 0.0)
        // A normal sale under the first pattern has no cap, so the limit is Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, header().getAmMax(body), 0.0)
    }

    @Test
    fun buyerCheckers() {
        assertTrue(header().isBuyerRequired())
        // The export pattern does not require a buyer.
        assertFalse(header(inp = InpType.PATTERN_7_EXPORT).isBuyerRequired())
        // a person may give tinb alone; a corporation must give tinb
        assertTrue(InvoiceSubmissionUtils.isBuyerValid(header().copy(tob = TobType.PERSON, tinb = "1")))
        // For a person, bid alone is rejected, though tinb alone is accepted.
        assertFalse(InvoiceSubmissionUtils.isBuyerValid(header().copy(tob = TobType.PERSON, bid = "1")))
        // For a corporation, bid and bpc without tinb are rejected.
        assertFalse(InvoiceSubmissionUtils.isBuyerValid(header().copy(tob = TobType.CORPORATION, bid = "1", bpc = "2")))
    }
}
