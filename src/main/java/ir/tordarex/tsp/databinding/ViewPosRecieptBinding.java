/*
 * Binds the view_pos_reciept layout, a LinearLayout root whose subtree holds two card views, four
 * linear layouts, two table layouts and nine text views, and exposes each of them as a typed final
 * field. Either inflate overload builds the root and passes it to bind, the single place where all
 * seventeen children are resolved. bind looks them up in alphabetical order of their ids and
 * constructs the binding only if every one is present. The first missing id is reported in a
 * NullPointerException, and ids after it are not checked.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ViewPosRecieptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor, like every public view field here. A different view hierarchy
   * needs a fresh call to bind, not a change to this object.
   */
  @NonNull
  public final MaterialCardView cardLayoutBuyerAndSellerDetails;

  @NonNull
  public final MaterialCardView cardLayoutPaymentInfoContainer;

  @NonNull
  public final LinearLayout layoutIcidWrap;

  /**
   * Declared as a TableLayout, unlike the two wrap fields around it, which are LinearLayouts. The
   * view carrying this id must therefore be a TableLayout, or the assignment in bind fails.
   */
  @NonNull
  public final TableLayout layoutInvoiceSummaryContainer;

  @NonNull
  public final LinearLayout layoutTaxIdWrap;

  @NonNull
  public final LinearLayout linearLayoutBuyerAndSellerDetails;

  @NonNull
  public final LinearLayout linearLayoutPaymentInfoContainer;

  @NonNull
  public final TableLayout tableLayoutStuffList;

  @NonNull
  public final TextView textViewGoodsCount;

  @NonNull
  public final TextView textViewInvoiceCreatedAt;

  /**
   * Typed as AppCompatTextView rather than TextView. The view found under this id must be of that
   * class or a subclass, otherwise bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final AppCompatTextView textViewInvoiceIcid;

  @NonNull
  public final AppCompatTextView textViewInvoiceTaxId;

  @NonNull
  public final TextView textViewInvoiceType;

  @NonNull
  public final TextView textViewNameTrade;

  @NonNull
  public final TextView textViewTotalBill;

  @NonNull
  public final TextView textViewTotalDiscount;

  @NonNull
  public final TextView textViewTotalTaxPayed;

  /**
   * Parameters come in the same order as the lookups in bind. Many of them share a type, so
   * swapping two of them would still compile but would store the wrong views in the fields.
   */
  private ViewPosRecieptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardLayoutBuyerAndSellerDetails,
      @NonNull MaterialCardView cardLayoutPaymentInfoContainer,
      @NonNull LinearLayout layoutIcidWrap,
      @NonNull TableLayout layoutInvoiceSummaryContainer, @NonNull LinearLayout layoutTaxIdWrap,
      @NonNull LinearLayout linearLayoutBuyerAndSellerDetails,
      @NonNull LinearLayout linearLayoutPaymentInfoContainer,
      @NonNull TableLayout tableLayoutStuffList, @NonNull TextView textViewGoodsCount,
      @NonNull TextView textViewInvoiceCreatedAt,
      @NonNull AppCompatTextView textViewInvoiceIcid,
      @NonNull AppCompatTextView textViewInvoiceTaxId, @NonNull TextView textViewInvoiceType,
      @NonNull TextView textViewNameTrade, @NonNull TextView textViewTotalBill,
      @NonNull TextView textViewTotalDiscount, @NonNull TextView textViewTotalTaxPayed) {
    this.rootView = rootView;
    this.cardLayoutBuyerAndSellerDetails = cardLayoutBuyerAndSellerDetails;
    this.cardLayoutPaymentInfoContainer = cardLayoutPaymentInfoContainer;
    this.layoutIcidWrap = layoutIcidWrap;
    this.layoutInvoiceSummaryContainer = layoutInvoiceSummaryContainer;
    this.layoutTaxIdWrap = layoutTaxIdWrap;
    this.linearLayoutBuyerAndSellerDetails = linearLayoutBuyerAndSellerDetails;
    this.linearLayoutPaymentInfoContainer = linearLayoutPaymentInfoContainer;
    this.tableLayoutStuffList = tableLayoutStuffList;
    this.textViewGoodsCount = textViewGoodsCount;
    this.textViewInvoiceCreatedAt = textViewInvoiceCreatedAt;
    this.textViewInvoiceIcid = textViewInvoiceIcid;
    this.textViewInvoiceTaxId = textViewInvoiceTaxId;
    this.textViewInvoiceType = textViewInvoiceType;
    this.textViewNameTrade = textViewNameTrade;
    this.textViewTotalBill = textViewTotalBill;
    this.textViewTotalDiscount = textViewTotalDiscount;
    this.textViewTotalTaxPayed = textViewTotalTaxPayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind or produced by inflate, typed as a LinearLayout rather than
    // the plain View the interface declares.
    return rootView;
  }

  @NonNull
  public static ViewPosRecieptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosRecieptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout parameters from parent.
    // Adding it afterwards only when attachToParent is true keeps a null parent usable for
    // detached inflation.
    View root = inflater.inflate(R.layout.view_pos_reciept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosRecieptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_layout_buyer_and_seller_details;
      // id is updated before each search, not after it, so that a break from any null check leaves
      // exactly the failing id behind for the message below.
      MaterialCardView cardLayoutBuyerAndSellerDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutBuyerAndSellerDetails == null) {
        break missingId;
      }

      id = R.id.card_layout_payment_info_container;
      MaterialCardView cardLayoutPaymentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutPaymentInfoContainer == null) {
        break missingId;
      }

      id = R.id.layout_icid_wrap;
      LinearLayout layoutIcidWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcidWrap == null) {
        break missingId;
      }

      id = R.id.layout_invoice_summary_container;
      // The found view is cast to TableLayout when assigned. A view with this id but of another
      // class throws ClassCastException rather than breaking out, so only an absent id produces
      // the missing-view message.
      TableLayout layoutInvoiceSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceSummaryContainer == null) {
        break missingId;
      }

      id = R.id.layout_tax_id_wrap;
      LinearLayout layoutTaxIdWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxIdWrap == null) {
        break missingId;
      }

      id = R.id.linear_layout_buyer_and_seller_details;
      LinearLayout linearLayoutBuyerAndSellerDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBuyerAndSellerDetails == null) {
        break missingId;
      }

      id = R.id.linear_layout_payment_info_container;
      LinearLayout linearLayoutPaymentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaymentInfoContainer == null) {
        break missingId;
      }

      id = R.id.table_layout_stuff_list;
      TableLayout tableLayoutStuffList = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutStuffList == null) {
        break missingId;
      }

      id = R.id.text_view_goods_count;
      TextView textViewGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoodsCount == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_created_at;
      TextView textViewInvoiceCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceCreatedAt == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_icid;
      // This and the next lookup assign to AppCompatTextView, so a plain TextView under these ids
      // fails with ClassCastException here.
      AppCompatTextView textViewInvoiceIcid = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceIcid == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_tax_id;
      AppCompatTextView textViewInvoiceTaxId = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceTaxId == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_type;
      TextView textViewInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceType == null) {
        break missingId;
      }

      id = R.id.text_view_name_trade;
      TextView textViewNameTrade = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTrade == null) {
        break missingId;
      }

      id = R.id.text_view_total_bill;
      TextView textViewTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalBill == null) {
        break missingId;
      }

      id = R.id.text_view_total_discount;
      TextView textViewTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDiscount == null) {
        break missingId;
      }

      id = R.id.text_view_total_tax_payed;
      TextView textViewTotalTaxPayed = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTaxPayed == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is cast to LinearLayout last,
      // so a root of another class fails only after every child has been found.
      return new ViewPosRecieptBinding((LinearLayout) rootView, cardLayoutBuyerAndSellerDetails,
          cardLayoutPaymentInfoContainer, layoutIcidWrap, layoutInvoiceSummaryContainer,
          layoutTaxIdWrap, linearLayoutBuyerAndSellerDetails, linearLayoutPaymentInfoContainer,
          tableLayoutStuffList, textViewGoodsCount, textViewInvoiceCreatedAt, textViewInvoiceIcid,
          textViewInvoiceTaxId, textViewInvoiceType, textViewNameTrade, textViewTotalBill,
          textViewTotalDiscount, textViewTotalTaxPayed);
    }
    // Example: a layout that lacks only text_view_total_discount arrives here with id equal to
    // R.id.text_view_total_discount after fifteen successful lookups, and
    // text_view_total_tax_payed is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package-qualified form, ending in id/ plus the entry name, so
    // the message identifies the view by name rather than by its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
