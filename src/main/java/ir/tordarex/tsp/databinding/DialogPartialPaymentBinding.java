/*
 * Binds the dialog_partial_payment layout: a pay button, a TSPCommaSeparatedEditText amount field,
 * an action box, the included top bar, a RecyclerView of payment items, two TextViews and two
 * AppCompatCheckedTextViews. Inflation creates the layout and hands its root to bind. bind
 * resolves the nine required ids one after another and throws a NullPointerException with the name
 * of the first absent id. The private constructor stores the results in final fields, so a binding
 * exists only when all nine were found.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;

public final class DialogPartialPaymentBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayoutCompat, so the layout's root element must be that
   * class or a subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonEpayPay;

  /**
   * Declared with the project's own edit-text class. The view found under this id must be of that
   * type, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TSPCommaSeparatedEditText editTextAmount;

  @NonNull
  public final LinearLayout layoutPaymentActionBox;

  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView recyclerViewPaymentItems;

  @NonNull
  public final TextView textViewEditorLiveNextPaymentAmount;

  @NonNull
  public final TextView textViewNoEpayAvailable;

  /**
   * AppCompatCheckedTextView implements Checkable, so these two views carry a checked state as
   * well as their text.
   */
  @NonNull
  public final AppCompatCheckedTextView textViewRemainingEpayAmount;

  @NonNull
  public final AppCompatCheckedTextView textViewTotalEpay;

  private DialogPartialPaymentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonEpayPay, @NonNull TSPCommaSeparatedEditText editTextAmount,
      @NonNull LinearLayout layoutPaymentActionBox, @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull RecyclerView recyclerViewPaymentItems,
      @NonNull TextView textViewEditorLiveNextPaymentAmount,
      @NonNull TextView textViewNoEpayAvailable,
      @NonNull AppCompatCheckedTextView textViewRemainingEpayAmount,
      @NonNull AppCompatCheckedTextView textViewTotalEpay) {
    this.rootView = rootView;
    this.buttonEpayPay = buttonEpayPay;
    this.editTextAmount = editTextAmount;
    this.layoutPaymentActionBox = layoutPaymentActionBox;
    this.layoutTopbar = layoutTopbar;
    this.recyclerViewPaymentItems = recyclerViewPaymentItems;
    this.textViewEditorLiveNextPaymentAmount = textViewEditorLiveNextPaymentAmount;
    this.textViewNoEpayAvailable = textViewNoEpayAvailable;
    this.textViewRemainingEpayAmount = textViewRemainingEpayAmount;
    this.textViewTotalEpay = textViewTotalEpay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartialPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own root for bind. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_partial_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartialPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_epay_pay;
      MaterialButton buttonEpayPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonEpayPay == null) {
        break missingId;
      }

      id = R.id.edit_text_amount;
      TSPCommaSeparatedEditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.layout_payment_action_box;
      LinearLayout layoutPaymentActionBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentActionBox == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // The nested top bar binding is built before recycler_view_paymentItems and the text views
      // are checked, so its lookups run in between.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      // This id mixes underscores and camel case. The constant must match the layout exactly, or
      // the lookup returns null and the id is reported as missing.
      id = R.id.recycler_view_paymentItems;
      RecyclerView recyclerViewPaymentItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentItems == null) {
        break missingId;
      }

      id = R.id.text_view_editor_live_next_payment_amount;
      TextView textViewEditorLiveNextPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditorLiveNextPaymentAmount == null) {
        break missingId;
      }

      id = R.id.text_view_no_epay_available;
      TextView textViewNoEpayAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoEpayAvailable == null) {
        break missingId;
      }

      id = R.id.text_view_remaining_epay_amount;
      AppCompatCheckedTextView textViewRemainingEpayAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingEpayAmount == null) {
        break missingId;
      }

      id = R.id.text_view_total_epay;
      AppCompatCheckedTextView textViewTotalEpay = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalEpay == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast happens last, so a root of the
      // wrong type fails here after every child was found.
      return new DialogPartialPaymentBinding((LinearLayoutCompat) rootView, buttonEpayPay,
          editTextAmount, layoutPaymentActionBox, binding_layoutTopbar, recyclerViewPaymentItems,
          textViewEditorLiveNextPaymentAmount, textViewNoEpayAvailable, textViewRemainingEpayAmount,
          textViewTotalEpay);
    }
    // id still holds the id whose lookup returned null. For example, if only text_view_total_epay
    // is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
