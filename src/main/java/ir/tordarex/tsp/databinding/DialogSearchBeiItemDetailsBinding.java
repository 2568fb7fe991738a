/*
 * Binds the dialog_search_bei_item_details layout: a submit button, a FrameLayout named
 * layoutForminator, and a top bar held as its own nested binding rather than as a plain view. bind
 * looks up the three children in order and wraps the top bar view with
 * ViewDialogTopbarBinding.bind before it builds the instance.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class DialogSearchBeiItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final FrameLayout layoutForminator;

  /**
   * Holds a ViewDialogTopbarBinding, not a View, so callers reach the top bar's parts through that
   * binding's fields.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  private DialogSearchBeiItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull FrameLayout layoutForminator,
      @NonNull ViewDialogTopbarBinding layoutTopbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.layoutForminator = layoutForminator;
    this.layoutTopbar = layoutTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBeiItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBeiItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching is done separately so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_search_bei_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBeiItemDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order submit button, forminator frame, top bar. The id of the first
    // one that is null is left in id for the error message.
    missingId: {
      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.layout_forminator;
      FrameLayout layoutForminator = ViewBindings.findChildViewById(rootView, id);
      if (layoutForminator == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // Found as a plain View because it has its own binding type; this check only confirms that
      // the included top bar is present.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Any exception it
      // throws propagates from this call, not from the missing-id path below.
      ViewDialogTopbarBinding layoutTopbarBinding = ViewDialogTopbarBinding.bind(layoutTopbar);

      // Assumes a LinearLayout root; another root type throws a ClassCastException here.
      return new DialogSearchBeiItemDetailsBinding((LinearLayout) rootView, buttonSubmit,
          layoutForminator, layoutTopbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
