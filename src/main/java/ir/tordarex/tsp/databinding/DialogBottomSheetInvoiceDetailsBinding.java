/*
 * Wraps the dialog_bottom_sheet_invoice_details layout: a drag handle, a SkeletonLinearLayout, a
 * content layout, a TabLayout and a ViewPager2, all under a LinearLayoutCompat root. Either
 * inflate overload inflates the layout and hands the root to bind, which finds the five children
 * in a fixed order and builds the instance only when all exist. An absent child ends in a
 * NullPointerException naming its resource.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;

import ir.tordarex.tsp.R;

public final class DialogBottomSheetInvoiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TabLayout tabsInvoicesDetails;

  @NonNull
  public final ViewPager2 viewPagerInvoicesDetails;

  /**
   * rootView and contentLayout have the same type, so their order matters: the first argument is
   * the outer root and the second is the child found under content_layout.
   */
  private DialogBottomSheetInvoiceDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull SkeletonLinearLayout skeletonLayout, @NonNull TabLayout tabsInvoicesDetails,
      @NonNull ViewPager2 viewPagerInvoicesDetails) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dragHandle = dragHandle;
    this.skeletonLayout = skeletonLayout;
    this.tabsInvoicesDetails = tabsInvoicesDetails;
    this.viewPagerInvoicesDetails = viewPagerInvoicesDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, never by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetInvoiceDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks to the shared error path after the block, skipping every later
    // lookup.
    missingId: {
      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.tabs_invoices_details;
      TabLayout tabsInvoicesDetails = ViewBindings.findChildViewById(rootView, id);
      if (tabsInvoicesDetails == null) {
        break missingId;
      }

      id = R.id.view_pager_invoices_details;
      // Found last, so an absent view_pager_invoices_details is only reported when the four views
      // before it exist.
      ViewPager2 viewPagerInvoicesDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInvoicesDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new DialogBottomSheetInvoiceDetailsBinding((LinearLayoutCompat) rootView, contentLayout,
          dragHandle, skeletonLayout, tabsInvoicesDetails, viewPagerInvoicesDetails);
    }
    // getResourceName turns the stored id into its full resource name so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
