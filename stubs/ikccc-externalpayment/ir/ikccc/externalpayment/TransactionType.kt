// Stand-in for the Irankish terminal library's transaction types (see TransactionRequest.kt):
// only the purchase-with-id type the payment adapter sends, with the checked-in taltalix code.
package ir.ikccc.externalpayment

enum class TransactionType(val transactionType: Int) {
    PURCHASE_WITH_ID(14),
}
