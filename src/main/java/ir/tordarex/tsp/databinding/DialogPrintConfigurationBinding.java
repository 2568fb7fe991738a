/*
 * Binds the print configuration dialog layout to typed fields: a save button, one checkbox, and
 * four text inputs for IP, port, printer DPI and printer width in millimetres, each with its own
 * layout field. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up every required view and
 * then builds the instance through the private constructor. All fields are final and set once, so
 * a binding always points at the tree it was built from.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

/**
 * Instances come only from bind, because the constructor is private; each one holds non-null
 * references to views found under a single root.
 */
public final class DialogPrintConfigurationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same ScrollView object that bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialCheckBox checkboxPrintAllByExternal;

  @NonNull
  public final AppCompatEditText editTextIp;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutIp;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutPort;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutPrinterDpi;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutPrinterWidthMm;

  @NonNull
  public final AppCompatEditText editTextPort;

  @NonNull
  public final AppCompatEditText editTextPrinterDpi;

  @NonNull
  public final AppCompatEditText editTextPrinterWidthMm;

  private DialogPrintConfigurationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonSave, @NonNull MaterialCheckBox checkboxPrintAllByExternal,
      @NonNull AppCompatEditText editTextIp, @NonNull TSPCustomTextInputLayout editTextLayoutIp,
      @NonNull TSPCustomTextInputLayout editTextLayoutPort,
      @NonNull TSPCustomTextInputLayout editTextLayoutPrinterDpi,
      @NonNull TSPCustomTextInputLayout editTextLayoutPrinterWidthMm,
      @NonNull AppCompatEditText editTextPort, @NonNull AppCompatEditText editTextPrinterDpi,
      @NonNull AppCompatEditText editTextPrinterWidthMm) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.checkboxPrintAllByExternal = checkboxPrintAllByExternal;
    this.editTextIp = editTextIp;
    this.editTextLayoutIp = editTextLayoutIp;
    this.editTextLayoutPort = editTextLayoutPort;
    this.editTextLayoutPrinterDpi = editTextLayoutPrinterDpi;
    this.editTextLayoutPrinterWidthMm = editTextLayoutPrinterWidthMm;
    this.editTextPort = editTextPort;
    this.editTextPrinterDpi = editTextPrinterDpi;
    this.editTextPrinterWidthMm = editTextPrinterWidthMm;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere; the caller must add getRoot() to a view or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The returned view is then always the layout root, which bind needs. If
    // attachToRoot were true, inflate would return the parent, and bind would cast the parent to
    // ScrollView and search from the wrong level.
    View root = inflater.inflate(R.layout.dialog_print_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id to id before searching, so a break leaves id naming the view that
    // was not found. The lookups run in a fixed order and stop at the first miss, so only one
    // missing view is ever reported, even if several are absent.
    missingId: {
      id = R.id.button_save;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; that null is the only failure signal checked here.
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkbox_print_all_by_external;
      MaterialCheckBox checkboxPrintAllByExternal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrintAllByExternal == null) {
        break missingId;
      }

      id = R.id.edit_text_ip;
      AppCompatEditText editTextIp = ViewBindings.findChildViewById(rootView, id);
      if (editTextIp == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_ip;
      TSPCustomTextInputLayout editTextLayoutIp = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutIp == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_port;
      TSPCustomTextInputLayout editTextLayoutPort = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutPort == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_printer_dpi;
      TSPCustomTextInputLayout editTextLayoutPrinterDpi = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutPrinterDpi == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_printer_width_mm;
      TSPCustomTextInputLayout editTextLayoutPrinterWidthMm = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutPrinterWidthMm == null) {
        break missingId;
      }

      id = R.id.edit_text_port;
      AppCompatEditText editTextPort = ViewBindings.findChildViewById(rootView, id);
      if (editTextPort == null) {
        break missingId;
      }

      id = R.id.edit_text_printer_dpi;
      AppCompatEditText editTextPrinterDpi = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrinterDpi == null) {
        break missingId;
      }

      id = R.id.edit_text_printer_width_mm;
      AppCompatEditText editTextPrinterWidthMm = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrinterWidthMm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with a
      // ClassCastException rather than through the missing-id path below.
      return new DialogPrintConfigurationBinding((ScrollView) rootView, buttonSave,
          checkboxPrintAllByExternal, editTextIp, editTextLayoutIp, editTextLayoutPort,
          editTextLayoutPrinterDpi, editTextLayoutPrinterWidthMm, editTextPort, editTextPrinterDpi,
          editTextPrinterWidthMm);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message shows which view is absent, for example one ending
    // in id/edit_text_port when the port field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
