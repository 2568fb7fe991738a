/*
 * Binds the view_payment_portions layout, giving typed access to two comma-separated number fields
 * and the input layouts that wrap them. The inflate overloads produce the root view and hand it to
 * bind. bind resolves the four child views in a fixed order and stops at the first one that is
 * absent. The layout-level field is not looked up: it is the root view itself, so
 * layoutPaymentPortions and getRoot() return the same LinearLayout.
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
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class ViewPaymentPortionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TSPCommaSeparatedEditText editTextInspValue;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutInspValue;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutPhysicalPay;

  @NonNull
  public final TSPCommaSeparatedEditText editTextPhysicalPayValue;

  @NonNull
  public final LinearLayout layoutPaymentPortions;

  private ViewPaymentPortionsBinding(@NonNull LinearLayout rootView,
      @NonNull TSPCommaSeparatedEditText editTextInspValue,
      @NonNull TSPCustomTextInputLayout editTextLayoutInspValue,
      @NonNull TSPCustomTextInputLayout editTextLayoutPhysicalPay,
      @NonNull TSPCommaSeparatedEditText editTextPhysicalPayValue,
      @NonNull LinearLayout layoutPaymentPortions) {
    this.rootView = rootView;
    this.editTextInspValue = editTextInspValue;
    this.editTextLayoutInspValue = editTextLayoutInspValue;
    this.editTextLayoutPhysicalPay = editTextLayoutPhysicalPay;
    this.editTextPhysicalPayValue = editTextPhysicalPayValue;
    this.layoutPaymentPortions = layoutPaymentPortions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentPortionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentPortionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters. addView
    // then attaches the view only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_portions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentPortionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.edit_text_insp_value;
      // findChildViewById searches only below the root and returns null when no view there has the
      // id, so every lookup is followed by a null check.
      TSPCommaSeparatedEditText editTextInspValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextInspValue == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_insp_value;
      TSPCustomTextInputLayout editTextLayoutInspValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutInspValue == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_physical_pay;
      TSPCustomTextInputLayout editTextLayoutPhysicalPay = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutPhysicalPay == null) {
        break missingId;
      }

      id = R.id.edit_text_physical_pay_value;
      TSPCommaSeparatedEditText editTextPhysicalPayValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhysicalPayValue == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search never matches the root
      // view itself. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutPaymentPortions = (LinearLayout) rootView;

      return new ViewPaymentPortionsBinding((LinearLayout) rootView, editTextInspValue,
          editTextLayoutInspValue, editTextLayoutPhysicalPay, editTextPhysicalPayValue,
          layoutPaymentPortions);
    }
    // Reached only through a break. If, say, the insp field and its layout are present but
    // edit_text_layout_physical_pay is not, id holds that third id, and
    // edit_text_physical_pay_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
