/*
 * Holds typed references to the three required views of the dialog_barcode_scanner layout under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the root to bind,
 * which checks button_cancel, edit_text_barcode and text_input_layout_barcode in that order and
 * only then builds the instance; the first absent one ends in a NullPointerException carrying its
 * resource name.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextInputEditText editTextBarcode;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBarcode;

  private DialogBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull TextInputEditText editTextBarcode,
      @NonNull TSPCustomTextInputLayout textInputLayoutBarcode) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.editTextBarcode = editTextBarcode;
    this.textInputLayoutBarcode = textInputLayoutBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If button_cancel is absent the block is left at once and edit_text_barcode is never
      // searched, so the message names only button_cancel.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.edit_text_barcode;
      TextInputEditText editTextBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editTextBarcode == null) {
        break missingId;
      }

      id = R.id.text_input_layout_barcode;
      TSPCustomTextInputLayout textInputLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBarcode == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogBarcodeScannerBinding((ConstraintLayout) rootView, buttonCancel,
          editTextBarcode, textInputLayoutBarcode);
    }
    // id names the failing lookup here because every break comes right after that lookup's id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
