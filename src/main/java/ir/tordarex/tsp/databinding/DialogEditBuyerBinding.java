/*
 * Wraps the inflated dialog_edit_buyer layout and gives typed, non-null access to its buyer
 * fields, submit button, labels and nested top bar. Callers either inflate the layout through one
 * of the inflate overloads or hand an existing view to bind; both routes end in bind. bind looks
 * up every required child by id and stops at the first one absent, throwing with that id's
 * resource name. Only after every lookup succeeds does it call the private constructor, so a
 * constructed instance never holds a null view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogEditBuyerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonSubmitFavBuyer;

  @NonNull
  public final AppCompatEditText editTextBbc;

  @NonNull
  public final AppCompatEditText editTextBpc;

  @NonNull
  public final AppCompatEditText editTextBpn;

  @NonNull
  public final AppCompatEditText editTextBuyerPhone;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutBbc;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutBpc;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutBpn;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutBuyerPhone;

  /**
   * Held as a nested binding rather than a bare view, so the top bar's own children are reached
   * through it; bind builds it from the view found under layout_topbar.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTextViewNationalId;

  @NonNull
  public final TextView textViewTextViewTinb;

  @NonNull
  public final TextView textViewType;

  private DialogEditBuyerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonSubmitFavBuyer, @NonNull AppCompatEditText editTextBbc,
      @NonNull AppCompatEditText editTextBpc, @NonNull AppCompatEditText editTextBpn,
      @NonNull AppCompatEditText editTextBuyerPhone,
      @NonNull TSPCustomTextInputLayout editTextLayoutBbc,
      @NonNull TSPCustomTextInputLayout editTextLayoutBpc,
      @NonNull TSPCustomTextInputLayout editTextLayoutBpn,
      @NonNull TSPCustomTextInputLayout editTextLayoutBuyerPhone,
      @NonNull ViewDialogTopbarBinding layoutTopbar, @NonNull TextView textViewName,
      @NonNull TextView textViewTextViewNationalId, @NonNull TextView textViewTextViewTinb,
      @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.buttonSubmitFavBuyer = buttonSubmitFavBuyer;
    this.editTextBbc = editTextBbc;
    this.editTextBpc = editTextBpc;
    this.editTextBpn = editTextBpn;
    this.editTextBuyerPhone = editTextBuyerPhone;
    this.editTextLayoutBbc = editTextLayoutBbc;
    this.editTextLayoutBpc = editTextLayoutBpc;
    this.editTextLayoutBpn = editTextLayoutBpn;
    this.editTextLayoutBuyerPhone = editTextLayoutBuyerPhone;
    this.layoutTopbar = layoutTopbar;
    this.textViewName = textViewName;
    this.textViewTextViewNationalId = textViewTextViewNationalId;
    this.textViewTextViewTinb = textViewTextViewTinb;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the layout root's layout_* attributes
    // against, so the caller must set layout params itself if the dialog needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return parent, and bind would then search and cast the wrong view; passing parent still lets
    // the root get layout params that suit it.
    View root = inflater.inflate(R.layout.dialog_edit_buyer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBuyerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first lookup that
    // failed; the error path after the block reads it.
    missingId: {
      id = R.id.button_submit_fav_buyer;
      // findChildViewById yields null when nothing under rootView has this id; a view that has the
      // id but another class fails with ClassCastException on this assignment instead.
      MaterialButton buttonSubmitFavBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFavBuyer == null) {
        break missingId;
      }

      id = R.id.edit_text_bbc;
      AppCompatEditText editTextBbc = ViewBindings.findChildViewById(rootView, id);
      if (editTextBbc == null) {
        break missingId;
      }

      id = R.id.edit_text_bpc;
      AppCompatEditText editTextBpc = ViewBindings.findChildViewById(rootView, id);
      if (editTextBpc == null) {
        break missingId;
      }

      id = R.id.edit_text_bpn;
      AppCompatEditText editTextBpn = ViewBindings.findChildViewById(rootView, id);
      if (editTextBpn == null) {
        break missingId;
      }

      id = R.id.edit_text_buyer_phone;
      AppCompatEditText editTextBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuyerPhone == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_bbc;
      TSPCustomTextInputLayout editTextLayoutBbc = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutBbc == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_bpc;
      TSPCustomTextInputLayout editTextLayoutBpc = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutBpc == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_bpn;
      TSPCustomTextInputLayout editTextLayoutBpn = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutBpn == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_buyer_phone;
      TSPCustomTextInputLayout editTextLayoutBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutBuyerPhone == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // Looked up as a plain View because the next step wraps it in its own binding type.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Anything ViewDialogTopbarBinding.bind throws is not caught here and leaves this method
      // before any of the lookups that follow.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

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

      id = R.id.text_view_text_view_tinb;
      TextView textViewTextViewTinb = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextViewTinb == null) {
        break missingId;
      }

      id = R.id.text_view_type;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayoutCompat.
      return new DialogEditBuyerBinding((LinearLayoutCompat) rootView, buttonSubmitFavBuyer,
          editTextBbc, editTextBpc, editTextBpn, editTextBuyerPhone, editTextLayoutBbc,
          editTextLayoutBpc, editTextLayoutBpn, editTextLayoutBuyerPhone, binding_layoutTopbar,
          textViewName, textViewTextViewNationalId, textViewTextViewTinb, textViewType);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:id/entry
    // form, so a missing text_view_type shows up by that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
