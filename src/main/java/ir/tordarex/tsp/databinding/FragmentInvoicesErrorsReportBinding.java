/*
 * Binds the fragment_invoices_errors_report layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up the scroll view and the table
 * under that root, in that order, and keeps them together with the root ConstraintLayout.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class FragmentInvoicesErrorsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView layoutInvoicesErrors;

  @NonNull
  public final TableLayout tableItemsList;

  private FragmentInvoicesErrorsReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView layoutInvoicesErrors, @NonNull TableLayout tableItemsList) {
    this.rootView = rootView;
    this.layoutInvoicesErrors = layoutInvoicesErrors;
    this.tableItemsList = tableItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesErrorsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesErrorsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding the view. The add is done explicitly below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoices_errors_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesErrorsReportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout_invoices_errors;
      HorizontalScrollView layoutInvoicesErrors = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoicesErrors == null) {
        break missingId;
      }

      id = R.id.table_items_list;
      TableLayout tableItemsList = ViewBindings.findChildViewById(rootView, id);
      if (tableItemsList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout's top element to be
      // a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentInvoicesErrorsReportBinding((ConstraintLayout) rootView,
          layoutInvoicesErrors, tableItemsList);
    }
    // id still holds the value assigned just before the lookup that failed, so the name reported
    // is the missing view's, for example table_items_list when only the table is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
