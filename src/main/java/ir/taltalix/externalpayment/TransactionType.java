/*
 * Fixed catalogue of payment transaction kinds. Each constant carries a numeric type, a message
 * type indicator (MTI), a process code and a display name in two languages, and callers read these
 * through the getters.
 */
package ir.taltalix.externalpayment;

import java.util.Locale;

public enum TransactionType {
    /**
     * Arguments are type, MTI, process code, local name and English name. Type values are not
     * unique: ADVICE and REVERSE both use 1. The English name need not match the constant name, as
     * PIN_VERIFICATION shows.
     */
    PURCHASE(10, 200, 0, "خرید", "PURCHASE"),
    BALANCE(11, 100, 310000, "موجودی", "BALANCE"),
    VOUCHER(12, 200, 150000, "خرید شارژ", "VOUCHER"),
    BILL_PAYMENT(13, 200, 170000, "پرداخت قبض", "BILL_PAYMENT"),
    PURCHASE_WITH_ID(14, 200, 0, "خرید با شناسه", "PURCHASE_WITH_ID"),
    TOP_UP(17, 200, 930000, "شارژ مستقیم", "TOP_UP"),
    BILL_INQUIRY(18, 100, 190000, "پرداخت قبض", "BILL_INQUIRY"),
    TMS_OLD(19, 100, 888888, "پیکربندی", "TMS_OLD"),
    TMS(20, 100, 999990, "پیکربندی", "TMS"),
    ADVICE(1, 220, 0, "تسویه", "ADVICE"),
    REVERSE(1, 420, 0, "اصلاحیه", "REVERSE"),
    EASY_PURCHASE(21, 200, 0, "آسان خرید", "EASY_PURCHASE"),
    EASY_PURCHASE_BALANCE(22, 100, 0, "موجودی آسان خرید", "EASY_PURCHASE_BALANCE"),
    EASY_PURCHASE_REFUND(23, 300, 320000, "برگشت از خرید", "EASY_PURCHASE_REFUND"),
    MEDICAL_EASY_PURCHASE(24, 200, 1, "آسان خرید دارویی", "MEDICAL_EASY_PURCHASE"),
    ISACO_PURCHASE(25, 200, 0, "خرید ایساکو", "ISACO_PURCHASE"),
    ISACO_PURCHASE_REFUND(26, 200, 800000, "برگشت از خرید ایساکو", "ISACO_PURCHASE_REFUND"),
    ISACO_ADVICE(27, 220, 0, "تسویه ایساکو", "ISACO_ADVICE"),
    ISACO_REVERSE(28, 400, 0, "اصلاحیه ایساکو", "ISACO_REVERSE"),
    ISACO_BALANCE(29, 100, 310000, "موجودی ایساکو", "ISACO_BALANCE"),
    PIN_VERIFICATION(30, 100, 310000, "تاییدیه رمز", "PASSWORD_CONFIRMATION"),
    RECENT_10(31, 100, 710000, "ده تراکنش آخر", "RECENT_10");


    private int mti;
    private int processCode;
    private int type;
    private String transactionName;
    private String transactionNameEnglish;
    private String serviceCode;


    /**
     * Parameter order differs from field order: the first argument goes to type and the second to
     * mti, so a new constant must list type before MTI.
     */
    TransactionType(int type, int mti, int processCode, String transactionName, String transactionNameEnglish) {
        this.mti = mti;
        this.processCode = processCode;
        this.type = type;
        this.transactionName = transactionName;
        this.transactionNameEnglish = transactionNameEnglish;
    }

    public int getMti() {
        return mti;
    }

    /**
     * Pads the process code to six digits with leading zeros, so 1 becomes "000001" and 310000
     * stays "310000". Locale.US keeps the digits ASCII whatever the device locale.
     */
    public String getProcessCodeString() {
        return String.format(Locale.US, "%06d", processCode);
    }

    public int getTransactionType() {
        return type;
    }

    public String getTransactionName() {
        return transactionName;
    }

}
