/*
 * Binds the item_search_stuff_shimmer layout, exposing a ConstraintLayout root and two children
 * found by the ids view7 and view8. bind looks them up in that order and throws a
 * NullPointerException naming the first id it does not find.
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

import ir.tordarex.tsp.R;

public final class ItemSearchStuffShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View view7;

  @NonNull
  public final LinearLayout view8;

  private ItemSearchStuffShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View view7,
      @NonNull LinearLayout view8) {
    this.rootView = rootView;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStuffShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStuffShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_stuff_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStuffShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If view7 is missing, the view8 lookup is skipped and the error names view7.
      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      // findChildViewById is generic over its return type, so the LinearLayout type here is
      // enforced by a cast at this line. A view8 of another class throws ClassCastException here
      // instead of being reported as missing.
      LinearLayout view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      return new ItemSearchStuffShimmerBinding((ConstraintLayout) rootView, view7, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
