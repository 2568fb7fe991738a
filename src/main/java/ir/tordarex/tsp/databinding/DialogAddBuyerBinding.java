/*
 * Holds typed references to the views of the dialog_add_buyer layout: buttons, a checkbox, paired
 * edit texts and input layouts, text views, containers and the nested top bar binding. The inflate
 * methods build the tree and pass its root to bind. bind looks up 32 ids in alphabetical order of
 * field name and stops at the first one that is missing. Only when every lookup succeeds does it
 * call the private constructor, which stores each reference once in a final field.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;
import ir.tordarex.tsp.ui.generic.view.ParametricTextInput;

public final class DialogAddBuyerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its type is LinearLayoutCompat because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public field here, each button is a final reference into the one inflated tree,
   * assigned once in the constructor and non-null after bind has returned.
   */
  @NonNull
  public final MaterialButton buttonConfirmTinb;

  @NonNull
  public final MaterialButton buttonInquiry;

  @NonNull
  public final MaterialButton buttonSubmitFavBuyer;

  @NonNull
  public final MaterialCheckBox checkboxTinbUnavailable;

  /**
   * Each edit text has a TSPCustomTextInputLayout field with the same suffix, but the two are
   * looked up separately by id, so nothing here checks that the edit text sits inside its layout.
   */
  @NonNull
  public final TextInputEditText editTextBbc;

  @NonNull
  public final TextInputEditText editTextBid;

  @NonNull
  public final TextInputEditText editTextBpc;

  @NonNull
  public final TextInputEditText editTextBpn;

  @NonNull
  public final TextInputEditText editTextBuyerName;

  @NonNull
  public final TextInputEditText editTextBuyerPhone;

  @NonNull
  public final TextInputEditText editTextTinb;

  @NonNull
  public final TextInputEditText editTextTinbInquiry;

  /**
   * These two containers and layoutTinbDilemma are looked up like any other child; bind only finds
   * them and changes nothing about them.
   */
  @NonNull
  public final LinearLayoutCompat layoutFragmentDialogBuyerDetails;

  @NonNull
  public final LinearLayoutCompat layoutFragmentDialogBuyerInquiry;

  @NonNull
  public final LinearLayout layoutTinbDilemma;

  /**
   * Unlike the other fields this is a binding, not a view: it is built from the view with id
   * layout_topbar, and the top bar's own children are reached through it.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  /**
   * textInputLayoutTob has no matching edit-text field; this ParametricTextInput is the only other
   * field with that suffix.
   */
  @NonNull
  public final ParametricTextInput parametricInputTob;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBbc;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBid;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBpc;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBpn;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyerName;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyerPhone;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutTinb;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutTinbInquiry;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutTob;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDilemmaDescription;

  @NonNull
  public final TextView textViewName;

  /**
   * These two field names carry the doubled TextView because they follow the ids
   * text_view_text_view_national_id and text_view_text_view_status, so renaming a field means
   * renaming its id.
   */
  @NonNull
  public final TextView textViewTextViewNationalId;

  @NonNull
  public final TextView textViewTextViewStatus;

  @NonNull
  public final TextView textViewType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so a swapped pair in the call from bind would still compile and
   * wire the wrong view to a field; the order there must match this list exactly.
   */
  private DialogAddBuyerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonConfirmTinb, @NonNull MaterialButton buttonInquiry,
      @NonNull MaterialButton buttonSubmitFavBuyer,
      @NonNull MaterialCheckBox checkboxTinbUnavailable, @NonNull TextInputEditText editTextBbc,
      @NonNull TextInputEditText editTextBid, @NonNull TextInputEditText editTextBpc,
      @NonNull TextInputEditText editTextBpn, @NonNull TextInputEditText editTextBuyerName,
      @NonNull TextInputEditText editTextBuyerPhone, @NonNull TextInputEditText editTextTinb,
      @NonNull TextInputEditText editTextTinbInquiry,
      @NonNull LinearLayoutCompat layoutFragmentDialogBuyerDetails,
      @NonNull LinearLayoutCompat layoutFragmentDialogBuyerInquiry,
      @NonNull LinearLayout layoutTinbDilemma, @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull ParametricTextInput parametricInputTob,
      @NonNull TSPCustomTextInputLayout textInputLayoutBbc,
      @NonNull TSPCustomTextInputLayout textInputLayoutBid,
      @NonNull TSPCustomTextInputLayout textInputLayoutBpc,
      @NonNull TSPCustomTextInputLayout textInputLayoutBpn,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyerName,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyerPhone,
      @NonNull TSPCustomTextInputLayout textInputLayoutTinb,
      @NonNull TSPCustomTextInputLayout textInputLayoutTinbInquiry,
      @NonNull TSPCustomTextInputLayout textInputLayoutTob, @NonNull TextView textViewAddress,
      @NonNull TextView textViewDilemmaDescription, @NonNull TextView textViewName,
      @NonNull TextView textViewTextViewNationalId, @NonNull TextView textViewTextViewStatus,
      @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.buttonConfirmTinb = buttonConfirmTinb;
    this.buttonInquiry = buttonInquiry;
    this.buttonSubmitFavBuyer = buttonSubmitFavBuyer;
    this.checkboxTinbUnavailable = checkboxTinbUnavailable;
    this.editTextBbc = editTextBbc;
    this.editTextBid = editTextBid;
    this.editTextBpc = editTextBpc;
    this.editTextBpn = editTextBpn;
    this.editTextBuyerName = editTextBuyerName;
    this.editTextBuyerPhone = editTextBuyerPhone;
    this.editTextTinb = editTextTinb;
    this.editTextTinbInquiry = editTextTinbInquiry;
    this.layoutFragmentDialogBuyerDetails = layoutFragmentDialogBuyerDetails;
    this.layoutFragmentDialogBuyerInquiry = layoutFragmentDialogBuyerInquiry;
    this.layoutTinbDilemma = layoutTinbDilemma;
    this.layoutTopbar = layoutTopbar;
    this.parametricInputTob = parametricInputTob;
    this.textInputLayoutBbc = textInputLayoutBbc;
    this.textInputLayoutBid = textInputLayoutBid;
    this.textInputLayoutBpc = textInputLayoutBpc;
    this.textInputLayoutBpn = textInputLayoutBpn;
    this.textInputLayoutBuyerName = textInputLayoutBuyerName;
    this.textInputLayoutBuyerPhone = textInputLayoutBuyerPhone;
    this.textInputLayoutTinb = textInputLayoutTinb;
    this.textInputLayoutTinbInquiry = textInputLayoutTinbInquiry;
    this.textInputLayoutTob = textInputLayoutTob;
    this.textViewAddress = textViewAddress;
    this.textViewDilemmaDescription = textViewDilemmaDescription;
    this.textViewName = textViewName;
    this.textViewTextViewNationalId = textViewTextViewNationalId;
    this.textViewTextViewStatus = textViewTextViewStatus;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that bind was given, which also holds every view referenced by the fields.
    return rootView;
  }

  @NonNull
  public static DialogAddBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops layout attributes on the root; dialogs that know their container should
    // use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a non-null parent only supplies layout parameters for the
    // root, and addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_add_buyer, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in alphabetical order of field name, from button_confirm_tinb to
   * text_view_type, so which id an error names depends on that order and not on where the views
   * sit in the layout.
   */
  @NonNull
  public static DialogAddBuyerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's
    // value, skipping every later lookup and the constructor.
    missingId: {
      id = R.id.button_confirm_tinb;
      MaterialButton buttonConfirmTinb = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmTinb == null) {
        break missingId;
      }

      id = R.id.button_inquiry;
      MaterialButton buttonInquiry = ViewBindings.findChildViewById(rootView, id);
      if (buttonInquiry == null) {
        break missingId;
      }

      id = R.id.button_submit_fav_buyer;
      MaterialButton buttonSubmitFavBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFavBuyer == null) {
        break missingId;
      }

      id = R.id.checkbox_tinb_unavailable;
      // Assigning to a typed local casts the found view; a view of another class under this id
      // throws a ClassCastException rather than reaching the null check.
      MaterialCheckBox checkboxTinbUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTinbUnavailable == null) {
        break missingId;
      }

      id = R.id.edit_text_bbc;
      TextInputEditText editTextBbc = ViewBindings.findChildViewById(rootView, id);
      if (editTextBbc == null) {
        break missingId;
      }

      id = R.id.edit_text_bid;
      TextInputEditText editTextBid = ViewBindings.findChildViewById(rootView, id);
      if (editTextBid == null) {
        break missingId;
      }

      id = R.id.edit_text_bpc;
      TextInputEditText editTextBpc = ViewBindings.findChildViewById(rootView, id);
      if (editTextBpc == null) {
        break missingId;
      }

      id = R.id.edit_text_bpn;
      TextInputEditText editTextBpn = ViewBindings.findChildViewById(rootView, id);
      if (editTextBpn == null) {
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

      id = R.id.edit_text_tinb;
      TextInputEditText editTextTinb = ViewBindings.findChildViewById(rootView, id);
      if (editTextTinb == null) {
        break missingId;
      }

      id = R.id.edit_text_tinb_inquiry;
      TextInputEditText editTextTinbInquiry = ViewBindings.findChildViewById(rootView, id);
      if (editTextTinbInquiry == null) {
        break missingId;
      }

      id = R.id.layout_fragment_dialog_buyer_details;
      LinearLayoutCompat layoutFragmentDialogBuyerDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentDialogBuyerDetails == null) {
        break missingId;
      }

      id = R.id.layout_fragment_dialog_buyer_inquiry;
      LinearLayoutCompat layoutFragmentDialogBuyerInquiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentDialogBuyerInquiry == null) {
        break missingId;
      }

      id = R.id.layout_tinb_dilemma;
      LinearLayout layoutTinbDilemma = ViewBindings.findChildViewById(rootView, id);
      if (layoutTinbDilemma == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // Fetched as a plain View because its children are bound by ViewDialogTopbarBinding.bind,
      // not by the lookups in this method.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this call comes before the
      // ids from parametric_input_tob onward are checked.
      ViewDialogTopbarBinding layoutTopbarBinding = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.parametric_input_tob;
      // The view under parametric_input_tob must be a ParametricTextInput, or the assignment
      // throws a ClassCastException.
      ParametricTextInput parametricInputTob = ViewBindings.findChildViewById(rootView, id);
      if (parametricInputTob == null) {
        break missingId;
      }

      id = R.id.text_input_layout_bbc;
      TSPCustomTextInputLayout textInputLayoutBbc = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBbc == null) {
        break missingId;
      }

      id = R.id.text_input_layout_bid;
      TSPCustomTextInputLayout textInputLayoutBid = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBid == null) {
        break missingId;
      }

      id = R.id.text_input_layout_bpc;
      TSPCustomTextInputLayout textInputLayoutBpc = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBpc == null) {
        break missingId;
      }

      id = R.id.text_input_layout_bpn;
      TSPCustomTextInputLayout textInputLayoutBpn = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBpn == null) {
        break missingId;
      }

      id = R.id.text_input_layout_buyer_name;
      TSPCustomTextInputLayout textInputLayoutBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyerName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_buyer_phone;
      TSPCustomTextInputLayout textInputLayoutBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyerPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_tinb;
      TSPCustomTextInputLayout textInputLayoutTinb = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTinb == null) {
        break missingId;
      }

      id = R.id.text_input_layout_tinb_inquiry;
      TSPCustomTextInputLayout textInputLayoutTinbInquiry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTinbInquiry == null) {
        break missingId;
      }

      id = R.id.text_input_layout_tob;
      TSPCustomTextInputLayout textInputLayoutTob = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTob == null) {
        break missingId;
      }

      id = R.id.text_view_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.text_view_dilemma_description;
      TextView textViewDilemmaDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDilemmaDescription == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_text_view_national_id;
      TextView textViewTextViewNationalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextViewNationalId == null) {
        break missingId;
      }

      id = R.id.text_view_text_view_status;
      TextView textViewTextViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextViewStatus == null) {
        break missingId;
      }

      id = R.id.text_view_type;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // Passes layoutTopbarBinding rather than the raw layoutTopbar view, and the root of
      // dialog_add_buyer must be a LinearLayoutCompat for the cast to succeed.
      return new DialogAddBuyerBinding((LinearLayoutCompat) rootView, buttonConfirmTinb,
          buttonInquiry, buttonSubmitFavBuyer, checkboxTinbUnavailable, editTextBbc, editTextBid,
          editTextBpc, editTextBpn, editTextBuyerName, editTextBuyerPhone, editTextTinb,
          editTextTinbInquiry, layoutFragmentDialogBuyerDetails, layoutFragmentDialogBuyerInquiry,
          layoutTinbDilemma, layoutTopbarBinding, parametricInputTob, textInputLayoutBbc,
          textInputLayoutBid, textInputLayoutBpc, textInputLayoutBpn, textInputLayoutBuyerName,
          textInputLayoutBuyerPhone, textInputLayoutTinb, textInputLayoutTinbInquiry,
          textInputLayoutTob, textViewAddress, textViewDilemmaDescription, textViewName,
          textViewTextViewNationalId, textViewTextViewStatus, textViewType);
    }
    // If both edit_text_bid and text_view_type were missing, the lookups stop at edit_text_bid, so
    // only that name reaches the message; the exception is unchecked, so callers need no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
