/*
 * Binds the fragment_invoice_type_seletion layout to six typed, required view fields under a
 * ConstraintLayout root. The inflate overloads turn a LayoutInflater into a view tree and pass its
 * root to bind, which callers may also use directly on an existing tree. bind checks the ids in a
 * fixed order, and the first one missing ends the search with a NullPointerException carrying that
 * id's resource name. Only when all six lookups succeed does it call the private constructor, so
 * no instance ever holds a null view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;
import ir.tordarex.tsp.ui.generic.view.ParametricTextInput;

/**
 * Instances exist only through bind; the constructor is private.
 */
public final class FragmentInvoiceTypeSeletionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root class causes ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * Both layout fields use the app's TSPCustomTextInputLayout type; bind's lookups cast to it, so
   * the layout must declare views of that class or a subclass.
   */
  @NonNull
  public final TSPCustomTextInputLayout layoutInvoicePattern;

  @NonNull
  public final TSPCustomTextInputLayout layoutInvoiceType;

  /**
   * The two input fields are ParametricTextInput; the same cast rule applies in bind.
   */
  @NonNull
  public final ParametricTextInput parametricInputInvoicePattern;

  @NonNull
  public final ParametricTextInput parametricInputInvoiceType;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Argument order must match the constructor call in bind; the pairs of same-typed parameters
   * would not be caught by the compiler if swapped.
   */
  private FragmentInvoiceTypeSeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext,
      @NonNull TSPCustomTextInputLayout layoutInvoicePattern,
      @NonNull TSPCustomTextInputLayout layoutInvoiceType,
      @NonNull ParametricTextInput parametricInputInvoicePattern,
      @NonNull ParametricTextInput parametricInputInvoiceType,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.layoutInvoicePattern = layoutInvoicePattern;
    this.layoutInvoiceType = layoutInvoiceType;
    this.parametricInputInvoicePattern = parametricInputInvoicePattern;
    this.parametricInputInvoiceType = parametricInputInvoiceType;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceTypeSeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceTypeSeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the root, not the parent, is returned; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_invoice_type_seletion, parent, false);
    // A true attachToParent with a null parent throws NullPointerException when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceTypeSeletionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any failed lookup leaves this block early, skipping construction; with both
    // layout_invoice_type and progress_indicator absent, layout_invoice_type is reported because
    // it comes first.
    missingId: {
      id = R.id.button_next;
      // findChildViewById returns null when no descendant of rootView has this id; rootView itself
      // is not matched.
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.layout_invoice_pattern;
      TSPCustomTextInputLayout layoutInvoicePattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoicePattern == null) {
        break missingId;
      }

      id = R.id.layout_invoice_type;
      TSPCustomTextInputLayout layoutInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceType == null) {
        break missingId;
      }

      id = R.id.parametric_input_invoice_pattern;
      ParametricTextInput parametricInputInvoicePattern = ViewBindings.findChildViewById(rootView, id);
      if (parametricInputInvoicePattern == null) {
        break missingId;
      }

      id = R.id.parametric_input_invoice_type;
      ParametricTextInput parametricInputInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (parametricInputInvoiceType == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // CircularProgressIndicator is assigned through an unchecked cast, so a view of another
      // class with this id throws ClassCastException.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new FragmentInvoiceTypeSeletionBinding((ConstraintLayout) rootView, buttonNext,
          layoutInvoicePattern, layoutInvoiceType, parametricInputInvoicePattern,
          parametricInputInvoiceType, progressIndicator);
    }
    // getResourceName gives the package:type/entry form of the id; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
