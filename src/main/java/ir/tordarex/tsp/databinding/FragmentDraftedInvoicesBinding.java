/*
 * Binds the views of the fragment_drafted_invoices layout to typed fields: inflate builds the view
 * tree and passes its root to bind, which finds the tab strip and the view pager by id and hands
 * them, with the root, to the private constructor. Because the constructor is reached only through
 * bind, every field of a returned instance is non-null, and a layout missing either view makes
 * bind throw instead.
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

public final class FragmentDraftedInvoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabLayoutDrafts;

  @NonNull
  public final ViewPager2 viewPagerDrafts;

  private FragmentDraftedInvoicesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabLayoutDrafts, @NonNull ViewPager2 viewPagerDrafts) {
    this.rootView = rootView;
    this.tabLayoutDrafts = tabLayoutDrafts;
    this.viewPagerDrafts = viewPagerDrafts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftedInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftedInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters for the root here; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drafted_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftedInvoicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_layout_drafts;
      TabLayout tabLayoutDrafts = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDrafts == null) {
        break missingId;
      }

      id = R.id.view_pager_drafts;
      ViewPager2 viewPagerDrafts = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDrafts == null) {
        break missingId;
      }

      return new FragmentDraftedInvoicesBinding((LinearLayoutCompat) rootView, tabLayoutDrafts,
          viewPagerDrafts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
