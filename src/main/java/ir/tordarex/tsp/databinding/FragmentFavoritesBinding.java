/*
 * Binds the fragment_favorites layout, whose LinearLayoutCompat root holds a tab strip and a
 * ViewPager2. inflate creates the views and passes the root to bind, which looks up the two ids in
 * order and builds the binding only when both are found; otherwise it throws naming the first one
 * that is absent.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.tordarex.tsp.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabsFavoritesManagement;

  @NonNull
  public final ViewPager2 viewPagerFavoritesManagement;

  /**
   * Private, so the only way to get an instance is through bind with both views already resolved.
   */
  private FragmentFavoritesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabsFavoritesManagement,
      @NonNull ViewPager2 viewPagerFavoritesManagement) {
    this.rootView = rootView;
    this.tabsFavoritesManagement = tabsFavoritesManagement;
    this.viewPagerFavoritesManagement = viewPagerFavoritesManagement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends layout parameters to the root; whether it is attached
    // depends on attachToParent in the step below.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the end of this labeled block means both views exist; a break means id holds the
    // one that does not, and only that one is reported.
    missingId: {
      id = R.id.tabs_favorites_management;
      TabLayout tabsFavoritesManagement = ViewBindings.findChildViewById(rootView, id);
      if (tabsFavoritesManagement == null) {
        break missingId;
      }

      id = R.id.view_pager_favorites_management;
      ViewPager2 viewPagerFavoritesManagement = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFavoritesManagement == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayoutCompat; a different root type fails
      // here with ClassCastException.
      return new FragmentFavoritesBinding((LinearLayoutCompat) rootView, tabsFavoritesManagement,
          viewPagerFavoritesManagement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
