/*
 * Binds the fragment_invoices_container layout: a LinearLayoutCompat root holding a TabLayout and
 * a ViewPager2, both required. inflate builds the tree from a LayoutInflater and passes it to
 * bind, and bind returns a binding only if both views are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentInvoicesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabsInvoicesManagement;

  @NonNull
  public final ViewPager2 viewPagerInvoicesManagement;

  /**
   * Private, so bind is the only route to an instance and both views are known to be non-null.
   */
  private FragmentInvoicesContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabsInvoicesManagement,
      @NonNull ViewPager2 viewPagerInvoicesManagement) {
    this.rootView = rootView;
    this.tabsInvoicesManagement = tabsInvoicesManagement;
    this.viewPagerInvoicesManagement = viewPagerInvoicesManagement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attachToRoot is false; attaching happens below
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoices_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesContainerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path names the view that failed.
    int id;
    missingId: {
      // The tabs are checked first, so if both views are absent the message names
      // tabs_invoices_management.
      id = R.id.tabs_invoices_management;
      TabLayout tabsInvoicesManagement = ViewBindings.findChildViewById(rootView, id);
      if (tabsInvoicesManagement == null) {
        break missingId;
      }

      id = R.id.view_pager_invoices_management;
      ViewPager2 viewPagerInvoicesManagement = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInvoicesManagement == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null views.
      return new FragmentInvoicesContainerBinding((LinearLayoutCompat) rootView,
          tabsInvoicesManagement, viewPagerInvoicesManagement);
    }
    // Turns the numeric id into its package:type/entry name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
