/*
 * Holds the fixed Persian text printed on receipts: transaction type titles, result and
 * receipt-copy headings, source and destination card and bank captions, and field captions such as
 * amount, trace number and prepaid PIN. Every member is a public static final String set from a
 * literal, so each is a compile-time constant that Java inlines into the classes that read it.
 * Editing a label therefore needs those classes recompiled too.
 */
package net.garlavo.receipt_module;

public class TransactionElementTitleValue {

    public static final String TYPE_PURCHASE = "خرید";

    /**
     * Holds the same text as BALANCE further down, so comparing strings cannot tell the two apart.
     */
    public static final String TYPE_BALANCE = "موجودی";

    public static final String TYPE_RETURN_FROM_PURCHASE = "برگشت از خرید";

    public static final String TYPE_CHOOSE_NETWORK = "انتخاب بستر ارتباطی";

    public static final String PAYMENT_ID = "شناسه پرداخت";

    public static final String BILL_ID = "شناسه قبض";

    public static final String TYPE_EASY_PURCHASE = "آسان خرید";

    public static final String TYPE_MEDICAL_EASY_PURCHASE = "آسان خرید دارویی";

    public static final String TYPE_REPORTS = "گزارش ها";

    public static final String TYPE_TRANSFER_FROM_WALLET = "انتقال از کیف پول";

    public static final String TYPE_SPECIAL_PURCHASE = "خرید خاص";

    public static final String TYPE_CARD_2_CARD = "انتقال وجه";

    public static final String TYPE_TOP_UP = "شارژ مستقیم";

    public static final String TYPE_VOUCHER = "خرید شارژ";

    public static final String TYPE_BALANCE_EASY_PURCHASE = "موجودی آسان خرید";

    public static final String TYPE_BILL = "پرداخت قبض";

    public static final String TYPE_PURCHASE_WITH_ID = "خرید با شناسه";

    /**
     * Holds the same text as TYPE_BILL, so both types print one title and equals() on the text
     * matches either.
     */
    public static final String TYPE_BILL_INQUIRY = "پرداخت قبض";



    /**
     * The names of these result and receipt-copy headings match the int codes in
     * TransactionElementsTitle.
     */
    public static final String SUCCESSFUL_TRANSACTION = "تراکنش موفق";

    public static final String UNSUCCESSFUL_TRANSACTION = "تراکنش ناموفق";

    public static final String INVALID_TRANSACTION = "تراکنش نامعتبر است";

    public static final String AGAIN_RECEIPT = "رسید مجدد";

    public static final String CUSTOMER_RECEIPT = "رسید مشتری";

    public static final String SELLER_RECEIPT = "رسید پذیرنده";



    public static final String DESTINATION_CARD = "کارت مقصد";

    public static final String DESTINATION_CARD_NAME = "صاحب مقصد";

    public static final String DESTINATION_BANK = "بانک مقصد";

    public static final String SOURCE_CARD = "کارت مبدا";

    public static final String SOURCE_BANK = "بانک مبدا";



    public static final String MERCHANT_ID = "پذیرنده";

    public static final String TERMINAL_ID = "پایانه";

    public static final String AMOUNT = "مبلغ";

    public static final String SUPPORT = "پشتیبان";

    public static final String TRACE_NUMBER = "پیگیری";

    public static final String RETRIEVAL_REFERENCE_NUMBER = "مرجع";

    public static final String BALANCE = "موجودی";

    /**
     * The fee figure is part of the literal text and is not computed, so a different fee means
     * editing this string.
     */
    public static final String BALANCE_MESSAGE = "کارمزد 1,440 ریال";



    public static final String ID = "شناسه";

    public static final String OPERATOR = "اپراتور";

    public static final String PREPAID_PIN = "رمز شارژ";

    public static final String INSTALLMENT = "اقساط";

    public static final String PREPAID_SERIAL = "سریال";

    public static final String CELLPHONE_NUMBER = "شماره موبایل";

    public static final String OPERATOR_CODE = "روش شارژ";
}
