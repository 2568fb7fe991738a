/*
 * Holds typed references to the views of the invoice summary good item layout. Its LinearLayout
 * root contains an invoice card, three AppCompatTextView views and four summary text views. Both
 * inflate methods route the new view through bind. Bind looks up each child by id in a fixed order
 * and throws for the first one missing. An instance only stores these references, and getRoot
 * returns the LinearLayout, not the card.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemInvoiceSummaryGoodBinding implements ViewBinding {
  /**
   * A LinearLayout separate from cardItemInvoice, which bind finds among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardItemInvoice;

  /**
   * Declared as AppCompatTextView, as are textView6 and textView7. A view of another class under
   * these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final TextView textViewSummaryGoodItemAm;

  @NonNull
  public final TextView textViewSummaryGoodItemPrdis;

  @NonNull
  public final TextView textViewSummaryGoodItemSstid;

  @NonNull
  public final TextView textViewSummaryGoodItemSstt;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned views.
   */
  private ItemInvoiceSummaryGoodBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardItemInvoice, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull TextView textViewSummaryGoodItemAm, @NonNull TextView textViewSummaryGoodItemPrdis,
      @NonNull TextView textViewSummaryGoodItemSstid, @NonNull TextView textViewSummaryGoodItemSstt) {
    this.rootView = rootView;
    this.cardItemInvoice = cardItemInvoice;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewSummaryGoodItemAm = textViewSummaryGoodItemAm;
    this.textViewSummaryGoodItemPrdis = textViewSummaryGoodItemPrdis;
    this.textViewSummaryGoodItemSstid = textViewSummaryGoodItemSstid;
    this.textViewSummaryGoodItemSstt = textViewSummaryGoodItemSstt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceSummaryGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no layout params, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceSummaryGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching is done by
    // addView below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_invoice_summary_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceSummaryGoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.card_item_invoice;
      // The search looks below the root, so the card must be a descendant with the
      // card_item_invoice id.
      MaterialCardView cardItemInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemInvoice == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view_summary_good_item_am;
      TextView textViewSummaryGoodItemAm = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryGoodItemAm == null) {
        break missingId;
      }

      id = R.id.text_view_summary_good_item_prdis;
      TextView textViewSummaryGoodItemPrdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryGoodItemPrdis == null) {
        break missingId;
      }

      id = R.id.text_view_summary_good_item_sstid;
      TextView textViewSummaryGoodItemSstid = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryGoodItemSstid == null) {
        break missingId;
      }

      id = R.id.text_view_summary_good_item_sstt;
      TextView textViewSummaryGoodItemSstt = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryGoodItemSstt == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemInvoiceSummaryGoodBinding((LinearLayout) rootView, cardItemInvoice, textView4,
          textView6, textView7, textViewSummaryGoodItemAm, textViewSummaryGoodItemPrdis,
          textViewSummaryGoodItemSstid, textViewSummaryGoodItemSstt);
    }
    // Reached only through a break. If text_view_summary_good_item_sstt, the last lookup, is
    // missing, the seven before it were found, id still holds its value, and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
