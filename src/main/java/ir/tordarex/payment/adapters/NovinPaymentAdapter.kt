/*
 * Builds a JSON purchase request from a PaymentRequest, sends it in an Intent extra to an external
 * Novin point-of-sale activity, and turns the JSON that activity returns into a PaymentResponse.
 * startPaymentActivity stores the request in ongoingRequest before launching, and
 * parsePaymentResponse reads its amount from there. So the two calls are expected in that order on
 * the same adapter instance. An absent result string yields a response with empty fields, and an
 * unreadable transaction time falls back to the current time.
 */
package ir.tordarex.payment.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import com.google.gson.Gson

import ir.tordarex.payment.PaymentAdapter
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import ir.tordarex.payment.models.novin.NovinPaymentRequest
import ir.tordarex.payment.models.novin.NovinPaymentResponse
import ir.tordarex.payment.models.novin.PaymentError
import ir.tordarex.payment.utils.PaymentUtils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implementation of the payment adapter for the Novin payment provider.
 */
internal class NovinPaymentAdapter(private val gson: Gson = Gson()) : PaymentAdapter {
    /**
     * Request currently being processed; its amount is reported in the response.
     */
    private var ongoingRequest: PaymentRequest? = null

    override fun getPaymentProvider() = PaymentProvider.NOVIN

    override fun startPaymentActivity(
        activity: Activity,
        request: PaymentRequest
    ): Boolean {
        // Each optional field left null in the request gets a fixed default string here. A missing
        // billId is replaced by a freshly generated id from PaymentUtils.
        val doTrx = NovinPaymentRequest(
            amount = request.amount,
            billNo = request.billId ?: PaymentUtils.generatePaymentId(),
            additionalData = request.extraData ?: "123456",
            originalAmount = request.origAmount ?: "0",
            swipeCardTimeout = request.timeout ?: "30000",
            receiptType = request.receiptType ?: "1"
        )

        val jsonObject = gson.toJson(doTrx)

        // The action is matched implicitly, but setPackage limits resolution to whichever Novin
        // package name PaymentUtils finds installed.
        val paymentIntent = Intent("ir.co.pna.pos.view.cart.IAPCActivity")
        paymentIntent.setPackage(
            PaymentUtils.getAvailablePackage(
                activity.packageManager,
                PaymentProvider.NOVIN.packageNames
            )
        )
        paymentIntent.putExtra("Data", jsonObject)
        return try {
            // This is set before launching because the amount reported later in
            // parsePaymentResponse comes from this field, not from the returned JSON.
            ongoingRequest = request
            // Android delivers the outcome to the activity's onActivityResult under the provider's
            // intentRequestCode.
            activity.startActivityForResult(
                paymentIntent,
                getPaymentProvider().intentRequestCode
            )
            true // Return true if the activity starts successfully
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false // Return false if the activity is not found
        }
    }

    /**
     * Parse json response
     */
    override fun parsePaymentResponse(data: Intent): PaymentResponse {
        // Both getStringExtra and Gson.fromJson return null when the extra is absent, so the parse
        // of "{}" supplies an object whose fields are all null.
        val jsonObjectString = data.getStringExtra("Result")
        val response = gson.fromJson(
            jsonObjectString, NovinPaymentResponse::class.java
        ) ?: gson.fromJson("{}", NovinPaymentResponse::class.java)

        // Extract responseCode
        val responseCode = response.responseCode?.toIntOrNull()

        // Parse the transaction date-time string
        val dateTime = try {
            val dateFormat = SimpleDateFormat(
                "HH:mm:ss yyyy/MM/dd",
                Locale.getDefault()
            )
            // A null transactionDateTime or text not matching the pattern throws here and is
            // caught below. The parsed time is read in the device's default locale and time zone.
            dateFormat.parse(response.transactionDateTime!!)?.time!!
        } catch (e: Exception) {
            System.currentTimeMillis() // Use current time as a fallback
        }

        // Create PaymentResponse object
        return PaymentResponse(
            isSuccessful = responseCode == PaymentError.APPROVED.code,
            responseCodeMessage = PaymentError.fromCode(responseCode ?: -1) ?: ISO8583ResponseCode.fromCode(responseCode ?: -1),
            dateTime = dateTime,
            paymentAmount = ongoingRequest?.amount,
            referenceCode = response.retrievalReferenceNumber,
            message = response.status,
            cardNumber = response.customerCardNO,
            terminalID = response.terminalID,
            stan = response.stan,
            responseCode = response.responseCode,
            responseTitle = response.description
        )
    }
}
