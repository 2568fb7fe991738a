/*
 * Gives typed access to the seven child views of the fragment_invoice_dialog_prices layout under a
 * LinearLayoutCompat root. These are recyclerBeiList, a title, a retrieve-error text and the
 * Tbill, Tdis, Tprdis and Tvam text fields. inflate creates the layout and hands its root to bind.
 * bind resolves the children by id in a fixed order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The fields are final and non-null, so each binding refers to one complete view tree.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

/**
 * getRoot comes from ViewBinding; the seven children are reached through the public final fields.
 */
public final class FragmentInvoiceDialogPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerBeiList;

  @NonNull
  public final TextView textViewStuffRetrieveError;

  @NonNull
  public final TextView textViewTbill;

  @NonNull
  public final TextView textViewTdis;

  @NonNull
  public final AppCompatTextView textViewTitleItems;

  @NonNull
  public final TextView textViewTprdis;

  @NonNull
  public final TextView textViewTvam;

  /**
   * Private; bind is the only caller, and it passes non-null views only.
   */
  private FragmentInvoiceDialogPricesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerBeiList, @NonNull TextView textViewStuffRetrieveError,
      @NonNull TextView textViewTbill, @NonNull TextView textViewTdis,
      @NonNull AppCompatTextView textViewTitleItems, @NonNull TextView textViewTprdis,
      @NonNull TextView textViewTvam) {
    this.rootView = rootView;
    this.recyclerBeiList = recyclerBeiList;
    this.textViewStuffRetrieveError = textViewStuffRetrieveError;
    this.textViewTbill = textViewTbill;
    this.textViewTdis = textViewTdis;
    this.textViewTitleItems = textViewTitleItems;
    this.textViewTprdis = textViewTprdis;
    this.textViewTvam = textViewTvam;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDialogPricesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_* attributes, and the root stays
    // detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDialogPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout's own root is returned. The parent,
    // when given, supplies the type of the layout parameters.
    View root = inflater.inflate(R.layout.fragment_invoice_dialog_prices, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDialogPricesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from anywhere in this block skips the return and leads to the throw below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.recycler_bei_list;
      RecyclerView recyclerBeiList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBeiList == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_retrieve_error;
      TextView textViewStuffRetrieveError = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffRetrieveError == null) {
        break missingId;
      }

      id = R.id.text_view_tbill;
      TextView textViewTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTbill == null) {
        break missingId;
      }

      id = R.id.text_view_tdis;
      TextView textViewTdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTdis == null) {
        break missingId;
      }

      // The errors layout uses the same id, text_view_title_items. Because the search stays under
      // rootView, that other layout's view is never picked up here.
      id = R.id.text_view_title_items;
      AppCompatTextView textViewTitleItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleItems == null) {
        break missingId;
      }

      id = R.id.text_view_tprdis;
      TextView textViewTprdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTprdis == null) {
        break missingId;
      }

      id = R.id.text_view_tvam;
      TextView textViewTvam = ViewBindings.findChildViewById(rootView, id);
      if (textViewTvam == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. The arguments must keep the constructor's
      // order, since swapping two TextView arguments would still compile.
      return new FragmentInvoiceDialogPricesBinding((LinearLayoutCompat) rootView, recyclerBeiList,
          textViewStuffRetrieveError, textViewTbill, textViewTdis, textViewTitleItems,
          textViewTprdis, textViewTvam);
    }
    // Yields a name such as "ir.tordarex.tsp:id/text_view_tvam" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind or inflate are not forced to handle a layout
    // that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
