// Stand-in for the Irankish terminal app's client library (ir.ikccc.externalpayment), which no
// registry serves. Written from IrankishPaymentAdapter's calls, in the shape of the checked-in
// ir.taltalix.externalpayment API: send() starts the terminal app ir.ikccc.posterminal for a
// result with request code 1010 and the same extras.
package ir.ikccc.externalpayment

import android.app.Activity

class TransactionRequest(private val activity: Activity) {
    var requestType = -1
    var amount = "-1"
    var showReceipt = true
    var print = false
    var id = ""

    /** False when the terminal app is not installed or the request is not a purchase. */
    fun send(): Boolean {
        val intent = activity.packageManager.getLaunchIntentForPackage("ir.ikccc.posterminal")
        if (intent == null || requestType != TransactionType.PURCHASE_WITH_ID.transactionType) return false
        intent.putExtra("startFromOtherApp", true)
        intent.putExtra("paymentAmount", amount)
        intent.putExtra("paymentId", id)
        intent.putExtra("transactionType", requestType)
        intent.putExtra("showReceipt", showReceipt)
        intent.putExtra("print", print && showReceipt)
        activity.startActivityForResult(intent, 1010)
        return true
    }
}
