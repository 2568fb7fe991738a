/*
 * Wraps the dialog_add_to_favorites layout in an object that holds typed references to its views,
 * so callers need no repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind, and bind can also be called directly on a root that is already inflated. bind
 * looks up each required child in a fixed order and calls the private constructor only after all
 * were found, so no field is ever null on a built instance. The included topbar is stored as its
 * own binding rather than as a raw view. The first absent child ends the call with a
 * NullPointerException naming its resource.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogAddToFavoritesBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its type is LinearLayoutCompat because bind casts the
   * root to that type before it gets here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteTextViewAddCategory;

  @NonNull
  public final MaterialButton buttonSubmitFavStuff;

  @NonNull
  public final ChipGroup chipGroupCategories;

  @NonNull
  public final AppCompatEditText editTextFavSstid;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutDis;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutFee;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutSstid;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutStuffName;

  @NonNull
  public final TSPCommaSeparatedEditText editTextStuffDis;

  @NonNull
  public final TSPCommaSeparatedEditText editTextStuffFee;

  @NonNull
  public final AppCompatEditText editTextStuffName;

  @NonNull
  public final AppCompatImageView imageViewUploadPreview;

  @NonNull
  public final ConstraintLayout layoutStuffImageSelect;

  /**
   * Unlike the other fields this holds a nested binding built from the included topbar view, so
   * callers reach the topbar's children through it rather than through a plain View.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutAddCategory;

  @NonNull
  public final AppCompatTextView textViewStuffTitle;

  @NonNull
  public final AppCompatTextView textViewUploadInfo;

  /**
   * Private so that instances come only from bind, which has null-checked every argument first;
   * the constructor itself checks nothing and only stores references.
   */
  private DialogAddToFavoritesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteTextViewAddCategory,
      @NonNull MaterialButton buttonSubmitFavStuff, @NonNull ChipGroup chipGroupCategories,
      @NonNull AppCompatEditText editTextFavSstid,
      @NonNull TSPCustomTextInputLayout editTextLayoutDis,
      @NonNull TSPCustomTextInputLayout editTextLayoutFee,
      @NonNull TSPCustomTextInputLayout editTextLayoutSstid,
      @NonNull TSPCustomTextInputLayout editTextLayoutStuffName,
      @NonNull TSPCommaSeparatedEditText editTextStuffDis,
      @NonNull TSPCommaSeparatedEditText editTextStuffFee,
      @NonNull AppCompatEditText editTextStuffName,
      @NonNull AppCompatImageView imageViewUploadPreview,
      @NonNull ConstraintLayout layoutStuffImageSelect,
      @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull TSPCustomTextInputLayout textInputLayoutAddCategory,
      @NonNull AppCompatTextView textViewStuffTitle,
      @NonNull AppCompatTextView textViewUploadInfo) {
    this.rootView = rootView;
    this.autoCompleteTextViewAddCategory = autoCompleteTextViewAddCategory;
    this.buttonSubmitFavStuff = buttonSubmitFavStuff;
    this.chipGroupCategories = chipGroupCategories;
    this.editTextFavSstid = editTextFavSstid;
    this.editTextLayoutDis = editTextLayoutDis;
    this.editTextLayoutFee = editTextLayoutFee;
    this.editTextLayoutSstid = editTextLayoutSstid;
    this.editTextLayoutStuffName = editTextLayoutStuffName;
    this.editTextStuffDis = editTextStuffDis;
    this.editTextStuffFee = editTextStuffFee;
    this.editTextStuffName = editTextStuffName;
    this.imageViewUploadPreview = imageViewUploadPreview;
    this.layoutStuffImageSelect = layoutStuffImageSelect;
    this.layoutTopbar = layoutTopbar;
    this.textInputLayoutAddCategory = textInputLayoutAddCategory;
    this.textViewStuffTitle = textViewStuffTitle;
    this.textViewUploadInfo = textViewUploadInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view that was handed to bind, which is the view a dialog or fragment has to
    // display.
    return rootView;
  }

  @NonNull
  public static DialogAddToFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters
    // have no container to resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching happens on the next lines, so bind sees the same root either way. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_to_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with one break
    // instead of nested ifs; reaching the return inside it means every lookup succeeded.
    missingId: {
      id = R.id.auto_complete_text_view_add_category;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here instead of being
      // reported as missing.
      MaterialAutoCompleteTextView autoCompleteTextViewAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewAddCategory == null) {
        break missingId;
      }

      // Because checks run in this fixed order only the first gap is reported: if
      // button_submit_fav_stuff and chip_group_categories were both absent, the exception names
      // button_submit_fav_stuff and the chip group is never searched.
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

      id = R.id.edit_text_layout_dis;
      TSPCustomTextInputLayout editTextLayoutDis = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutDis == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_fee;
      TSPCustomTextInputLayout editTextLayoutFee = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutFee == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_sstid;
      TSPCustomTextInputLayout editTextLayoutSstid = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutSstid == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_stuff_name;
      TSPCustomTextInputLayout editTextLayoutStuffName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutStuffName == null) {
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
      // Looked up as a plain View because it is only handed on to ViewDialogTopbarBinding.bind;
      // the null check comes first so that call never receives null.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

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

      // The root itself must be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException, not with the NullPointerException below.
      return new DialogAddToFavoritesBinding((LinearLayoutCompat) rootView,
          autoCompleteTextViewAddCategory, buttonSubmitFavStuff, chipGroupCategories,
          editTextFavSstid, editTextLayoutDis, editTextLayoutFee, editTextLayoutSstid,
          editTextLayoutStuffName, editTextStuffDis, editTextStuffFee, editTextStuffName,
          imageViewUploadPreview, layoutStuffImageSelect, binding_layoutTopbar,
          textInputLayoutAddCategory, textViewStuffTitle, textViewUploadInfo);
    }
    // id still holds the view that caused the break. Its full resource name, e.g.
    // "ir.tordarex.tsp:id/button_submit_fav_stuff", makes the exception point at the layout
    // instead of at a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
