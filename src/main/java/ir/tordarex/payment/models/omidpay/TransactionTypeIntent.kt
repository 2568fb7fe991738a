package ir.tordarex.payment.models.omidpay

/**
 * Represents the type of payment transaction in an Omid purchase.
 *
 * - [PURCHASE_ID]: Purchase transaction using a payment ID.
 * - [PURCHASE]: Direct purchase transaction.
 * - [PURCHASE_ID_WITH_SHARE_ACCOUNT]: Purchase transaction using a payment ID with share account.
 * - [PURCHASE_WITH_SHARE_ACCOUNT]: Direct purchase transaction with share account.
 */
enum class TransactionTypeIntent {
    /**
     * Gson matches these names to the JSON transactionType text, so renaming breaks parsing;
     * unknown values become null.
     */
    PURCHASE_ID,
    PURCHASE,
    PURCHASE_ID_WITH_SHARE_ACCOUNT,
    PURCHASE_WITH_SHARE_ACCOUNT
}
