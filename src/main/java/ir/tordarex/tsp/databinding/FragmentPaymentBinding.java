/*
 * Binds the R.layout.fragment_payment layout, a LinearLayout root holding two amount inputs with
 * their input layouts, three buttons and three text views, to typed final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child by id
 * in a fixed order, then either builds the binding through the private constructor or throws.
 * Callers read the public fields directly and use getRoot for the view to show or attach.
 * Instances hold only view references and share no state.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

/**
 * Instances are created only by bind, which checks each looked-up view for null first. Every field
 * is therefore set once a binding exists.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFillTotalAsInspPay;

  @NonNull
  public final MaterialButton buttonFillTotalAsPhysicalPay;

  @NonNull
  public final MaterialButton buttonPartialPayment;

  @NonNull
  public final TSPCommaSeparatedEditText editTextInspValue;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutInspValue;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutPhysicalPay;

  @NonNull
  public final TSPCommaSeparatedEditText editTextPhysicalPayValue;

  /**
   * This field is not looked up by id: bind assigns the root view itself, so this field and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView textViewEpayPaymentValue;

  @NonNull
  public final AppCompatCheckedTextView textViewRemainingEpayAmount;

  @NonNull
  public final AppCompatCheckedTextView textViewTotalPay;

  /**
   * Private so that only bind can create a binding, after its null checks. The constructor only
   * stores the references and validates nothing itself.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonFillTotalAsInspPay,
      @NonNull MaterialButton buttonFillTotalAsPhysicalPay,
      @NonNull MaterialButton buttonPartialPayment,
      @NonNull TSPCommaSeparatedEditText editTextInspValue,
      @NonNull TSPCustomTextInputLayout editTextLayoutInspValue,
      @NonNull TSPCustomTextInputLayout editTextLayoutPhysicalPay,
      @NonNull TSPCommaSeparatedEditText editTextPhysicalPayValue,
      @NonNull LinearLayout paymentContainer, @NonNull TextView textViewEpayPaymentValue,
      @NonNull AppCompatCheckedTextView textViewRemainingEpayAmount,
      @NonNull AppCompatCheckedTextView textViewTotalPay) {
    this.rootView = rootView;
    this.buttonFillTotalAsInspPay = buttonFillTotalAsInspPay;
    this.buttonFillTotalAsPhysicalPay = buttonFillTotalAsPhysicalPay;
    this.buttonPartialPayment = buttonPartialPayment;
    this.editTextInspValue = editTextInspValue;
    this.editTextLayoutInspValue = editTextLayoutInspValue;
    this.editTextLayoutPhysicalPay = editTextLayoutPhysicalPay;
    this.editTextPhysicalPayValue = editTextPhysicalPayValue;
    this.paymentContainer = paymentContainer;
    this.textViewEpayPaymentValue = textViewEpayPaymentValue;
    this.textViewRemainingEpayAmount = textViewRemainingEpayAmount;
    this.textViewTotalPay = textViewTotalPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent to build LayoutParams from. The
    // root's layout_* attributes are ignored until the view is added somewhere with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent only supplies
    // layout params here, and the explicit addView below does the attaching. As a result, bind
    // receives the inflated root, not the parent that an attaching inflate call would return.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The block ends in a return,
    // so reaching the throw means exactly one lookup failed.
    missingId: {
      id = R.id.button_fill_total_as_insp_pay;
      // findChildViewById takes its return type from the variable. A view with this id but of
      // another class fails here with ClassCastException instead of the missing-id error.
      MaterialButton buttonFillTotalAsInspPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonFillTotalAsInspPay == null) {
        break missingId;
      }

      id = R.id.button_fill_total_as_physical_pay;
      MaterialButton buttonFillTotalAsPhysicalPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonFillTotalAsPhysicalPay == null) {
        break missingId;
      }

      id = R.id.button_partial_payment;
      MaterialButton buttonPartialPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPartialPayment == null) {
        break missingId;
      }

      id = R.id.edit_text_insp_value;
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

      // This is a cast of the root, not a search. If the root is not a LinearLayout, it throws
      // ClassCastException, but only once the seven lookups above have succeeded.
      LinearLayout paymentContainer = (LinearLayout) rootView;

      id = R.id.text_view_epay_payment_value;
      TextView textViewEpayPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEpayPaymentValue == null) {
        break missingId;
      }

      id = R.id.text_view_remaining_epay_amount;
      AppCompatCheckedTextView textViewRemainingEpayAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingEpayAmount == null) {
        break missingId;
      }

      id = R.id.text_view_total_pay;
      AppCompatCheckedTextView textViewTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPay == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast again to fill the private
      // root field, so both root and paymentContainer get the same object.
      return new FragmentPaymentBinding((LinearLayout) rootView, buttonFillTotalAsInspPay,
          buttonFillTotalAsPhysicalPay, buttonPartialPayment, editTextInspValue,
          editTextLayoutInspValue, editTextLayoutPhysicalPay, editTextPhysicalPayValue,
          paymentContainer, textViewEpayPaymentValue, textViewRemainingEpayAmount, textViewTotalPay);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view the layout lacks. Lookups stop at the first missing view, so only one
    // id is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
