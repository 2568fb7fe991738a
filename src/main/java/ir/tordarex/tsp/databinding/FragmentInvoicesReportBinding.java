/*
 * Binds the fragment_invoices_report layout to typed fields for its 24 required views. These are
 * the filter and sort chips, two chip groups, the active-filter scroll row, the swipe-refresh
 * container, the recycler view, the skeleton layout, the info message text and the TopModalView.
 * inflate produces the view tree from the layout resource and hands it to bind. bind looks up
 * every view under the root in a fixed order and fails on the first absent one. All fields are
 * final and set once in the private constructor, so a binding exists only when all 24 views were
 * found.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ir.tordarex.topmodalview.TopModalView;
import ir.tordarex.tsp.R;

/**
 * Holds references to views of one inflated tree; it creates, configures or listens to none of
 * them.
 */
public final class FragmentInvoicesReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipActiveBillFilter;

  @NonNull
  public final Chip chipActiveDateFilter;

  @NonNull
  public final Chip chipActiveDaysUntilExpiration;

  @NonNull
  public final Chip chipActiveIcIdFilter;

  @NonNull
  public final Chip chipActiveInsFilter;

  @NonNull
  public final Chip chipActiveRefIdFilter;

  @NonNull
  public final Chip chipActiveSort;

  @NonNull
  public final Chip chipActiveStatusFilter;

  @NonNull
  public final Chip chipActiveTaxIdFilter;

  @NonNull
  public final Chip chipBillFilter;

  @NonNull
  public final Chip chipDateFilter;

  @NonNull
  public final Chip chipDaysUntilExpiration;

  /**
   * Both chip groups are looked up by their own ids like the chips, not derived from them, so the
   * binding records nothing about which chip sits in which group.
   */
  @NonNull
  public final ChipGroup chipGroupActiveFilters;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final Chip chipIdsFilter;

  @NonNull
  public final Chip chipInsFilter;

  @NonNull
  public final Chip chipSort;

  @NonNull
  public final Chip chipStatusFilter;

  @NonNull
  public final HorizontalScrollView layoutActiveFilters;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeContainer;

  @NonNull
  public final RecyclerView recyclerViewInvoicesReport;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TextView textViewInfoMessage;

  @NonNull
  public final TopModalView topModalViewFilters;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order matches the call at the end of bind and must be kept in step with it
   * when a view is added or removed.
   */
  private FragmentInvoicesReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipActiveBillFilter, @NonNull Chip chipActiveDateFilter,
      @NonNull Chip chipActiveDaysUntilExpiration, @NonNull Chip chipActiveIcIdFilter,
      @NonNull Chip chipActiveInsFilter, @NonNull Chip chipActiveRefIdFilter,
      @NonNull Chip chipActiveSort, @NonNull Chip chipActiveStatusFilter,
      @NonNull Chip chipActiveTaxIdFilter, @NonNull Chip chipBillFilter,
      @NonNull Chip chipDateFilter, @NonNull Chip chipDaysUntilExpiration,
      @NonNull ChipGroup chipGroupActiveFilters, @NonNull ChipGroup chipGroupFilter,
      @NonNull Chip chipIdsFilter, @NonNull Chip chipInsFilter, @NonNull Chip chipSort,
      @NonNull Chip chipStatusFilter, @NonNull HorizontalScrollView layoutActiveFilters,
      @NonNull SwipeRefreshLayout layoutSwipeContainer,
      @NonNull RecyclerView recyclerViewInvoicesReport, @NonNull SkeletonLinearLayout skeletonLayout,
      @NonNull TextView textViewInfoMessage, @NonNull TopModalView topModalViewFilters) {
    this.rootView = rootView;
    this.chipActiveBillFilter = chipActiveBillFilter;
    this.chipActiveDateFilter = chipActiveDateFilter;
    this.chipActiveDaysUntilExpiration = chipActiveDaysUntilExpiration;
    this.chipActiveIcIdFilter = chipActiveIcIdFilter;
    this.chipActiveInsFilter = chipActiveInsFilter;
    this.chipActiveRefIdFilter = chipActiveRefIdFilter;
    this.chipActiveSort = chipActiveSort;
    this.chipActiveStatusFilter = chipActiveStatusFilter;
    this.chipActiveTaxIdFilter = chipActiveTaxIdFilter;
    this.chipBillFilter = chipBillFilter;
    this.chipDateFilter = chipDateFilter;
    this.chipDaysUntilExpiration = chipDaysUntilExpiration;
    this.chipGroupActiveFilters = chipGroupActiveFilters;
    this.chipGroupFilter = chipGroupFilter;
    this.chipIdsFilter = chipIdsFilter;
    this.chipInsFilter = chipInsFilter;
    this.chipSort = chipSort;
    this.chipStatusFilter = chipStatusFilter;
    this.layoutActiveFilters = layoutActiveFilters;
    this.layoutSwipeContainer = layoutSwipeContainer;
    this.recyclerViewInvoicesReport = recyclerViewInvoicesReport;
    this.skeletonLayout = skeletonLayout;
    this.textViewInfoMessage = textViewInfoMessage;
    this.topModalViewFilters = topModalViewFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build layout params from, so the layout_
    // attributes on the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens in the next step
    // through parent.addView.
    View root = inflater.inflate(R.layout.fragment_invoices_report, parent, false);
    // parent is dereferenced here, so a caller asking for attachment must supply a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesReportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with a single
    // break. A successful run returns from inside the block and never reaches the code after it.
    missingId: {
      // Lookups run in field declaration order, so when several views are missing only the first
      // in this order is reported. For example, if recycler_view_invoices_report (21st) and
      // top_modal_view_filters (24th) are both absent, the exception names the former and the
      // remaining lookups never run.
      id = R.id.chip_active_bill_filter;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // It returns null when rootView is not a ViewGroup, so such a root fails at this first
      // lookup.
      Chip chipActiveBillFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveBillFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_date_filter;
      Chip chipActiveDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveDateFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_days_until_expiration;
      Chip chipActiveDaysUntilExpiration = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveDaysUntilExpiration == null) {
        break missingId;
      }

      id = R.id.chip_active_ic_id_filter;
      Chip chipActiveIcIdFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveIcIdFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_ins_filter;
      Chip chipActiveInsFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveInsFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_ref_id_filter;
      Chip chipActiveRefIdFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveRefIdFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_sort;
      Chip chipActiveSort = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveSort == null) {
        break missingId;
      }

      id = R.id.chip_active_status_filter;
      Chip chipActiveStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveStatusFilter == null) {
        break missingId;
      }

      id = R.id.chip_active_tax_id_filter;
      Chip chipActiveTaxIdFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipActiveTaxIdFilter == null) {
        break missingId;
      }

      id = R.id.chip_bill_filter;
      Chip chipBillFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipBillFilter == null) {
        break missingId;
      }

      id = R.id.chip_date_filter;
      Chip chipDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipDateFilter == null) {
        break missingId;
      }

      id = R.id.chip_days_until_expiration;
      Chip chipDaysUntilExpiration = ViewBindings.findChildViewById(rootView, id);
      if (chipDaysUntilExpiration == null) {
        break missingId;
      }

      id = R.id.chip_group_active_filters;
      ChipGroup chipGroupActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupActiveFilters == null) {
        break missingId;
      }

      id = R.id.chip_group_filter;
      ChipGroup chipGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = R.id.chip_ids_filter;
      Chip chipIdsFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipIdsFilter == null) {
        break missingId;
      }

      id = R.id.chip_ins_filter;
      Chip chipInsFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipInsFilter == null) {
        break missingId;
      }

      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.chip_status_filter;
      Chip chipStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusFilter == null) {
        break missingId;
      }

      id = R.id.layout_active_filters;
      HorizontalScrollView layoutActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveFilters == null) {
        break missingId;
      }

      id = R.id.layout_swipe_container;
      SwipeRefreshLayout layoutSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_invoices_report;
      RecyclerView recyclerViewInvoicesReport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInvoicesReport == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.text_view_info_message;
      TextView textViewInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoMessage == null) {
        break missingId;
      }

      id = R.id.top_modal_view_filters;
      TopModalView topModalViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (topModalViewFilters == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast requires the layout's top element to
      // be a ConstraintLayout; getRoot then returns it with that type.
      return new FragmentInvoicesReportBinding((ConstraintLayout) rootView, chipActiveBillFilter,
          chipActiveDateFilter, chipActiveDaysUntilExpiration, chipActiveIcIdFilter,
          chipActiveInsFilter, chipActiveRefIdFilter, chipActiveSort, chipActiveStatusFilter,
          chipActiveTaxIdFilter, chipBillFilter, chipDateFilter, chipDaysUntilExpiration,
          chipGroupActiveFilters, chipGroupFilter, chipIdsFilter, chipInsFilter, chipSort,
          chipStatusFilter, layoutActiveFilters, layoutSwipeContainer, recyclerViewInvoicesReport,
          skeletonLayout, textViewInfoMessage, topModalViewFilters);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "ir.tordarex.tsp:id/chip_sort". It throws Resources.NotFoundException if the id is
    // unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used whatever kind of view is missing. inflate does not catch it,
    // so it reaches inflate's caller unchanged and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
