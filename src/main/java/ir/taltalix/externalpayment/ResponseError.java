/*
 * Persian message strings in three groups: printer states, input-validation errors marked with
 * Persian field labels, and network, card, lookup and general failures. Each is a plain constant,
 * so any code comparing text against them must match it exactly, including spacing.
 */
package ir.taltalix.externalpayment;

public class ResponseError {
  /**
   * The printer-state messages form their own group, separate from the request-validation messages
   * below.
   */
  public static final String PRINTER_STATUS_NO_BATTERY="باتری ضعیف است";
  public static final String PRINTER_STATUS_PAPER_LACK="پرینتر کاغذ ندارد";
  public static final String PRINTER_STATUS_HIGHT_TEMP="دمای پرینتر بالاست";
  public static final String PRINTER_STATUS_BUSY="پرینتر مشغول است";

  //شناسه
  public static final String ID_IS_WRONG = "شناسه اشتباه است";
  //مبلغ یا شناسه
  public static final String AMOUNT_OR_ID_IS_WRONG = "مبلغ یا شناسه اشتباه است";
  //مبلغ
  public static final String AMOUNT_IS_WRONG = "مبلغ اشتباه است";
  //شناسه قبض
  public static final String BILL_ID_DATA_IS_WRONG = "شناسه قبض اشتباه است";
  //شناسه پرداخت
  public static final String BILL_PAYMENT_ID_DATA_IS_WRONG = "شناسه پرداخت اشتباه است";
  //تعداد قسط
  public static final String INSTALLMENT_COUNT_IS_WRONG = "تعداد قسط اشتباه است";
  //تاریخ قسط
  public static final String INSTALLMENT_DATE_IS_WRONG = "تاریخ قسط اشتباه است";
  //شماره مرجع
  public static final String ISACO_RRN_IS_WRONG = "شماره مرجع اشتباه است";



  /**
   * STAN_NOT_FOUND and RRN_NOT_FOUND cover the stan and rrn lookups that SearchRequest can send.
   */
  public static final String NETWORK_IS_DISCONNECTED = "شبکه قطع میباشد";
  public static final String USER_CANCEL = "لغو عملیات";
  public static final String CARD_ERROR = "خطا در دریافت اطلاعات کارت";
  public static final String STAN_NOT_FOUND = "پیگیری درخواستی موجود نیست";
  public static final String RRN_NOT_FOUND = "مرجع درخواستی موجود نیست";
  public static final String WRONG_CARD_TRACK_ERROR = "کارت ناخوانا میباشد";
  public static final String WRONG_CARD_NUMBER_ERROR = "کارت اشتباه است";
  public static final String INSTALLMENT_DATA_IS_WRONG = "خطا در داده های اقساط";
  public static final String UNKNOWN_ERROR = "خطای نامشخص";
  /**
   * The text of these two messages is only a numeric label, with no description.
   */
  public static final String ISO_EXCEPTION_1 = "خطا 1000";
  public static final String ISO_EXCEPTION_2 = "خطا 1001";

}
