package ir.tordarex.payment.adapters

import android.app.Activity
import android.content.ComponentName
import android.content.Intent

import com.google.gson.Gson

import ir.tordarex.payment.PaymentAdapter
import ir.tordarex.payment.PaymentProvider
import ir.tordarex.payment.models.PaymentRequest
import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.payment.models.damavand.ISO8583ResponseCode
import ir.tordarex.payment.models.novin.PaymentError
import ir.tordarex.payment.models.omidpay.OmidPaymentPurchase
import ir.tordarex.payment.models.omidpay.TransactionTypeIntent
import ir.tordarex.payment.utils.PaymentUtils

import saman.zamani.persiandate.PersianDateFormat

/**
 * Implementation of the payment adapter for the Omid payment provider.
 */
internal class OmidPaymentAdapter(private val gson: Gson = Gson()) : PaymentAdapter {

    /**
     * Starts the payment activity with the given payment request.
     *
     * @param activity The Activity from which the payment process is initiated.
     * @param request The payment request containing the amount and other details.
     */
    override fun startPaymentActivity(
        activity: Activity,
        request: PaymentRequest
    ): Boolean {
        // Only the amount is taken from the request, and the transaction type is always PURCHASE.
        // The other PaymentRequest fields are not sent.
        val omidPayment = OmidPaymentPurchase(
            appVersion= "1",
            amount = request.amount,
            clientRequestId = "",
            transactionType = TransactionTypeIntent.PURCHASE,
        )
        val paymentIntent = Intent()
        paymentIntent.putExtra(PAYMENT_DATA, gson.toJson(omidPayment))
        val validPackageName =
            PaymentUtils.getAvailablePackage(
                activity.packageManager,
                PaymentProvider.OMID.packageNames
            )
        // Precondition: one of the OMID packages must be installed. Otherwise the null package
        // name throws NullPointerException here, before any activity starts.
        paymentIntent.component = ComponentName(
            validPackageName!!,
            "ir.omidpayment.fourmainactions.MainActivity"
        )
        activity.startActivityForResult(
            paymentIntent,
            getPaymentProvider().intentRequestCode
        )
        // Returns true whenever startActivityForResult returns. There is no catch here, so a
        // launch failure propagates to the caller.
        return true // Return true if the activity starts successfully
    }

    /**
     * Parses the raw data returned from the payment provider into a standardized PaymentResponse.
     *
     * @param data The Intent containing the raw data from the payment provider.
     * @return A standardized PaymentResponse containing the parsed data.
     */
    override fun parsePaymentResponse(data: Intent): PaymentResponse {
        val jsonObjectString = data.getStringExtra(PAYMENT_DATA)
        // The reply is parsed into the same class used for the request. Its result, amount and
        // receipt fields are read from that JSON.
        val response = gson.fromJson(jsonObjectString, OmidPaymentPurchase::class.java) ?: OmidPaymentPurchase()

        // Extract dateTime from the intent if available
        val dateTime = try {
            val dateFormat = PersianDateFormat()
            val dateTimeString = data.getStringExtra("dateTime")
            // The extra is read as a Persian-calendar date with minute precision, "yyyy/MM/dd
            // HH:mm". A missing extra or another format falls back to the current time.
            dateFormat.parse(dateTimeString, "yyyy/MM/dd HH:mm").time!!
        }catch (e: Exception) {
            System.currentTimeMillis()  // Use current time as a fallback
        }

        // Create PaymentResponse object
        return PaymentResponse(
            isSuccessful = response.result == ISO8583ResponseCode.APPROVED.code,
            responseCodeMessage = PaymentError.fromCode(response.result ?: -1),
            dateTime = dateTime,
            paymentAmount = response.totalAmount,
            paymentId = response.purchaseId,
            message = response.message,
            cardNumber = response.cardNumber,
            cardBank = response.bankName,
            referenceCode = response.rrn,
            terminalID = response.terminalId,
            stan = response.stan,
            responseCode = response.result.toString(),
            responseTitle = PaymentError.fromCode(response.result ?: -1),
            merchantName = response.merchantName
        )
    }

    override fun getPaymentProvider() = PaymentProvider.OMID

    companion object {
        /**
         * Extra key used in both directions, for sending the request and reading the reply.
         */
        const val PAYMENT_DATA = "PaymentData"
    }
}
