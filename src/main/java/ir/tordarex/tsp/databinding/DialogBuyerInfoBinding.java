/*
 * Binds the dialog_buyer_info layout: a LinearLayout root holding a StripedTableLayout, the
 * TableRow tableRowBid and seven TextViews. inflate creates the view tree and hands it to bind.
 * bind resolves all nine children by ID in a fixed order and either returns a binding with every
 * field set or throws a NullPointerException naming the first ID it could not find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.StripedTableLayout;

public final class DialogBuyerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StripedTableLayout stripedTableLayout;

  /**
   * The row is bound on its own, apart from textViewLabelBid and textViewBid, so callers get the
   * TableRow object itself and not only the text views.
   */
  @NonNull
  public final TableRow tableRowBid;

  @NonNull
  public final TextView textViewBbc;

  @NonNull
  public final TextView textViewBid;

  @NonNull
  public final TextView textViewBpc;

  @NonNull
  public final TextView textViewBuyerName;

  @NonNull
  public final TextView textViewLabelBid;

  @NonNull
  public final TextView textViewTinb;

  @NonNull
  public final TextView textViewTob;

  private DialogBuyerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull StripedTableLayout stripedTableLayout, @NonNull TableRow tableRowBid,
      @NonNull TextView textViewBbc, @NonNull TextView textViewBid, @NonNull TextView textViewBpc,
      @NonNull TextView textViewBuyerName, @NonNull TextView textViewLabelBid,
      @NonNull TextView textViewTinb, @NonNull TextView textViewTob) {
    this.rootView = rootView;
    this.stripedTableLayout = stripedTableLayout;
    this.tableRowBid = tableRowBid;
    this.textViewBbc = textViewBbc;
    this.textViewBid = textViewBid;
    this.textViewBpc = textViewBpc;
    this.textViewBuyerName = textViewBuyerName;
    this.textViewLabelBid = textViewLabelBid;
    this.textViewTinb = textViewTinb;
    this.textViewTob = textViewTob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogBuyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent is forced to false here and honoured
    // by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buyer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyerInfoBinding bind(@NonNull View rootView) {
    int id;
    // The search order is striped_table_layout, table_row_bid, then the text views from
    // text_view_bbc to text_view_tob. If text_view_bpc is missing, for example, the loop breaks
    // there, id names it, and text_view_buyer_name onward are never searched.
    missingId: {
      id = R.id.striped_table_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast by generic inference to the declared type, so a view with the right ID but a
      // different class fails here with a ClassCastException instead of the missing-ID error.
      StripedTableLayout stripedTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripedTableLayout == null) {
        break missingId;
      }

      id = R.id.table_row_bid;
      TableRow tableRowBid = ViewBindings.findChildViewById(rootView, id);
      if (tableRowBid == null) {
        break missingId;
      }

      id = R.id.text_view_bbc;
      TextView textViewBbc = ViewBindings.findChildViewById(rootView, id);
      if (textViewBbc == null) {
        break missingId;
      }

      id = R.id.text_view_bid;
      TextView textViewBid = ViewBindings.findChildViewById(rootView, id);
      if (textViewBid == null) {
        break missingId;
      }

      id = R.id.text_view_bpc;
      TextView textViewBpc = ViewBindings.findChildViewById(rootView, id);
      if (textViewBpc == null) {
        break missingId;
      }

      id = R.id.text_view_buyer_name;
      TextView textViewBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerName == null) {
        break missingId;
      }

      id = R.id.text_view_label_bid;
      TextView textViewLabelBid = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelBid == null) {
        break missingId;
      }

      id = R.id.text_view_tinb;
      TextView textViewTinb = ViewBindings.findChildViewById(rootView, id);
      if (textViewTinb == null) {
        break missingId;
      }

      id = R.id.text_view_tob;
      TextView textViewTob = ViewBindings.findChildViewById(rootView, id);
      if (textViewTob == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed, so a root of another type
      // passes every check and then fails here with a ClassCastException.
      return new DialogBuyerInfoBinding((LinearLayout) rootView, stripedTableLayout, tableRowBid,
          textViewBbc, textViewBid, textViewBpc, textViewBuyerName, textViewLabelBid, textViewTinb,
          textViewTob);
    }
    // Only reached by a break, when id still holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
