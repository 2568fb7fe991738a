/*
 * Starts the resolved payment app with the ISACO balance flag under ISACO_BALANCE_REQUEST_CODE,
 * sending no version extra.
 */
package ir.taltalix.externalpayment;

import android.app.Activity;

public class IsacoBalanceRequest extends BaseRequest {
  public IsacoBalanceRequest(Activity activity) {
    super(activity);
  }

  @Override
  public boolean send() {
    if (init()) {
      intent.putExtra(Library.ISACO_BALANCE_FROM_OTHER_APP_STRING, true);
      intent.setFlags(0);
      activity.startActivityForResult(intent, Library.ISACO_BALANCE_REQUEST_CODE);
      return true;
    } else {
      return false;
    }
  }
}
