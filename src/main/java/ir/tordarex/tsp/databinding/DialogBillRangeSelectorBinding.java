/*
 * Gives typed access to the dialog_bill_range_selector layout: a confirm button and two
 * TSPCommaSeparatedEditText fields, each paired with a TextInputLayout, under a LinearLayout root.
 * inflate feeds the inflated root into bind, which looks up five ids in order and calls the
 * constructor only once all are present, so no field is ever null on a built instance.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;

public final class DialogBillRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TSPCommaSeparatedEditText editTextMaxBill;

  @NonNull
  public final TSPCommaSeparatedEditText editTextMinBill;

  @NonNull
  public final TextInputLayout textInputLayoutMaxBill;

  @NonNull
  public final TextInputLayout textInputLayoutMinBill;

  /**
   * The two edit texts share a type, as do the two layouts, so swapping them at the call site
   * would still compile; bind passes each pair max first, then min, to match this order.
   */
  private DialogBillRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull TSPCommaSeparatedEditText editTextMaxBill,
      @NonNull TSPCommaSeparatedEditText editTextMinBill,
      @NonNull TextInputLayout textInputLayoutMaxBill,
      @NonNull TextInputLayout textInputLayoutMinBill) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextMaxBill = editTextMaxBill;
    this.editTextMinBill = editTextMinBill;
    this.textInputLayoutMaxBill = textInputLayoutMaxBill;
    this.textInputLayoutMinBill = textInputLayoutMinBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_bill_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The lookup order is button, max text, min text, max layout, min layout; an absent
      // edit_text_min_bill is reported only when button_confirm and edit_text_max_bill were both
      // found.
      id = R.id.edit_text_max_bill;
      TSPCommaSeparatedEditText editTextMaxBill = ViewBindings.findChildViewById(rootView, id);
      if (editTextMaxBill == null) {
        break missingId;
      }

      id = R.id.edit_text_min_bill;
      TSPCommaSeparatedEditText editTextMinBill = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinBill == null) {
        break missingId;
      }

      id = R.id.text_input_layout_max_bill;
      TextInputLayout textInputLayoutMaxBill = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMaxBill == null) {
        break missingId;
      }

      id = R.id.text_input_layout_min_bill;
      TextInputLayout textInputLayoutMinBill = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMinBill == null) {
        break missingId;
      }

      // The root must be an android.widget.LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new DialogBillRangeSelectorBinding((LinearLayout) rootView, buttonConfirm,
          editTextMaxBill, editTextMinBill, textInputLayoutMaxBill, textInputLayoutMinBill);
    }
    // id still holds the lookup that broke out, so the message names exactly one view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
