/*
 * Binds the fragment_invoices_type layout to typed fields for ten views: two auto-complete text
 * views, two TSPCustomTextInputLayout views, three LinearLayoutCompat layouts, two MaterialButtons
 * and a description text. inflate creates the view tree from the layout resource and passes its
 * root to bind. bind finds the ten views in a fixed order and throws on the first one that is
 * missing. Otherwise it builds the binding through the private constructor, so every public field
 * is non-null.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class FragmentInvoicesTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewInvoicePattern;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewInvoiceType;

  @NonNull
  public final MaterialButton buttonGoNext;

  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final LinearLayoutCompat layoutActionButtons;

  @NonNull
  public final TSPCustomTextInputLayout layoutInvoicePattern;

  @NonNull
  public final LinearLayoutCompat layoutInvoicePatternWrap;

  @NonNull
  public final TSPCustomTextInputLayout layoutInvoiceType;

  @NonNull
  public final LinearLayoutCompat layoutInvoiceTypeWrap;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Only bind calls this, after every lookup has succeeded. Adding a view to the layout means
   * adding a field, a parameter here and a lookup in bind, all in the same order.
   */
  private FragmentInvoicesTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView autoCompleteTextViewInvoicePattern,
      @NonNull AppCompatAutoCompleteTextView autoCompleteTextViewInvoiceType,
      @NonNull MaterialButton buttonGoNext, @NonNull MaterialButton buttonReset,
      @NonNull LinearLayoutCompat layoutActionButtons,
      @NonNull TSPCustomTextInputLayout layoutInvoicePattern,
      @NonNull LinearLayoutCompat layoutInvoicePatternWrap,
      @NonNull TSPCustomTextInputLayout layoutInvoiceType,
      @NonNull LinearLayoutCompat layoutInvoiceTypeWrap, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.autoCompleteTextViewInvoicePattern = autoCompleteTextViewInvoicePattern;
    this.autoCompleteTextViewInvoiceType = autoCompleteTextViewInvoiceType;
    this.buttonGoNext = buttonGoNext;
    this.buttonReset = buttonReset;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutInvoicePattern = layoutInvoicePattern;
    this.layoutInvoicePatternWrap = layoutInvoicePatternWrap;
    this.layoutInvoiceType = layoutInvoiceType;
    this.layoutInvoiceTypeWrap = layoutInvoiceTypeWrap;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the layout params for the root while attachToRoot stays false.
    // The explicit addView below then attaches the view, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_invoices_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesTypeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    missingId: {
      // The ten lookups run in a fixed order. For example, if button_go_next (third) is missing,
      // the two auto-complete views already found are discarded and the error names
      // button_go_next.
      id = R.id.auto_complete_text_view_invoice_pattern;
      AppCompatAutoCompleteTextView autoCompleteTextViewInvoicePattern = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewInvoicePattern == null) {
        break missingId;
      }

      id = R.id.auto_complete_text_view_invoice_type;
      AppCompatAutoCompleteTextView autoCompleteTextViewInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewInvoiceType == null) {
        break missingId;
      }

      id = R.id.button_go_next;
      MaterialButton buttonGoNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoNext == null) {
        break missingId;
      }

      id = R.id.button_reset;
      MaterialButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.layout_action_buttons;
      LinearLayoutCompat layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layout_invoice_pattern;
      // findChildViewById is generic, so the type comes from this assignment. If the view with
      // this id is of another class, the cast fails here with ClassCastException rather than
      // yielding null.
      TSPCustomTextInputLayout layoutInvoicePattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoicePattern == null) {
        break missingId;
      }

      id = R.id.layout_invoice_pattern_wrap;
      LinearLayoutCompat layoutInvoicePatternWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoicePatternWrap == null) {
        break missingId;
      }

      id = R.id.layout_invoice_type;
      TSPCustomTextInputLayout layoutInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceType == null) {
        break missingId;
      }

      id = R.id.layout_invoice_type_wrap;
      LinearLayoutCompat layoutInvoiceTypeWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceTypeWrap == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; getRoot returns it with that
      // type.
      return new FragmentInvoicesTypeBinding((ConstraintLayout) rootView,
          autoCompleteTextViewInvoicePattern, autoCompleteTextViewInvoiceType, buttonGoNext,
          buttonReset, layoutActionButtons, layoutInvoicePattern, layoutInvoicePatternWrap,
          layoutInvoiceType, layoutInvoiceTypeWrap, textViewDescription);
    }
    // This yields the full resource name, for example "ir.tordarex.tsp:id/button_reset". It
    // throws Resources.NotFoundException for an id not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for whichever of the ten ids was missing first. No binding, not even a partial one,
    // is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
