package ir.taltalix.externalpayment;

/**
 * Result codes 0 to 3. They are compile-time constants, so callers keep the old value until they
 * are rebuilt.
 */
public class ResultCode {
  //برای زمانی که شپرکت عملیات پرداخت با موفقیت انجام شده است
  public static final int SUCCESSFUL = 0;

  //برای زمانی که شرکت عملیات پرداخت با خطا مواجه و شکست میخورد
  public static final int INTERNAL_ERROR = 1;

  //برای زمانی که عملیات پرداخت بدلیل خطاهای شبکه و ارتباط با سرور با مشکل مواجه و شکست خورده است
  public static final int FAILED = 2;

  //زمانی که شپرکت عملیات پرداخت موفق را انجام داده ولی در انجام steps مشکلی پیش آمده
  public static final int HAS_TRANSACTION = 3;
}
