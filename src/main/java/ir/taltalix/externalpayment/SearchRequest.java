/*
 * Looks up one earlier transaction in the resolved payment app by rrn, by stan, or by payment id
 * together with a date. The caller calls the setter that matches the search type before send. send
 * then adds only that field, the type's short title and the version.
 */
package ir.taltalix.externalpayment;

import android.app.Activity;

public class SearchRequest extends BaseRequest {
  private SearchType searchType;//Fill it in the constructor
  private String rrn = "";
  private String stan = "";
  private String paymentId = "";
  private String persianDate = "";


  public SearchRequest(Activity activity, SearchType searchType) {
    super(activity);
    this.searchType = searchType;
  }

  @Override
  public boolean send() {
    if (init()) {
      intent.putExtra(Library.SEARCH_FROM_OTHER_APP_STRING, true);
      // A null searchType throws NullPointerException here, after init has succeeded. Fields that
      // don't match the type are ignored, and unset ones go out as empty strings.
      switch (searchType) {
        case SEARCH_BY_RRN:
          intent.putExtra("rrn", rrn);
          break;
        case SEARCH_BY_STAN:
          intent.putExtra("stan", stan);
          break;
        case SEARCH_BY_PAYMENT_ID:
          intent.putExtra("payment_id", paymentId);
          intent.putExtra("date", persianDate);
          break;
      }
      // The receiver gets the short title (sbr, sbs, sbpi), not the enum name. Renaming a constant
      // leaves the extra unchanged, but editing a title changes what is sent.
      intent.putExtra("searchType", searchType.title);
      intent.putExtra("version", Library.VERSION);
      intent.setFlags(0);


      activity.startActivityForResult(intent, Library.SEARCH_REQUEST_CODE);
      return true;
    } else {
      return false;
    }


  }

  public void setRrn(String rrn) {
    this.rrn = rrn;
  }

  public void setStan(String stan) {
    this.stan = stan;
  }

  public void setPaymentId(String paymentId) {
    this.paymentId = paymentId;
  }

  public void setPersianDate(String persianDate) {
    this.persianDate = persianDate;
  }

  public enum SearchType{

    SEARCH_BY_RRN("sbr"),
    SEARCH_BY_STAN("sbs"),
    SEARCH_BY_PAYMENT_ID("sbpi")
    ;

    public String title;

    SearchType(String title) {
      this.title = title;
    }
  }
}
