/*
 * Holds shared constants: boolean extra keys that tell the started payment app which operation to
 * run, and the request codes each request passes to startActivityForResult, so the caller can
 * match replies in onActivityResult.
 */
package ir.taltalix.externalpayment;

public class Library {
    /**
     * Each request puts exactly one of these keys as true. ReportRequest uses
     * SEARCH_FROM_OTHER_APP_STRING, so reports are told apart from searches only by
     * REPORT_REQUEST_CODE.
     */
    public static final String REPORT_FROM_OTHER_APP_STRING = "reportFromOtherApp";
    public static final String CHECK_UPDATE_FROM_OTHER_APP_STRING = "checkUpdateFromOtherApp";
    public static final String START_FROM_OTHER_APP_STRING = "startFromOtherApp";
    public static final String SEARCH_FROM_OTHER_APP_STRING = "searchFromOtherApp";
    public static final String PRINT_FROM_OTHER_APP_STRING = "printFromOtherApp";
    public static final String PRINT_IMAGE_PATH_FROM_OTHER_APP_STRING = "printImagePathFromOtherApp";
    public static final String PRINT_BIG_FROM_OTHER_APP_STRING = "printBigFromOtherApp";
    public static final String EASY_PURCHASE_OTHER_APP_STRING = "easyPurchaseFromOtherApp";
    public static final String MEDICAL_EASY_PURCHASE_OTHER_APP_STRING = "medicalEasyPurchaseFromOtherApp";
    public static final String BILL_FROM_OTHER_APP_STRING = "billFromOtherApp";
    public static final String ISACO_FROM_OTHER_APP_STRING = "isacoFromOtherApp";
    public static final String ISACO_REFUND_FROM_OTHER_APP_STRING = "isacoRefundFromOtherApp";
    public static final String ISACO_BALANCE_FROM_OTHER_APP_STRING = "isacoBalanceFromOtherApp";
    public static final String SWIPE_CARD_FROM_OTHER_APP_STRING = "swipeCardFromOtherApp";
    public static final String PRINT_DATA_STRING = "printData";


    /**
     * Codes must stay distinct, because the caller matches a reply to its request only by this
     * number. PURCHASE_REQUEST_CODE is shared by PURCHASE and PURCHASE_WITH_ID.
     */
    public static final int SEARCH_REQUEST_CODE = 1030;
    public static final int PURCHASE_REQUEST_CODE = 1010;
    public static final int CHECK_UPDATE_REQUEST_CODE = 1040;
    public static final int PRINT_REQUEST_CODE = 1020;
    public static final int PRINT_BIG_BITMAP_REQUEST_CODE = 1050;
    public static final int EASY_PURCHASE_REQUEST_CODE = 1070;
    public static final int MEDICAL_EASY_PURCHASE_REQUEST_CODE = 1080;
    public static final int BILL_REQUEST_CODE = 1090;
    public static final int REPORT_REQUEST_CODE = 1060;
    /**
     * The ISACO and swipe codes have five digits while the rest have four; all of them stay
     * positive, as startActivityForResult needs to return a result.
     */
    public static final int ISACO_REQUEST_CODE = 10110;
    public static final int ISACO_REFUND_REQUEST_CODE = 10120;
    public static final int ISACO_BALANCE_REQUEST_CODE = 10130;
    public static final int SWIPE_CARD_REQUEST_CODE = 10100;

    /**
     * Sent as the "version" extra by the update, report, search and transaction requests. It is
     * package-private, so only this package reads it.
     */
    static final String VERSION = "0.1.3";
}
