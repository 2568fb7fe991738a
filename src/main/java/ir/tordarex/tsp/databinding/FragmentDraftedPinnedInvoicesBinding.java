/*
 * Binds the fragment_drafted_pinned_invoices layout, whose ConstraintLayout root holds a list view
 * and a text view. inflate creates the tree and always delegates to bind, which checks both ids in
 * a fixed order and either returns a binding whose fields are all set or throws naming the first
 * absent view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class FragmentDraftedPinnedInvoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerInvoiceDrafts;

  @NonNull
  public final TextView textViewNoItemAvailable;

  private FragmentDraftedPinnedInvoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerInvoiceDrafts, @NonNull TextView textViewNoItemAvailable) {
    this.rootView = rootView;
    this.recyclerInvoiceDrafts = recyclerInvoiceDrafts;
    this.textViewNoItemAvailable = textViewNoItemAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftedPinnedInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftedPinnedInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the inflated root while attachToRoot
    // stays false; the explicit addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.fragment_drafted_pinned_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftedPinnedInvoicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was not found, so the throw below names it; with both views missing, only
    // recycler_invoice_drafts is reported.
    missingId: {
      id = R.id.recycler_invoice_drafts;
      RecyclerView recyclerInvoiceDrafts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvoiceDrafts == null) {
        break missingId;
      }

      id = R.id.text_view_no_item_available;
      TextView textViewNoItemAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoItemAvailable == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentDraftedPinnedInvoicesBinding((ConstraintLayout) rootView,
          recyclerInvoiceDrafts, textViewNoItemAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
