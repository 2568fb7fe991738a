/*
 * Binds the dialog_edit_favorites layout, which holds the fields for one stuff entry: name, fee,
 * discount and sstid inputs, an image-selection area with preview, an in-stock switch, category
 * chips with an auto-complete entry, a submit button and a shared top bar. Every inflate overload
 * funnels into bind, which resolves each required child by id and throws on the first one missing.
 * The private constructor is reached only after all lookups succeed, so each public field is
 * non-null for the life of the binding. The root is exposed through getRoot as a
 * LinearLayoutCompat.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogEditFavoritesBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, and bind casts the inflated root to this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Entry field whose text sits alongside chipGroupCategories; both are separate views found by
   * their own ids.
   */
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteTextViewAddCategory;

  @NonNull
  public final MaterialButton buttonSubmitFavStuff;

  /**
   * The chip container itself; this class adds or removes no chips.
   */
  @NonNull
  public final ChipGroup chipGroupCategories;

  @NonNull
  public final AppCompatEditText editTextFavSstid;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutStuffDis;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutStuffFee;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutStuffName;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutStuffSstid;

  /**
   * Typed as the project's TSPCommaSeparatedEditText, unlike the name and sstid inputs, which are
   * plain AppCompatEditText; code that reads these two must use that type.
   */
  @NonNull
  public final TSPCommaSeparatedEditText editTextStuffDis;

  @NonNull
  public final TSPCommaSeparatedEditText editTextStuffFee;

  @NonNull
  public final AppCompatEditText editTextStuffName;

  @NonNull
  public final AppCompatImageView imageViewUploadPreview;

  /**
   * A ConstraintLayout grouping the image-selection controls; imageViewUploadPreview and
   * textViewUploadInfo are looked up directly from the root, not through this group.
   */
  @NonNull
  public final ConstraintLayout layoutStuffImageSelect;

  /**
   * Nested binding for the top bar, built in bind from the view under layout_topbar; it is the
   * same binding type the other dialog bindings use.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final SwitchMaterial switchInStock;

  /**
   * This layout wraps the category auto-complete field, while the four editTextLayout fields wrap
   * the name, fee, discount and sstid inputs.
   */
  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutAddCategory;

  @NonNull
  public final AppCompatTextView textViewStuffTitle;

  @NonNull
  public final AppCompatTextView textViewUploadInfo;

  /**
   * Private so instances come only from bind, after every argument has been checked non-null.
   */
  private DialogEditFavoritesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteTextViewAddCategory,
      @NonNull MaterialButton buttonSubmitFavStuff, @NonNull ChipGroup chipGroupCategories,
      @NonNull AppCompatEditText editTextFavSstid,
      @NonNull TSPCustomTextInputLayout editTextLayoutStuffDis,
      @NonNull TSPCustomTextInputLayout editTextLayoutStuffFee,
      @NonNull TSPCustomTextInputLayout editTextLayoutStuffName,
      @NonNull TSPCustomTextInputLayout editTextLayoutStuffSstid,
      @NonNull TSPCommaSeparatedEditText editTextStuffDis,
      @NonNull TSPCommaSeparatedEditText editTextStuffFee,
      @NonNull AppCompatEditText editTextStuffName,
      @NonNull AppCompatImageView imageViewUploadPreview,
      @NonNull ConstraintLayout layoutStuffImageSelect,
      @NonNull ViewDialogTopbarBinding layoutTopbar, @NonNull SwitchMaterial switchInStock,
      @NonNull TSPCustomTextInputLayout textInputLayoutAddCategory,
      @NonNull AppCompatTextView textViewStuffTitle, @NonNull AppCompatTextView textViewUploadInfo) {
    this.rootView = rootView;
    this.autoCompleteTextViewAddCategory = autoCompleteTextViewAddCategory;
    this.buttonSubmitFavStuff = buttonSubmitFavStuff;
    this.chipGroupCategories = chipGroupCategories;
    this.editTextFavSstid = editTextFavSstid;
    this.editTextLayoutStuffDis = editTextLayoutStuffDis;
    this.editTextLayoutStuffFee = editTextLayoutStuffFee;
    this.editTextLayoutStuffName = editTextLayoutStuffName;
    this.editTextLayoutStuffSstid = editTextLayoutStuffSstid;
    this.editTextStuffDis = editTextStuffDis;
    this.editTextStuffFee = editTextStuffFee;
    this.editTextStuffName = editTextStuffName;
    this.imageViewUploadPreview = imageViewUploadPreview;
    this.layoutStuffImageSelect = layoutStuffImageSelect;
    this.layoutTopbar = layoutTopbar;
    this.switchInStock = switchInStock;
    this.textInputLayoutAddCategory = textInputLayoutAddCategory;
    this.textViewStuffTitle = textViewStuffTitle;
    this.textViewUploadInfo = textViewUploadInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_* attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root itself; with true
    // LayoutInflater returns parent, which bind would then wrongly cast and search.
    View root = inflater.inflate(R.layout.dialog_edit_favorites, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of the field names, from the auto-complete field to the
    // upload-info text, so when several views are missing the error names the earliest in that
    // order.
    missingId: {
      id = R.id.auto_complete_text_view_add_category;
      // The result is typed through the local variable, so a view found under this id but of
      // another class throws ClassCastException here rather than being treated as missing.
      MaterialAutoCompleteTextView autoCompleteTextViewAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewAddCategory == null) {
        break missingId;
      }

      id = R.id.button_submit_fav_stuff;
      MaterialButton buttonSubmitFavStuff = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFavStuff == null) {
        break missingId;
      }

      id = R.id.chip_group_categories;
      ChipGroup chipGroupCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategories == null) {
        break missingId;
      }

      id = R.id.edit_text_fav_sstid;
      AppCompatEditText editTextFavSstid = ViewBindings.findChildViewById(rootView, id);
      if (editTextFavSstid == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_stuff_dis;
      TSPCustomTextInputLayout editTextLayoutStuffDis = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutStuffDis == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_stuff_fee;
      TSPCustomTextInputLayout editTextLayoutStuffFee = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutStuffFee == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_stuff_name;
      TSPCustomTextInputLayout editTextLayoutStuffName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutStuffName == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_stuff_sstid;
      TSPCustomTextInputLayout editTextLayoutStuffSstid = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutStuffSstid == null) {
        break missingId;
      }

      id = R.id.edit_text_stuff_dis;
      TSPCommaSeparatedEditText editTextStuffDis = ViewBindings.findChildViewById(rootView, id);
      if (editTextStuffDis == null) {
        break missingId;
      }

      id = R.id.edit_text_stuff_fee;
      TSPCommaSeparatedEditText editTextStuffFee = ViewBindings.findChildViewById(rootView, id);
      if (editTextStuffFee == null) {
        break missingId;
      }

      id = R.id.edit_text_stuff_name;
      AppCompatEditText editTextStuffName = ViewBindings.findChildViewById(rootView, id);
      if (editTextStuffName == null) {
        break missingId;
      }

      id = R.id.image_view_upload_preview;
      AppCompatImageView imageViewUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUploadPreview == null) {
        break missingId;
      }

      id = R.id.layout_stuff_image_select;
      ConstraintLayout layoutStuffImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutStuffImageSelect == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // Fetched as a plain View because the next step wraps it in ViewDialogTopbarBinding.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out unchanged and skips every lookup after
      // it.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.switch_in_stock;
      SwitchMaterial switchInStock = ViewBindings.findChildViewById(rootView, id);
      if (switchInStock == null) {
        break missingId;
      }

      id = R.id.text_input_layout_add_category;
      TSPCustomTextInputLayout textInputLayoutAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddCategory == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_title;
      AppCompatTextView textViewStuffTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffTitle == null) {
        break missingId;
      }

      id = R.id.text_view_upload_info;
      AppCompatTextView textViewUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadInfo == null) {
        break missingId;
      }

      // Only reached once all lookups returned non-null; the cast throws ClassCastException if the
      // inflated root is not a LinearLayoutCompat.
      return new DialogEditFavoritesBinding((LinearLayoutCompat) rootView,
          autoCompleteTextViewAddCategory, buttonSubmitFavStuff, chipGroupCategories,
          editTextFavSstid, editTextLayoutStuffDis, editTextLayoutStuffFee, editTextLayoutStuffName,
          editTextLayoutStuffSstid, editTextStuffDis, editTextStuffFee, editTextStuffName,
          imageViewUploadPreview, layoutStuffImageSelect, binding_layoutTopbar, switchInStock,
          textInputLayoutAddCategory, textViewStuffTitle, textViewUploadInfo);
    }
    // id still holds the lookup that broke out of the block; its full resource name is put in the
    // message, so a missing switch reads as the switch_in_stock entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
