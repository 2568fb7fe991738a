/*
 * Binds the views of the dialog_forminator layout to typed fields, so callers get the submit
 * button, the footer frames, the form frame, the top bar and the label without their own lookups.
 * Both inflate overloads build the layout and pass its root to bind. bind checks each required id
 * in a fixed order and throws on the first one that is absent. All fields are final and set only
 * by the private constructor, so an instance exists only when every view was found.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class DialogForminatorBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts it to LinearLayout, so a layout with another root type
   * fails with a ClassCastException even after every child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final MaterialCardView layoutFooterContainer;

  @NonNull
  public final FrameLayout layoutForminator;

  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final TextView textViewContainerLabel;

  private DialogForminatorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull FrameLayout layoutFooter,
      @NonNull MaterialCardView layoutFooterContainer, @NonNull FrameLayout layoutForminator,
      @NonNull ViewDialogTopbarBinding layoutTopbar, @NonNull TextView textViewContainerLabel) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.layoutFooter = layoutFooter;
    this.layoutFooterContainer = layoutFooterContainer;
    this.layoutForminator = layoutForminator;
    this.layoutTopbar = layoutTopbar;
    this.textViewContainerLabel = textViewContainerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForminatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForminatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true would return the parent instead
    // of the layout root, and bind needs the root. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_forminator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForminatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      FrameLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_footer_container;
      MaterialCardView layoutFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterContainer == null) {
        break missingId;
      }

      id = R.id.layout_forminator;
      FrameLayout layoutForminator = ViewBindings.findChildViewById(rootView, id);
      if (layoutForminator == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the top bar view is found, so its own lookups run
      // before text_view_container_label is checked.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.text_view_container_label;
      TextView textViewContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewContainerLabel == null) {
        break missingId;
      }

      return new DialogForminatorBinding((LinearLayout) rootView, buttonSubmit, layoutFooter,
          layoutFooterContainer, layoutForminator, binding_layoutTopbar, textViewContainerLabel);
    }
    // Reached only through a break, with id holding the first missing id. For example, if both
    // layout_footer and the label are absent, the message names layout_footer as a full resource
    // name such as package:id/layout_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
