/*
 * Connects the payment service to the DAMVAND terminal app through its external payment library. A
 * purchase request is sent with `TransactionRequest`, and the extras of the returned `Intent` are
 * copied into a `PaymentResponse`, with the response code decoded against the ISO 8583 codes.
 */
package ir.tordarex.payment.adapters

import android.app.Activity
import android.content.Intent
import ir.taltalix.externalpayment.TransactionRequest
import ir.taltalix.externalpayment.TransactionType
import ir.tordarex.payment.PaymentAdapter
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import ir.tordarex.payment.utils.PaymentUtils
import saman.zamani.persiandate.PersianDateFormat

class DamvandPaymentAdapter : PaymentAdapter {

    override fun startPaymentActivity(activity: Activity, request: PaymentRequest): Boolean {
        // The Boolean from `send()` becomes the start result. `showReceipt` drives both the
        // receipt and print flags, and a missing `billId` is replaced by a generated id.
        return TransactionRequest(activity).apply {
            setRequestType(TransactionType.PURCHASE_WITH_ID.transactionType)
            setAmount(request.amount)
            setShowReceipt(request.showReceipt)
            setPrint(request.showReceipt)
            setId(request.billId ?: PaymentUtils.generatePaymentId())
        }.send()
    }

    override fun parsePaymentResponse(data: Intent): PaymentResponse? {
        // A missing or non-numeric code gives null, which never equals the approved code and is
        // looked up as -1.
        val responseCode = data.getStringExtra("txResponseCode")?.toIntOrNull()
        return PaymentResponse(
            isSuccessful = responseCode == ISO8583ResponseCode.APPROVED.code,
            responseCodeMessage = ISO8583ResponseCode.fromCode(responseCode ?: -1),
            dateTime = runCatching {
                val dateFactory = PersianDateFormat()
                dateFactory.parse(data.getStringExtra("dateTime"), "yyyy/MM/dd-HH:mm:ss").time
            }.getOrElse { System.currentTimeMillis() },
            paymentAmount = data.getStringExtra("paymentAmount"),
            paymentId = data.getStringExtra("paymentId"),
            message = data.getStringExtra("message"),
            cardNumber = data.getStringExtra("cardNumber"),
            cardBank = data.getStringExtra("cardBank"),
            referenceCode = data.getStringExtra("referenceCode"),
            merchantID = data.getStringExtra("merchantID"),
            terminalID = data.getStringExtra("terminalID"),
            stan = data.getStringExtra("stan"),
            resultCode = data.getStringExtra("resultCode"),
            responseCode = data.getStringExtra("txResponseCode"),
            responseTitle = data.getStringExtra("txResponseTitle"),
            phoneNumber = data.getStringExtra("phoneNumber"),
            serial = data.getStringExtra("serial"),
            merchantName = data.getStringExtra("merchantName"),
        )
    }

    override fun getPaymentProvider() = PaymentProvider.DAMVAND
}
