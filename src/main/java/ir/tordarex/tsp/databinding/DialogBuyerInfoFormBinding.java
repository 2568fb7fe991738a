/*
 * Binds the dialog_buyer_info_form layout. It holds three MaterialButtons, two MaterialCheckBoxes,
 * two TextInputEditTexts, two TSPCustomTextInputLayouts, the FrameLayout forminatorLayout, the
 * LinearLayout layoutTinbDilemma with a TextView description, and a nested topbar. Both inflate
 * overloads end in bind, which resolves these thirteen children in a fixed order and throws on the
 * first absent ID. The topbar is the one child not stored as a raw view: bind hands it to
 * ViewDialogTopbarBinding.bind and keeps that binding, so the topbar's own views are reached
 * through layoutTopbar.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogBuyerInfoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNewBuyer;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonSearchForBuyer;

  @NonNull
  public final MaterialCheckBox checkboxFillWithTypeOne;

  @NonNull
  public final MaterialCheckBox checkboxTinbUnavailable;

  @NonNull
  public final TextInputEditText editTextBuyerName;

  @NonNull
  public final TextInputEditText editTextBuyerPhone;

  @NonNull
  public final FrameLayout forminatorLayout;

  @NonNull
  public final LinearLayout layoutTinbDilemma;

  /**
   * Holds a ViewDialogTopbarBinding rather than a View; it is built from the view found under
   * R.id.layout_topbar.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyerName;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyerPhone;

  @NonNull
  public final TextView textViewDilemmaDescription;

  /**
   * The constructor is private, so instances come only from bind. It stores its arguments without
   * checks and relies on bind having already rejected any missing view.
   */
  private DialogBuyerInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAddNewBuyer, @NonNull MaterialButton buttonSave,
      @NonNull MaterialButton buttonSearchForBuyer,
      @NonNull MaterialCheckBox checkboxFillWithTypeOne,
      @NonNull MaterialCheckBox checkboxTinbUnavailable,
      @NonNull TextInputEditText editTextBuyerName, @NonNull TextInputEditText editTextBuyerPhone,
      @NonNull FrameLayout forminatorLayout, @NonNull LinearLayout layoutTinbDilemma,
      @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyerName,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyerPhone,
      @NonNull TextView textViewDilemmaDescription) {
    this.rootView = rootView;
    this.buttonAddNewBuyer = buttonAddNewBuyer;
    this.buttonSave = buttonSave;
    this.buttonSearchForBuyer = buttonSearchForBuyer;
    this.checkboxFillWithTypeOne = checkboxFillWithTypeOne;
    this.checkboxTinbUnavailable = checkboxTinbUnavailable;
    this.editTextBuyerName = editTextBuyerName;
    this.editTextBuyerPhone = editTextBuyerPhone;
    this.forminatorLayout = forminatorLayout;
    this.layoutTinbDilemma = layoutTinbDilemma;
    this.layoutTopbar = layoutTopbar;
    this.textInputLayoutBuyerName = textInputLayoutBuyerName;
    this.textInputLayoutBuyerPhone = textInputLayoutBuyerPhone;
    this.textViewDilemmaDescription = textViewDilemmaDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyerInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent-based layout params and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyerInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below does the attaching. It
    // therefore needs a non-null parent, and otherwise throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_buyer_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyerInfoFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, from button_add_new_buyer to text_view_dilemma_description.
    // A break leaves id naming the first missing view; if checkbox_tinb_unavailable is absent, for
    // example, the edit text and later lookups never run.
    missingId: {
      id = R.id.button_add_new_buyer;
      MaterialButton buttonAddNewBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewBuyer == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_search_for_buyer;
      MaterialButton buttonSearchForBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchForBuyer == null) {
        break missingId;
      }

      id = R.id.checkbox_fill_with_type_one;
      MaterialCheckBox checkboxFillWithTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFillWithTypeOne == null) {
        break missingId;
      }

      id = R.id.checkbox_tinb_unavailable;
      MaterialCheckBox checkboxTinbUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTinbUnavailable == null) {
        break missingId;
      }

      id = R.id.edit_text_buyer_name;
      TextInputEditText editTextBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuyerName == null) {
        break missingId;
      }

      id = R.id.edit_text_buyer_phone;
      TextInputEditText editTextBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuyerPhone == null) {
        break missingId;
      }

      id = R.id.forminator_layout;
      FrameLayout forminatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (forminatorLayout == null) {
        break missingId;
      }

      id = R.id.layout_tinb_dilemma;
      LinearLayout layoutTinbDilemma = ViewBindings.findChildViewById(rootView, id);
      if (layoutTinbDilemma == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // The topbar is fetched as a plain View because what the binding keeps is the nested binding
      // built from it, not this widget.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // ViewDialogTopbarBinding.bind runs as soon as the topbar view is found, before
      // text_input_layout_buyer_name is searched. Whatever it does to that subtree has already
      // happened even if a later lookup fails and this method throws.
      ViewDialogTopbarBinding layoutTopbarBinding = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.text_input_layout_buyer_name;
      // TSPCustomTextInputLayout is the declared type, so a view under this ID of any other class
      // throws a ClassCastException at this assignment, not the missing-ID error.
      TSPCustomTextInputLayout textInputLayoutBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyerName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_buyer_phone;
      TSPCustomTextInputLayout textInputLayoutBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyerPhone == null) {
        break missingId;
      }

      id = R.id.text_view_dilemma_description;
      TextView textViewDilemmaDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDilemmaDescription == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all thirteen lookups and the nested topbar bind
      // have succeeded.
      return new DialogBuyerInfoFormBinding((LinearLayout) rootView, buttonAddNewBuyer, buttonSave,
          buttonSearchForBuyer, checkboxFillWithTypeOne, checkboxTinbUnavailable, editTextBuyerName,
          editTextBuyerPhone, forminatorLayout, layoutTinbDilemma, layoutTopbarBinding,
          textInputLayoutBuyerName, textInputLayoutBuyerPhone, textViewDilemmaDescription);
    }
    // The message carries the resource name of id, so it reads like
    // package:id/checkbox_tinb_unavailable in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
