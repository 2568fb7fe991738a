/*
 * Wraps the shimmer placeholder layout for invoice report items, which exposes no child views,
 * only its LinearLayout root. Inflate builds the view from the layout resource and passes it to
 * bind, which only checks the root and casts it.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.tordarex.tsp.R;

public final class ItemInvoiceReportShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemInvoiceReportShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceReportShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceReportShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_report_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceReportShimmerBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView. A non-null root that
    // is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInvoiceReportShimmerBinding((LinearLayout) rootView);
  }
}
