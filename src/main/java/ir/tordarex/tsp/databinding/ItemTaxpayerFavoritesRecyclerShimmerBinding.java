/*
 * Binds the item_taxpayer_favorites_recycler_shimmer layout and exposes only its LinearLayout
 * root. No child views are looked up, so bind cannot fail on a missing id.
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

public final class ItemTaxpayerFavoritesRecyclerShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTaxpayerFavoritesRecyclerShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached root, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_taxpayer_favorites_recycler_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerShimmerBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView. A root that is not a
    // LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTaxpayerFavoritesRecyclerShimmerBinding((LinearLayout) rootView);
  }
}
