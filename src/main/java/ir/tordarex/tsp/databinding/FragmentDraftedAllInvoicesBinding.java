/*
 * Binds the drafted invoices layout to typed references for its drafts RecyclerView and its
 * no-item text. The inflate methods hand the layout root to bind, which finds both children by id
 * and throws if either is missing. The ConstraintLayout root comes back from getRoot.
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

public final class FragmentDraftedAllInvoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerInvoiceDrafts;

  @NonNull
  public final TextView textViewNoItemAvailable;

  /**
   * Called only from bind once both views were found, so neither field is ever null.
   */
  private FragmentDraftedAllInvoicesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDraftedAllInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftedAllInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind casts. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_drafted_all_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftedAllInvoicesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentDraftedAllInvoicesBinding((ConstraintLayout) rootView,
          recyclerInvoiceDrafts, textViewNoItemAvailable);
    }
    // Example: if the recycler is present but the text view is not, id is
    // R.id.text_view_no_item_available here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
