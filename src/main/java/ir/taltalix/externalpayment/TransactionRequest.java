/*
 * Builds and starts payment-type requests. Setters fill the fields, then send resolves the app
 * through init, checks the fields that requestType needs, picks a request code and adds the extras
 * shared by all types. Fields start at sentinel values (-1, "-1", or a Persian no-id label) that
 * the checks treat as missing. A failed check shows a short Toast and returns false without
 * launching; extras already added stay on intent until init replaces it.
 */
package ir.taltalix.externalpayment;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

public class TransactionRequest extends BaseRequest {
  /**
   * Compared against TransactionType codes through getTransactionType; -1 means no type was set.
   */
  private int requestType=-1;//Fill with setRequestType
  private int installmentCount=-1;
  private String amount="-1";
  private String installmentDate="-1";
  /**
   * The default is a Persian no-id label, not an empty string. MEDICAL_EASY_PURCHASE rejects this
   * exact default, while PURCHASE_WITH_ID and ISACO_PURCHASE only test for "".
   */
  private String id="بدون شناسه";
  private String rrn="";
  /**
   * Sent as true only when showReceipt is also true.
   */
  private boolean print=false;
  private boolean showReceipt=true;
  private String billId="-1";
  private String billPaymentId="-1";
  private ArrayList<Installment> installments;


  /**
   * Holds -1 until a type branch in send sets it; the check after the branches rejects -1.
   */
  private int requestCode=-1;

  public TransactionRequest(Activity activity) {
    super(activity);
  }

