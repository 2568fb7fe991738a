/*
 * Maps numeric transaction-type codes to fixed display labels for receipts.
 */
package net.garlavo.receipt_module;

public class ReceiptElementsHandler {

    /**
     * Codes 13 and 18 return the same label.
     */
    public static String getType(int type) {
        switch (type) {
            case 10:
                return "خرید";
            case 11:
                return "موجودی";
            case 12:
                return "خرید شارژ";
            case 13:
                return "پرداخت قبض";
            case 14:
                return "خرید با شناسه";
            case 17:
                return "شارژ مستقیم";
            case 18:
                return "پرداخت قبض";
            case 25:
                return "خرید ایساکو";
            case 26:
                return "برگشت از خرید ایساکو";
            case 28:
                return "موجودی ایساکو";
            case 30:
                return "انتقال وجه شتابی";
            case 33:
                return "تراکنش تست";
        }
        // Any code not listed, including negative ones, yields an empty string rather than null.
        return "";
    }
}
