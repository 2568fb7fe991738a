/*
 * Connects the payment service to the IRANKISH terminal app through its external payment library,
 * setting request properties directly rather than through setter calls. The request fields, extra
 * keys and response mapping match those of the Damvand adapter, so both produce the same
 * `PaymentResponse` shape.
 */
package ir.tordarex.payment.adapters

import android.app.Activity
import android.content.Intent
import ir.ikccc.externalpayment.TransactionRequest
import ir.ikccc.externalpayment.TransactionType
import ir.tordarex.payment.PaymentAdapter
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import ir.tordarex.payment.utils.PaymentUtils
import saman.zamani.persiandate.PersianDateFormat

class IrankishPaymentAdapter : PaymentAdapter {

    override fun startPaymentActivity(activity: Activity, request: PaymentRequest): Boolean {
        // The `send()` result is returned as the start result. `print` follows `showReceipt`, and
        // a generated id replaces a missing `billId`.
        return TransactionRequest(activity).apply {
            requestType = TransactionType.PURCHASE_WITH_ID.transactionType
            amount = request.amount
            showReceipt = request.showReceipt
            print = request.showReceipt
            id = request.billId ?: PaymentUtils.generatePaymentId()
        }.send()
    }

    override fun parsePaymentResponse(data: Intent): PaymentResponse? {
        // A missing or non-numeric code maps to -1 and is never treated as approved. responseCode keeps the
        // raw string.
        val responseCode = data.getStringExtra("txResponseCode")?.toIntOrNull()
        // Every other field is copied from its extra as a raw string and stays null when that
        // extra is absent.
        return PaymentResponse(
            resultCode = data.getStringExtra("resultCode"),
            responseCode = data.getStringExtra("txResponseCode"),
            responseTitle = data.getStringExtra("txResponseTitle"),
            isSuccessful = responseCode == ISO8583ResponseCode.APPROVED.code,
            responseCodeMessage = ISO8583ResponseCode.fromCode(responseCode ?: -1),
            paymentAmount = data.getStringExtra("paymentAmount"),
            paymentId = data.getStringExtra("paymentId"),
            message = data.getStringExtra("message"),
            phoneNumber = data.getStringExtra("phoneNumber"),
            serial = data.getStringExtra("serial"),
            dateTime = runCatching {
                val dateFactory = PersianDateFormat()
                dateFactory.parse(data.getStringExtra("dateTime"), "yyyy/MM/dd-HH:mm:ss").time
            }.getOrElse { System.currentTimeMillis() },
            cardNumber = data.getStringExtra("cardNumber"),
            cardBank = data.getStringExtra("cardBank"),
            referenceCode = data.getStringExtra("referenceCode"),
            merchantID = data.getStringExtra("merchantID"),
            terminalID = data.getStringExtra("terminalID"),
            stan = data.getStringExtra("stan"),
            merchantName = data.getStringExtra("merchantName"),
        )
    }

    /**
     * The request code behind this provider, 1010, is the same as DAMVAND's.
     */
    override fun getPaymentProvider() = PaymentProvider.IRANKISH
}