  @Override
  public boolean send() {
    if (init()) {
      // An unset type gets its own message, separate from the one for an unknown type.
      if (requestType == -1) {
        Toast.makeText(activity.getBaseContext(),"Transaction type is missing",Toast.LENGTH_SHORT).show();
        return false;
      }
      // PURCHASE needs an amount. The id is sent as it is, so the no-id label goes out when setId
      // was never called.
      if (requestType == TransactionType.PURCHASE.getTransactionType()) {
        requestCode = Library.PURCHASE_REQUEST_CODE;
        intent.putExtra(Library.START_FROM_OTHER_APP_STRING, true);
        if (amount.equals("-1")) {
          Toast.makeText(activity.getBaseContext(),"Transaction Amount is missing",Toast.LENGTH_SHORT).show();
          return false;
        } else {
          intent.putExtra("paymentAmount", amount);
        }
        intent.putExtra("paymentId", id);

      } else if (requestType == TransactionType.PURCHASE_WITH_ID.getTransactionType()) {
        requestCode = Library.PURCHASE_REQUEST_CODE;
        intent.putExtra(Library.START_FROM_OTHER_APP_STRING, true);
        // Rejects only when both amount and id are missing. When an id is given, an amount of "-1"
        // still passes and is sent as the payment amount.
        if (amount.equals("-1") && id.equals("")) {
          Toast.makeText(activity.getBaseContext(),"Transaction Amount or ID is missing",Toast.LENGTH_SHORT).show();
          return false;
        } else {
          intent.putExtra("paymentAmount", amount);
        }
        intent.putExtra("paymentId", id);

      }else if (requestType == TransactionType.ISACO_PURCHASE.getTransactionType()) {
        // Runs the same check as PURCHASE_WITH_ID, but under the ISACO flag and code.
        requestCode = Library.ISACO_REQUEST_CODE;
        intent.putExtra(Library.ISACO_FROM_OTHER_APP_STRING, true);
        if (amount.equals("-1") && id.equals("")) {
          Toast.makeText(activity.getBaseContext(),"Transaction Amount or ID is missing",Toast.LENGTH_SHORT).show();
          return false;
        } else {
          intent.putExtra("paymentAmount", amount);
        }
        intent.putExtra("paymentId", id);

      }else if (requestType == TransactionType.ISACO_PURCHASE_REFUND.getTransactionType()) {
        requestCode = Library.ISACO_REFUND_REQUEST_CODE;
        intent.putExtra(Library.ISACO_REFUND_FROM_OTHER_APP_STRING, true);
        // The null and empty tests come first so length is never read on null; any rrn that isn't
        // exactly 12 characters is rejected.
        if (rrn==null || rrn.equals("") || rrn.length()!=12) {
          Toast.makeText(activity.getBaseContext(),"RRN is Wrong",Toast.LENGTH_SHORT).show();
          return false;
        } else {
          if (amount.equals("-1")) {
            Toast.makeText(activity.getBaseContext(),"Transaction Amount is missing",Toast.LENGTH_SHORT).show();
            return false;
          }
          intent.putExtra("rrn", rrn);
          intent.putExtra("paymentAmount", amount);
        }
      }else if (requestType == TransactionType.ISACO_BALANCE.getTransactionType()) {
        // Has no field checks; only the flag and code are added, plus the shared extras below.
        requestCode = Library.ISACO_BALANCE_REQUEST_CODE;
        intent.putExtra(Library.ISACO_BALANCE_FROM_OTHER_APP_STRING, true);
      } else if (requestType == TransactionType.BALANCE.getTransactionType()) {
        // balance sets no request code here

      } else if (requestType == TransactionType.BILL_PAYMENT.getTransactionType()) {
        requestCode = Library.BILL_REQUEST_CODE;
        intent.putExtra(Library.BILL_FROM_OTHER_APP_STRING, true);
        // Both bill fields must be set. The Toast reuses the amount-or-ID wording.
        if (billId.equals("-1") || billPaymentId.equals("-1")) {
          Toast.makeText(activity.getBaseContext(),"Transaction Amount or ID is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        intent.putExtra("billId", billId);
        intent.putExtra("billPaymentId", billPaymentId);
      } else if (requestType == TransactionType.EASY_PURCHASE.getTransactionType()) {
        requestCode = Library.EASY_PURCHASE_REQUEST_CODE;
        intent.putExtra(Library.EASY_PURCHASE_OTHER_APP_STRING, true);
        if (amount.equals("-1")) {
          Toast.makeText(activity.getBaseContext(),"Transaction Amount is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        // EASY_PURCHASE needs an amount, a count and a date. The count goes out as an int extra
        // and the others as strings.
        if (installmentCount == -1) {
          Toast.makeText(activity.getBaseContext(),"Installment Count is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        if (installmentDate.equals("-1")) {
          Toast.makeText(activity.getBaseContext(),"Installment Date is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        intent.putExtra("paymentAmount", amount);
        intent.putExtra("installmentCount", installmentCount);
        intent.putExtra("installmentDate", installmentDate);

      } else if (requestType == TransactionType.MEDICAL_EASY_PURCHASE.getTransactionType()) {
        requestCode = Library.MEDICAL_EASY_PURCHASE_REQUEST_CODE;
        intent.putExtra(Library.MEDICAL_EASY_PURCHASE_OTHER_APP_STRING, true);
        // The list and id checks run before makeMedicalEasyPurchase, which would otherwise build
        // f62 with the default no-id label.
        if (installments == null || installments.size() < 1) {
          Toast.makeText(activity.getBaseContext(),"Installments List is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        if (id.equals("بدون شناسه")) {
          Toast.makeText(activity.getBaseContext(),"Payment ID is missing",Toast.LENGTH_SHORT).show();
          return false;
        }
        String f62=Installment.makeMedicalEasyPurchase(id,installments);
        if(f62.equals("")){
          Toast.makeText(activity.getBaseContext(),"Installment Amounts or Dates are wrong",Toast.LENGTH_SHORT).show();
          return false;
        }
        // Sums the installment amounts; an installment whose amount was never set adds -1. For
        // example, amounts 300 and 200 give 500.
        long installmentsAmount=0;

        for (Installment i:installments) {
          installmentsAmount+=i.getAmount();
        }
        // With no amount given, the sum becomes the amount and is kept in the field. Otherwise the
        // given amount must parse and equal the sum: "500" passes for 300 plus 200, while "450" or
        // "abc" fails.
        if (amount.equals("-1")){
          amount=installmentsAmount+"";
        }else {
          long taAmount;
          try {
            taAmount=Long.parseLong(amount);
          } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(activity.getBaseContext(),"Transaction Amount is Wrong",Toast.LENGTH_SHORT).show();
            return false;
          }
          if (taAmount!=installmentsAmount){
            Toast.makeText(activity.getBaseContext(),"Transaction Amount is Wrong",Toast.LENGTH_SHORT).show();
            return false;
          }
        }
        intent.putExtra("paymentAmount", amount);
        intent.putExtra("f62", 	f62);

      } else {
        Toast.makeText(activity.getBaseContext(),"Transaction Type is wrong",Toast.LENGTH_SHORT).show();
        return false;
      }
      // The BALANCE branch sets no code, so a BALANCE request is rejected here unless an earlier
      // send on this object has already set one.
      if (requestCode == -1) {
        Toast.makeText(activity.getBaseContext(),"Transaction Type is wrong",Toast.LENGTH_SHORT).show();
        return false;
      } else {
        // These extras are added for every accepted type; transactionType carries the raw int that
        // the caller set.
        intent.putExtra("transactionType", requestType);
        intent.putExtra("version", Library.VERSION);
        intent.putExtra("showReceipt", showReceipt);
        intent.putExtra("print", print && showReceipt);
        // setFlags(0) drops the FLAG_ACTIVITY_NEW_TASK that getLaunchIntentForPackage sets. With
        // that flag, startActivityForResult would deliver a cancelled result at once instead of
        // waiting for the payment app.
        intent.setFlags(0);
        activity.startActivityForResult(intent, requestCode);
        return true;
      }
    } else {
      return false;
    }

  }







  public void setRequestType(int requestType) {
    this.requestType = requestType;
  }

  /**
   * The amount is kept as a string and not parsed here; only MEDICAL_EASY_PURCHASE parses it, and
   * "-1" means unset.
   */
  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPrint(boolean print) {
    this.print = print;
  }

  public void setShowReceipt(boolean showReceipt) {
    this.showReceipt = showReceipt;
  }

  public void setBillId(String billId) {
    this.billId = billId;
  }

  public void setBillPaymentId(String billPaymentId) {
    this.billPaymentId = billPaymentId;
  }

  /**
   * Only EASY_PURCHASE reads this value, and there -1 means missing.
   */
  public void setInstallmentCount(int installmentCount) {
    this.installmentCount = installmentCount;
  }

  public void setInstallmentDate(String installmentDate) {
    this.installmentDate = installmentDate;
  }

  /**
   * The list is kept by reference, so changes made to it before send are included.
   */
  public void setInstallments(ArrayList<Installment> installments) {
    this.installments = installments;
  }

  public String getRrn() {
    return rrn;
  }

  /**
   * Only ISACO_PURCHASE_REFUND reads rrn, and for that type it must be 12 characters long.
   */
  public void setRrn(String rrn) {
    this.rrn = rrn;
  }
}
