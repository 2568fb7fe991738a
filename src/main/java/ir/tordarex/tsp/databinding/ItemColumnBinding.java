/*
 * Binds the item_column layout, a LinearLayout root with one required TextView child. Both inflate
 * paths end in bind, which looks the text view up by ID below the root. It either returns the
 * binding or throws NullPointerException with the resource name of the missing view.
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

public final class ItemColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewColumn;

  private ItemColumnBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewColumn) {
    this.rootView = rootView;
    this.textViewColumn = textViewColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_column, parent, false);
    // parent is used here only when attachToParent is true, so a null parent is allowed otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text_view_column;
      TextView textViewColumn = ViewBindings.findChildViewById(rootView, id);
      if (textViewColumn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemColumnBinding((LinearLayout) rootView, textViewColumn);
    }
    // Only the break reaches this line, so id still holds R.id.text_view_column, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
