/*
 * Binds the view_price_input layout, a LinearLayout root with a single comma-separated edit text
 * field. inflate produces the root, and bind resolves that one child by id. It either returns the
 * binding or throws a NullPointerException naming the id when the child is absent.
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
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;

public final class ViewPriceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TSPCommaSeparatedEditText editTextBill;

  private ViewPriceInputBinding(@NonNull LinearLayout rootView,
      @NonNull TSPCommaSeparatedEditText editTextBill) {
    this.rootView = rootView;
    this.editTextBill = editTextBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout parameters from
    // parent. Attaching afterwards with a null parent would throw NullPointerException.
    View root = inflater.inflate(R.layout.view_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.edit_text_bill;
      TSPCommaSeparatedEditText editTextBill = ViewBindings.findChildViewById(rootView, id);
      if (editTextBill == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root view of another class throws
      // ClassCastException here.
      return new ViewPriceInputBinding((LinearLayout) rootView, editTextBill);
    }
    // There is only one lookup, so reaching this line always means edit_text_bill was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
