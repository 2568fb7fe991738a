/*
 * Holds the root LinearLayout of the item_favorites_recycler_shimmer layout and exposes no child
 * views. inflate delegates to bind, which throws NullPointerException for a null view and casts
 * the root.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.tordarex.tsp.R;

public final class ItemFavoritesRecyclerShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFavoritesRecyclerShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesRecyclerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesRecyclerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_recycler_shimmer, parent, false);
    // The attach is left to this line, so parent must be non-null when attachToParent is true.
    // When attachToParent is false, a given parent only supplies the root's layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesRecyclerShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemFavoritesRecyclerShimmerBinding((LinearLayout) rootView);
  }
}
