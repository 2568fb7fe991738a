/*
 * Holds the LinearLayout root of the item_favorite_buyer_shimmer layout, with no child fields.
 * Both inflate overloads end in bind, which refuses a null view and casts the root to
 * LinearLayout.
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

public final class ItemFavoriteBuyerShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFavoriteBuyerShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBuyerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBuyerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_buyer_shimmer, parent, false);
    // parent must be non-null when attachToParent is true, since the view is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBuyerShimmerBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message rootView. Without this check the null would
    // pass through the cast and become the binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFavoriteBuyerShimmerBinding((LinearLayout) rootView);
  }
}
