/*
 * Defines two key names plus the int codes for receipt copy and transaction result.
 */
package net.garlavo.receipt_module;

public class TransactionElementsTitle {
    public static final String RESULT_TYPE = "resultType";
    public static final String RECEIPT_TYPE = "receiptType";

    /**
     * Receipt-copy codes run 0 to 2 and result codes start at 20, so the ranges never overlap.
     */
    public static final int CUSTOMER_RECEIPT = 0;
    public static final int SELLER_RECEIPT = 1;
    public static final int AGAIN_RECEIPT = 2;

    public static final int SUCCESSFUL_TRANSACTION = 20;
    public static final int UNSUCCESSFUL_TRANSACTION = 21;
    public static final int INVALID_TRANSACTION = 22;

}
