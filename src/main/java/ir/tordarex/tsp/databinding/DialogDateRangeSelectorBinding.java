/*
 * Binds the dialog_date_range_selector layout: a LinearLayout root with a Button and two
 * DatePickerInput fields. inflate creates the tree and hands it to bind. bind returns only when
 * all three children are found by ID and otherwise throws a NullPointerException naming the first
 * missing one.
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

import ir.tordarex.datepickerinput.DatePickerInput;
import ir.tordarex.tsp.R;

public final class DialogDateRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  /**
   * datePickerInputEndDate and datePickerInputStartDate share the DatePickerInput type, so only
   * their IDs tell them apart when bind looks them up.
   */
  @NonNull
  public final DatePickerInput datePickerInputEndDate;

  @NonNull
  public final DatePickerInput datePickerInputStartDate;

  private DialogDateRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull DatePickerInput datePickerInputEndDate,
      @NonNull DatePickerInput datePickerInputStartDate) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.datePickerInputEndDate = datePickerInputEndDate;
    this.datePickerInputStartDate = datePickerInputStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_date_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateRangeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The order is button_confirm, then the end date, then the start date. If both date inputs are
    // missing, the break happens at date_picker_input_end_date and the message names that ID.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.date_picker_input_end_date;
      // The result is cast to DatePickerInput by generic inference, so a view under this ID of
      // another class throws a ClassCastException here instead of reaching the missing-ID message.
      DatePickerInput datePickerInputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerInputEndDate == null) {
        break missingId;
      }

      id = R.id.date_picker_input_start_date;
      DatePickerInput datePickerInputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerInputStartDate == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed.
      return new DialogDateRangeSelectorBinding((LinearLayout) rootView, buttonConfirm,
          datePickerInputEndDate, datePickerInputStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
