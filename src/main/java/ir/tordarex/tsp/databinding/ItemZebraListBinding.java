/*
 * Binds the item_zebra_list layout, a LinearLayout root holding a label text view and a value text
 * view. inflate creates the layout, and bind looks up the label first and then the value. The
 * holder is built only when both exist; otherwise a NullPointerException names the missing id.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class ItemZebraListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewValue;

  private ItemZebraListBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLabel,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.textViewLabel = textViewLabel;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZebraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZebraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater even when attachToParent is false, so a non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_zebra_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZebraListBinding bind(@NonNull View rootView) {
    int id;
    // If text_view_label is missing, the value lookup never runs, so only the label is reported
    // even when both views are absent.
    missingId: {
      id = R.id.text_view_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemZebraListBinding((LinearLayout) rootView, textViewLabel, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
