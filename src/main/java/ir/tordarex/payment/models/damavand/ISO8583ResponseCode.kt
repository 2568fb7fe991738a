/*
 * Maps numeric ISO 8583 response codes to Persian text for display. Each enum constant pairs one
 * integer code with one message. The companion lookup fromCode walks the constants in declaration
 * order and returns the matching message, or null when no constant has that code. No state is
 * shared, and calls need no particular order.
 */
package ir.tordarex.payment.models.damavand

/**
 * No two constants have the same code, so a lookup by code matches at most one entry. Because code
 * is a plain Int, a two-character field value such as "05" must be parsed to 5 before lookup.
 */
enum class ISO8583ResponseCode(val code: Int, val description: String) {

    APPROVED(0, "تراکنش با موفقیت انجام شد."),
    REFER_TO_ISSUER(1, "به صادرکننده کارت مراجعه کنید."),
    REFER_TO_ISSUER_SPECIAL_CONDITIONS(2, "به شرایط خاص صادرکننده کارت مراجعه کنید."),
    INVALID_MERCHANT(3, "پذیرنده نامعتبر است."),
    PICKUP(4, "کارت ضبط شد."),
    DO_NOT_HONOR(5, "تراکنش تأیید نشد."),
    GENERAL_ERROR(6, "خطا رخ داد."),
    PICKUP_SPECIAL_CONDITION(7, "کارت ضبط شد، شرایط خاص."),
    HONOR_WITH_IDENTIFICATION(8, "با احراز هویت تأیید شد."),
    REQUEST_IN_PROGRESS(9, "درخواست در حال پردازش است."),
    APPROVED_PARTIAL_AMOUNT(10, "مبلغ جزئی تأیید شد."),
    APPROVED_VIP(11, "تأیید مشتری ویژه."),
    INVALID_TRANSACTION(12, "تراکنش نامعتبر است."),
    INVALID_AMOUNT(13, "مبلغ نامعتبر است."),
    INVALID_CARD_NUMBER(14, "شماره کارت نامعتبر است."),
    NO_SUCH_ISSUER(15, "صادرکننده کارت موجود نیست."),
    APPROVED_UPDATE_TRACK3(16, "تأیید شد، بروزرسانی Track 3."),
    CUSTOMER_CANCELLATION(17, "لغو توسط مشتری."),
    CUSTOMER_DISPUTE(18, "اختلاف مشتری."),
    REENTER_TRANSACTION(19, "تراکنش را مجدداً وارد کنید."),
    INVALID_RESPONSE(20, "پاسخ نامعتبر است."),
    NO_ACTION_TAKEN(21, "اقدامی انجام نشد."),
    SUSPECTED_MALFUNCTION(22, "مشکوک به خرابی."),
    UNACCEPTABLE_TRANSACTION_FEE(23, "کارمزد غیرقابل قبول است."),
    FILE_UPDATE_NOT_SUPPORTED(24, "بروزرسانی فایل پشتیبانی نمی‌شود."),
    UNABLE_TO_LOCATE_RECORD(25, "رکورد یافت نشد."),
    DUPLICATE_FILE_UPDATE(26, "بروزرسانی تکراری، رکورد قدیمی جایگزین شد."),
    FILE_UPDATE_EDIT_ERROR(27, "خطا در ویرایش بروزرسانی فایل."),
    FILE_UPDATE_LOCKED(28, "بروزرسانی فایل قفل است."),
    FILE_UPDATE_UNSUCCESSFUL(29, "بروزرسانی فایل ناموفق بود."),
    FORMAT_ERROR(30, "خطای فرمت."),
    BANK_NOT_SUPPORTED(31, "بانک پشتیبانی نمی‌شود."),
    COMPLETED_PARTIALLY(32, "تراکنش جزئی انجام شد."),
    EXPIRED_CARD(33, "کارت منقضی شده است."),
    SUSPECTED_FRAUD(34, "مشکوک به تقلب."),
    CONTACT_ACQUIRER(35, "با دریافت‌کننده تماس بگیرید."),
    RESTRICTED_CARD(36, "کارت محدود شده است."),
    CALL_ACQUIRER_SECURITY(37, "با امنیت دریافت‌کننده تماس بگیرید."),
    PIN_TRIES_EXCEEDED(38, "تعداد ورود رمز بیش از حد است."),
    NO_CREDIT_ACCOUNT(39, "حساب اعتباری وجود ندارد."),
    FUNCTION_NOT_SUPPORTED(40, "عملیات پشتیبانی نمی‌شود."),
    LOST_CARD(41, "کارت مفقود شده است."),
    NO_UNIVERSAL_ACCOUNT(42, "حساب عمومی وجود ندارد."),
    STOLEN_CARD(43, "کارت دزدیده شده است، ضبط کنید."),
    NO_INVESTMENT_ACCOUNT(44, "حساب سرمایه‌گذاری وجود ندارد."),
    /**
     * No constant uses codes 45 through 50, so fromCode returns null for them, and callers must
     * handle null as an unknown code.
     */
    INSUFFICIENT_FUNDS(51, "موجودی کافی نیست."),
    NO_CHECKING_ACCOUNT(52, "حساب جاری وجود ندارد."),
    NO_SAVINGS_ACCOUNT(53, "حساب پس‌انداز وجود ندارد."),
    /**
     * This shares its message with EXPIRED_CARD (33), so the returned text alone cannot tell 33
     * from 54. The same is true for 34 and 59, 35 and 60, and 36 and 62.
     */
    EXPIRED_CARD_ERROR(54, "کارت منقضی شده است."),
    INCORRECT_PIN(55, "رمز نادرست است."),
    NO_CARD_RECORD(56, "رکورد کارت وجود ندارد."),
    TRANSACTION_NOT_ALLOWED_CARDHOLDER(57, "تراکنش برای دارنده کارت مجاز نیست."),
    TRANSACTION_NOT_ALLOWED_TERMINAL(58, "تراکنش برای پایانه مجاز نیست."),
    FRAUD_SUSPECTED(59, "مشکوک به تقلب."),
    CONTACT_ACQUIRER_REQUIRED(60, "با دریافت‌کننده تماس بگیرید."),
    WITHDRAWAL_LIMIT_EXCEEDED(61, "محدودیت برداشت تجاوز شده است."),
    RESTRICTED_CARD_ERROR(62, "کارت محدود شده است."),
    SECURITY_VIOLATION(63, "نقض امنیتی."),
    ORIGINAL_AMOUNT_INCORRECT(64, "مقدار اصلی نادرست است."),
    WITHDRAWAL_FREQUENCY_LIMIT_EXCEEDED(65, "تعداد برداشت بیش از حد است."),
    CALL_ACQUIRER_SECURITY_DEPARTMENT(66, "با بخش امنیت تماس بگیرید."),
    HARD_CAPTURE(67, "کارت باید ضبط شود."),
    RESPONSE_TOO_LATE(68, "پاسخ دیر دریافت شد."),
    /**
     * No constant uses codes 69 through 89, or any code below 0 or above 96, so fromCode resolves
     * those to null.
     */
    CUTOFF_IN_PROCESS(90, "عملیات پایان روز در حال انجام است."),
    ISSUER_OR_SWITCH_INOPERATIVE(91, "صادرکننده یا سوئیچ غیرفعال است."),
    FINANCIAL_INSTITUTION_NOT_FOUND(92, "مؤسسه مالی پیدا نشد."),
    TRANSACTION_VIOLATES_LAW(93, "تراکنش مجاز نیست."),
    DUPLICATE_TRANSMISSION(94, "انتقال تکراری است."),
    RECONCILE_ERROR(95, "خطای تطبیق."),
    SYSTEM_MALFUNCTION(96, "خرابی سیستم.");

    companion object {
        /**
         * The search is linear over all 70 entries and returns the description rather than the
         * constant, so the enum name is lost to the caller. For example, fromCode(51) yields the
         * INSUFFICIENT_FUNDS message, while fromCode(50) yields null.
         */
        fun fromCode(code: Int): String? {
            return ISO8583ResponseCode.entries.firstOrNull { it.code == code }?.description
        }
    }
}
