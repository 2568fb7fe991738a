/*
 * Binds the item_forminator_list_input layout, a ConstraintLayout root holding a delete
 * MaterialButton and a LinearLayout named layoutItems. inflate creates the tree and passes it to
 * bind, which finds the button and then the LinearLayout below the root. If both exist the binding
 * is returned; otherwise a NullPointerException reports the first missing ID.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class ItemForminatorListInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDelete;

  /**
   * This is a LinearLayout container below the root. The binding only holds a reference to it and
   * adds nothing to it.
   */
  @NonNull
  public final LinearLayout layoutItems;

  private ItemForminatorListInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDelete, @NonNull LinearLayout layoutItems) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.layoutItems = layoutItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForminatorListInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForminatorListInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forminator_list_input, parent, false);
    // parent must be non-null when attachToParent is true, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForminatorListInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_delete;
      MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      // This lookup runs only after the button was found. A missing layout_items here leaves id
      // set to R.id.layout_items for the message below.
      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemForminatorListInputBinding((ConstraintLayout) rootView, buttonDelete,
          layoutItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
