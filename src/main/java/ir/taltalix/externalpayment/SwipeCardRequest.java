/*
 * Asks the resolved payment app to read a card, with getBin set true, under
 * SWIPE_CARD_REQUEST_CODE. Returns false without launching when no app is found.
 */
package ir.taltalix.externalpayment;

import android.app.Activity;

public class SwipeCardRequest extends BaseRequest {
  public SwipeCardRequest(Activity activity) {
    super(activity);
  }

  @Override
  public boolean send() {
    if (init()) {
      intent.putExtra(Library.SWIPE_CARD_FROM_OTHER_APP_STRING, true);
      intent.putExtra("getBin", true);
      intent.setFlags(0);
      activity.startActivityForResult(intent, Library.SWIPE_CARD_REQUEST_CODE);
      return true;
    } else {
      return false;
    }
  }
}
