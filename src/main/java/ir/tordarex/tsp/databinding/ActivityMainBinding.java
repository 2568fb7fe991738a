/*
 * Holds typed references to the three required views of the activity_main layout: the app bar, the
 * fragment container and the toolbar. The inflate overloads build the tree from that layout and
 * hand its root to bind. bind looks each child up by id and builds an instance only when all three
 * are found; otherwise it throws, naming the first id it could not find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ir.tordarex.tsp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * All three public fields are final, set once by the private constructor and non-null once bind
   * has returned.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are built for the root; pass the real container to
    // the three-argument form when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, while a non-null parent still gives the
    // root suitable layout parameters during inflation.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the fixed order appbar_layout, nav_host_fragment, toolbar, and each miss
    // leaves this block at once, so the constructor is reached only when all three exist.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // The assignment casts the found view to FragmentContainerView; a view of another class
      // under this id throws a ClassCastException rather than reaching the null check.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Needs the root of activity_main to be a CoordinatorLayout, or the cast throws a
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appbarLayout, navHostFragment,
          toolbar);
    }
    // If both nav_host_fragment and toolbar were missing, id would still equal
    // R.id.nav_host_fragment, because the second lookup breaks out before toolbar is tried, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
