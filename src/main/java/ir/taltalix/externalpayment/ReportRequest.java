package ir.taltalix.externalpayment;

import android.app.Activity;

/**
 * Requests transactions between start and end. Both dates are sent exactly as given, with no
 * checks, under the REPORT request code.
 */
public class ReportRequest extends BaseRequest {
  private String start = "";//first date
  private String end = "";//last date

  public ReportRequest(Activity activity, String start, String end) {
    super(activity);
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean send() {
    if (init()) {
      intent.putExtra(Library.SEARCH_FROM_OTHER_APP_STRING, true);
      intent.putExtra("start", start);
      intent.putExtra("end", end);
      intent.putExtra("version", Library.VERSION);
      intent.setFlags(0);
      activity.startActivityForResult(intent, Library.REPORT_REQUEST_CODE);
      return true;
    } else {
      return false;
    }

  }
}
