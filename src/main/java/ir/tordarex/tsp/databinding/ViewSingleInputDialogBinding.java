/*
 * Binds the view_single_input_dialog layout, a LinearLayout root that holds a confirm button, a
 * material text input layout and its edit text. inflate produces the root view. bind then looks up
 * the button, the edit text and the input layout in that order, and builds the binding only when
 * all three are found. A missing child ends the lookup at once and is reported by resource name
 * through a NullPointerException.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.tordarex.tsp.R;

public final class ViewSingleInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextInputEditText editTextInput;

  @NonNull
  public final TextInputLayout textInputLayoutInput;

  private ViewSingleInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull TextInputEditText editTextInput,
      @NonNull TextInputLayout textInputLayoutInput) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextInput = editTextInput;
    this.textInputLayoutInput = textInputLayoutInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout parameters only. The view is added to it afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_single_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      // The edit text is looked up before its enclosing input layout. Because the search covers
      // every view below the root, nesting depth does not matter, only that the id exists
      // somewhere under it.
      TextInputEditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout_input;
      TextInputLayout textInputLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutInput == null) {
        break missingId;
      }

      return new ViewSingleInputDialogBinding((LinearLayout) rootView, buttonConfirm, editTextInput,
          textInputLayoutInput);
    }
    // Example: if button_confirm and edit_text_input exist but text_input_layout_input does not,
    // id holds R.id.text_input_layout_input when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
