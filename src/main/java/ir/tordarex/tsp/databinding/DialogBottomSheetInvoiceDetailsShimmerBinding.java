/*
 * Inflates or wraps the dialog_bottom_sheet_invoice_details_shimmer layout and exposes its
 * LinearLayout root and six plain View children as fields. Both inflate overloads end in bind.
 * bind looks up every child by ID and builds an instance only once all six are found; otherwise it
 * throws, so a returned binding never holds a null view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class DialogBottomSheetInvoiceDetailsShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * view1 to view6 are typed only as View, so callers need a cast to reach widget-specific
   * methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private DialogBottomSheetInvoiceDetailsShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from. With
    // attachToParent false the addView branch is skipped, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout params match it. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_invoice_details_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from view1 to view6, and id holds the last one tried, so a break leaves id
    // naming the first missing view. For example, if view3 is absent, view4 to view6 are never
    // searched.
    missingId: {
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new DialogBottomSheetInvoiceDetailsShimmerBinding((LinearLayout) rootView, view1,
          view2, view3, view4, view5, view6);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/view3 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
