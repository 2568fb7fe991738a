/*
 * Gives direct, typed access to the 28 child views of the fragment_invoice_dialog_base_info layout
 * and to its LinearLayoutCompat root: five buttons, a card, three image views, four table rows and
 * fifteen text views. inflate creates the layout from the resource and passes the new root to
 * bind. bind can also be called alone on a view tree that already exists. bind finds each child by
 * id in a fixed order and hands all of them, with the root, to the private constructor. If any
 * child is absent, it throws a NullPointerException naming the first missing id. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

/**
 * Implements ViewBinding, whose only method is getRoot; every other view is reached through the
 * public final fields below.
 */
public final class FragmentInvoiceDialogBaseInfoBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts its argument to LinearLayoutCompat before it gets here,
   * so a root of any other class fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The five action buttons are only exposed here; any click handling has to be attached by
   * whoever holds the binding.
   */
  @NonNull
  public final MaterialButton buttonCancelInvoice;

  @NonNull
  public final MaterialButton buttonEditInvoice;

  @NonNull
  public final MaterialButton buttonPrintInvoice;

  @NonNull
  public final MaterialButton buttonRepeatInvoice;

  @NonNull
  public final MaterialButton buttonReturnFromSale;

  @NonNull
  public final MaterialCardView cardViewValidationTag;

  /**
   * These three image views share name parts with the Irtaxid, RefId and TaxId text fields, but
   * this class keeps no link between them; callers wire any behaviour themselves.
   */
  @NonNull
  public final AppCompatImageView imageViewCopyIrtaxid;

  @NonNull
  public final AppCompatImageView imageViewCopyRefId;

  @NonNull
  public final AppCompatImageView imageViewCopyTaxId;

  /**
   * The rows are held as views of their own, so a caller can act on a whole row, for example its
   * visibility, rather than on a single text field.
   */
  @NonNull
  public final TableRow tableRowBuyerNameWrap;

  @NonNull
  public final TableRow tableRowBuyerPhoneWrap;

  @NonNull
  public final TableRow tableRowExpiryDateWrap;

  @NonNull
  public final TableRow tableRowIrtaxidWrap;

  /**
   * Like every field here, these text views are non-null once bind returns, because bind throws
   * instead of ever passing a null to the constructor.
   */
  @NonNull
  public final TextView textViewBuyerName;

  @NonNull
  public final TextView textViewBuyerPhone;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewExpiryDate;

  @NonNull
  public final TextView textViewFid;

  @NonNull
  public final TextView textViewIcid;

  @NonNull
  public final TextView textViewInp;

  @NonNull
  public final TextView textViewInty;

  @NonNull
  public final TextView textViewIrtaxid;

  @NonNull
  public final TextView textViewRefId;

  @NonNull
  public final TextView textViewSentToIntaAt;

  @NonNull
  public final TextView textViewSetm;

  @NonNull
  public final TextView textViewSource;

  @NonNull
  public final TextView textViewTaxId;

  @NonNull
  public final TextView textViewValidationLabel;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments as given and
   * checks nothing, relying on bind having already rejected nulls.
   */
  private FragmentInvoiceDialogBaseInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonCancelInvoice, @NonNull MaterialButton buttonEditInvoice,
      @NonNull MaterialButton buttonPrintInvoice, @NonNull MaterialButton buttonRepeatInvoice,
      @NonNull MaterialButton buttonReturnFromSale, @NonNull MaterialCardView cardViewValidationTag,
      @NonNull AppCompatImageView imageViewCopyIrtaxid,
      @NonNull AppCompatImageView imageViewCopyRefId,
      @NonNull AppCompatImageView imageViewCopyTaxId, @NonNull TableRow tableRowBuyerNameWrap,
      @NonNull TableRow tableRowBuyerPhoneWrap, @NonNull TableRow tableRowExpiryDateWrap,
      @NonNull TableRow tableRowIrtaxidWrap, @NonNull TextView textViewBuyerName,
      @NonNull TextView textViewBuyerPhone, @NonNull TextView textViewDateTime,
      @NonNull TextView textViewExpiryDate, @NonNull TextView textViewFid,
      @NonNull TextView textViewIcid, @NonNull TextView textViewInp, @NonNull TextView textViewInty,
      @NonNull TextView textViewIrtaxid, @NonNull TextView textViewRefId,
      @NonNull TextView textViewSentToIntaAt, @NonNull TextView textViewSetm,
      @NonNull TextView textViewSource, @NonNull TextView textViewTaxId,
      @NonNull TextView textViewValidationLabel) {
    this.rootView = rootView;
    this.buttonCancelInvoice = buttonCancelInvoice;
    this.buttonEditInvoice = buttonEditInvoice;
    this.buttonPrintInvoice = buttonPrintInvoice;
    this.buttonRepeatInvoice = buttonRepeatInvoice;
    this.buttonReturnFromSale = buttonReturnFromSale;
    this.cardViewValidationTag = cardViewValidationTag;
    this.imageViewCopyIrtaxid = imageViewCopyIrtaxid;
    this.imageViewCopyRefId = imageViewCopyRefId;
    this.imageViewCopyTaxId = imageViewCopyTaxId;
    this.tableRowBuyerNameWrap = tableRowBuyerNameWrap;
    this.tableRowBuyerPhoneWrap = tableRowBuyerPhoneWrap;
    this.tableRowExpiryDateWrap = tableRowExpiryDateWrap;
    this.tableRowIrtaxidWrap = tableRowIrtaxidWrap;
    this.textViewBuyerName = textViewBuyerName;
    this.textViewBuyerPhone = textViewBuyerPhone;
    this.textViewDateTime = textViewDateTime;
    this.textViewExpiryDate = textViewExpiryDate;
    this.textViewFid = textViewFid;
    this.textViewIcid = textViewIcid;
    this.textViewInp = textViewInp;
    this.textViewInty = textViewInty;
    this.textViewIrtaxid = textViewIrtaxid;
    this.textViewRefId = textViewRefId;
    this.textViewSentToIntaAt = textViewSentToIntaAt;
    this.textViewSetm = textViewSetm;
    this.textViewSource = textViewSource;
    this.textViewTaxId = textViewTaxId;
    this.textViewValidationLabel = textViewValidationLabel;
  }

  /**
   * Returns the same view that bind received. The covariant LinearLayoutCompat return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then drops the root's layout_* attributes, and the
   * root stays detached until the caller adds it to a container.
   */
  @NonNull
  public static FragmentInvoiceDialogBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDialogBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout's own root comes back rather than the
    // parent. The parent is still passed so that the root's layout attributes become layout
    // parameters of the parent's type.
    View root = inflater.inflate(R.layout.fragment_invoice_dialog_base_info, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as that tree holds every required id. The
   * lookups run in the order shown, so when several views are missing, only the first one in this
   * sequence is reported.
   */
  @NonNull
  public static FragmentInvoiceDialogBaseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup falls through to the next one. Any null breaks out of the whole
    // block, which skips the return and reaches the throw with id still holding the id that
    // failed.
    missingId: {
      id = R.id.button_cancel_invoice;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast to MaterialButton on assignment, so a view with this id but an unrelated
      // class fails with a ClassCastException rather than a null.
      MaterialButton buttonCancelInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelInvoice == null) {
        break missingId;
      }

      id = R.id.button_edit_invoice;
      MaterialButton buttonEditInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditInvoice == null) {
        break missingId;
      }

      id = R.id.button_print_invoice;
      MaterialButton buttonPrintInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintInvoice == null) {
        break missingId;
      }

      id = R.id.button_repeat_invoice;
      MaterialButton buttonRepeatInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatInvoice == null) {
        break missingId;
      }

      id = R.id.button_return_from_sale;
      MaterialButton buttonReturnFromSale = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnFromSale == null) {
        break missingId;
      }

      id = R.id.card_view_validation_tag;
      MaterialCardView cardViewValidationTag = ViewBindings.findChildViewById(rootView, id);
      if (cardViewValidationTag == null) {
        break missingId;
      }

      id = R.id.image_view_copy_irtaxid;
      AppCompatImageView imageViewCopyIrtaxid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCopyIrtaxid == null) {
        break missingId;
      }

      id = R.id.image_view_copy_ref_id;
      AppCompatImageView imageViewCopyRefId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCopyRefId == null) {
        break missingId;
      }

      id = R.id.image_view_copy_tax_id;
      AppCompatImageView imageViewCopyTaxId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCopyTaxId == null) {
        break missingId;
      }

      id = R.id.table_row_buyer_name_wrap;
      TableRow tableRowBuyerNameWrap = ViewBindings.findChildViewById(rootView, id);
      if (tableRowBuyerNameWrap == null) {
        break missingId;
      }

      id = R.id.table_row_buyer_phone_wrap;
      TableRow tableRowBuyerPhoneWrap = ViewBindings.findChildViewById(rootView, id);
      if (tableRowBuyerPhoneWrap == null) {
        break missingId;
      }

      id = R.id.table_row_expiry_date_wrap;
      TableRow tableRowExpiryDateWrap = ViewBindings.findChildViewById(rootView, id);
      if (tableRowExpiryDateWrap == null) {
        break missingId;
      }

      id = R.id.table_row_irtaxid_wrap;
      TableRow tableRowIrtaxidWrap = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIrtaxidWrap == null) {
        break missingId;
      }

      id = R.id.text_view_buyer_name;
      TextView textViewBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerName == null) {
        break missingId;
      }

      id = R.id.text_view_buyer_phone;
      TextView textViewBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerPhone == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_expiry_date;
      TextView textViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_view_fid;
      TextView textViewFid = ViewBindings.findChildViewById(rootView, id);
      if (textViewFid == null) {
        break missingId;
      }

      id = R.id.text_view_icid;
      TextView textViewIcid = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcid == null) {
        break missingId;
      }

      id = R.id.text_view_inp;
      TextView textViewInp = ViewBindings.findChildViewById(rootView, id);
      if (textViewInp == null) {
        break missingId;
      }

      id = R.id.text_view_inty;
      TextView textViewInty = ViewBindings.findChildViewById(rootView, id);
      if (textViewInty == null) {
        break missingId;
      }

      id = R.id.text_view_irtaxid;
      TextView textViewIrtaxid = ViewBindings.findChildViewById(rootView, id);
      if (textViewIrtaxid == null) {
        break missingId;
      }

      id = R.id.text_view_ref_id;
      TextView textViewRefId = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefId == null) {
        break missingId;
      }

      id = R.id.text_view_sent_to_inta_at;
      TextView textViewSentToIntaAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewSentToIntaAt == null) {
        break missingId;
      }

      id = R.id.text_view_setm;
      TextView textViewSetm = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetm == null) {
        break missingId;
      }

      id = R.id.text_view_source;
      TextView textViewSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewSource == null) {
        break missingId;
      }

      id = R.id.text_view_tax_id;
      TextView textViewTaxId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxId == null) {
        break missingId;
      }

      // This is the last of the 28 lookups; getting past it means every child view was found.
      id = R.id.text_view_validation_label;
      TextView textViewValidationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewValidationLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayoutCompat. The arguments must
      // follow the constructor's order, and since many parameters share a type, swapping two of
      // them would still compile but bind the wrong view.
      return new FragmentInvoiceDialogBaseInfoBinding((LinearLayoutCompat) rootView,
          buttonCancelInvoice, buttonEditInvoice, buttonPrintInvoice, buttonRepeatInvoice,
          buttonReturnFromSale, cardViewValidationTag, imageViewCopyIrtaxid, imageViewCopyRefId,
          imageViewCopyTaxId, tableRowBuyerNameWrap, tableRowBuyerPhoneWrap, tableRowExpiryDateWrap,
          tableRowIrtaxidWrap, textViewBuyerName, textViewBuyerPhone, textViewDateTime,
          textViewExpiryDate, textViewFid, textViewIcid, textViewInp, textViewInty, textViewIrtaxid,
          textViewRefId, textViewSentToIntaAt, textViewSetm, textViewSource, textViewTaxId,
          textViewValidationLabel);
    }
    // Gives the full resource name, for example "ir.tordarex.tsp:id/button_edit_invoice" when
    // that button was the first not found. This local may share the label's name because Java
    // keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name. The
    // exception is unchecked, so nothing forces callers of bind or inflate to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
