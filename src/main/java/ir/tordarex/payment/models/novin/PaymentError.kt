package ir.tordarex.payment.models.novin

/**
 * Code 0 means approval. The 1xx codes cover request format, device, settlement and server
 * failures; the 2xx codes cover timeout, cancellation and printing.
 */
enum class PaymentError(val code: Int, val description: String) {
    // Success code
    APPROVED(0, "تراکنش با موفقیت انجام شد."),

    // Format errors
    INVALID_MESSAGE_FORMAT(101, "فرمت پیام صحیح نمی باشد."),
    ECR_TYPE_NOT_FOUND(103, "مقدار ECRType یافت نشد."),
    TRANSACTION_AMOUNT_MISSING(104, "مبلغ تراکنش یافت نشد."),
    TRANSACTION_TYPE_MISSING(105, "نوع تراکنش یافت نشد."),
    INVALID_ECR_TYPE(106, "مقدار ECRType صحیح نمی باشد."),
    INVALID_TRANSACTION_AMOUNT(107, "مبلغ صحیح نمی باشد."),
    INVALID_TRANSACTION_TYPE(108, "نوع تراکنش صحیح نمی باشد."),

    // Device errors
    DEVICE_NOT_INITIALIZED(109, "دستگاه هنوز راه\u200cاندازی نشده است."),

    // Settlement errors
    SETTLEMENT_NOT_APPLICABLE(110, "دستگاه دارای تسهیم نمی\u200cباشد."),
    ACCOUNT_SETTLEMENT_ERROR(112, "تنظیمات تسویه حساب به درستی انجام نشده است."),
    SETTLEMENT_INFO_NOT_SENT(113, "اطلاعات تسویه حساب ارسال نشده است."),
    INVALID_AMOUNT_OR_PERCENTAGE(114, "درصدها به درستی ارسال نشده\u200cاند."),
    AMOUNT_MISMATCH(115, "مبلغ های ارسالی با مبلغ کل همخوانی ندارد."),

    // Server/connection errors
    SERVER_CONNECTION_FAILED(116, "عدم ارتباط با سرور."),
    SERVER_NO_RESPONSE(117, "عدم دریافت پاسخ از سرور."),

    // Timeout error
    TRANSACTION_TIMEOUT(201, "زمان انجام تراکنش به پایان رسیده است. لطفا دوباره تلاش نمایید."),

    // Cancellation
    TRANSACTION_CANCELED(202, "عملیات لغو شد."),

    // Print error
    PRINT_FAILURE(203, "مشکل در انجام پرینت.");

    companion object {
        /**
         * Get error description by code
         * @param code The error code from the payment device
         * @return Persian description of the error, or null if the code is not found
         */
        fun fromCode(code: Int): String? {
            // Codes are unique, so the first match is the only one. A code with no entry, such as
            // 102 or 111, returns null rather than throwing.
            return entries.find { it.code == code }?.description
        }
    }
}
