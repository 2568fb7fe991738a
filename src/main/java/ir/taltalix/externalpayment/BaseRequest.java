/*
 * Base for requests that start an installed payment app for a result: a subclass calls init, adds
 * extras to intent, then calls startActivityForResult on activity.
 */
package ir.taltalix.externalpayment;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseRequest {
  protected Activity activity;
  protected Intent intent;

  public BaseRequest(Activity activity) {
    this.activity = activity;
  }

  abstract boolean send();

  /**
   * Tries three package names in a fixed order and keeps the first launch intent found. Returns
   * false when activity is null or none of them is installed.
   */
  protected boolean init() {
    if (activity != null) {
      intent = activity.getPackageManager().getLaunchIntentForPackage("ir.kiccc.printerservice");
      if (intent == null) {
        intent = activity.getPackageManager().getLaunchIntentForPackage("ir.taltalix.smartpayment");
      }
      if (intent == null) {
        intent = activity.getPackageManager().getLaunchIntentForPackage( "com.spectratech.controllerstest");
        if (intent == null) {
          return false;
        } else {
          return true;
        }
      } else {
        return true;
      }
    } else {
      return false;
    }
  }
}
