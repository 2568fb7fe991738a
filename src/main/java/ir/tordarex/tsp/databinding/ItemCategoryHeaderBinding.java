/*
 * Binds the item_category_header layout, a LinearLayout root holding one required
 * MaterialTextView. inflate creates the view tree and passes it to bind, which finds the text view
 * below the root and builds the binding, or throws a NullPointerException naming the missing ID.
 * The one-argument inflate passes no parent, so the root gets no layout parameters from a parent.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.tordarex.tsp.R;

public final class ItemCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textViewCategoryTitle;

  private ItemCategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this labeled block by break. id then still holds the ID that failed,
    // and the code after the block turns it into a name for the error.
    missingId: {
      id = R.id.text_view_category_title;
      MaterialTextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemCategoryHeaderBinding((LinearLayout) rootView, textViewCategoryTitle);
    }
    // The name has the form package:type/entry, for example
    // ir.tordarex.tsp:id/text_view_category_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
