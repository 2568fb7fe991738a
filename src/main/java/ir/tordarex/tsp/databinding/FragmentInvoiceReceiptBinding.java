/*
 * Gives typed access to 24 required views of the fragment_invoice_receipt layout plus its
 * LinearLayout root. An inflate overload builds the layout from a LayoutInflater and hands the
 * root to bind; callers that already hold the tree call bind directly. bind resolves the ids one
 * by one in field order, stops at the first one absent, and reports that id in a
 * NullPointerException. The binding is constructed only after all 24 lookups succeed, so its
 * public fields are either all set or no instance exists. The fields are final, so a new binding
 * is needed for each newly inflated tree.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.CircleLayout;
import ir.tordarex.tsp.ui.generic.StripedTableLayout;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class FragmentInvoiceReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBackToMainPage;

  /**
   * Declared as AppCompatImageView, not a button class, so bind needs the view with id
   * button_print to be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView buttonPrint;

  @NonNull
  public final MaterialButton buttonSubmitNewInvoice;

  @NonNull
  public final AppCompatImageView imageViewCopyRefId;

  @NonNull
  public final AppCompatImageView imageViewCopyTaxId;

  /**
   * Typed with the app's own CircleLayout; replacing that view with a different class in the
   * layout makes the lookup in bind fail with ClassCastException.
   */
  @NonNull
  public final CircleLayout layoutPrintWrap;

  @NonNull
  public final LinearLayout layoutReceiptMainWrap;

  /**
   * The field holds a FrameLayout, not a LinearLayout, and bind casts the view with id
   * linear_layout_error_occurred to that class.
   */
  @NonNull
  public final FrameLayout linearLayoutErrorOccurred;

  @NonNull
  public final LinearLayout linearLayoutInvoiceResult;

  /**
   * Both container fields are StripedTableLayout, so each lookup in bind expects that class or a
   * subclass.
   */
  @NonNull
  public final StripedTableLayout linearLayoutInvoiceSummaryContainer;

  @NonNull
  public final StripedTableLayout linearLayoutPaymentInfoContainer;

  @NonNull
  public final LinearLayout linearLayoutSendingInvoice;

  @NonNull
  public final TextView textViewGoodsCount;

  /**
   * These two fields are AppCompatTextView, while the other text fields use plain TextView; bind
   * casts to whichever type the field declares.
   */
  @NonNull
  public final AppCompatTextView textViewInvoiceTaxId;

  @NonNull
  public final AppCompatTextView textViewInvoiceTspReferenceId;

  @NonNull
  public final TextView textViewInvoiceType;

  @NonNull
  public final TextView textViewPayerCardNum;

  @NonNull
  public final TextView textViewPaymentTime;

  @NonNull
  public final TextView textViewPaymentTransactionNumber;

  @NonNull
  public final TextView textViewSubmitSucceed;

  @NonNull
  public final TextView textViewTerminalNumber;

  @NonNull
  public final TextView textViewTotalBill;

  @NonNull
  public final TextView textViewTotalDiscount;

  @NonNull
  public final TextView textViewTotalTaxPayed;

  /**
   * The argument order here must match the call at the end of bind, since many parameters share a
   * type and a swap would still compile.
   */
  private FragmentInvoiceReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonBackToMainPage, @NonNull AppCompatImageView buttonPrint,
      @NonNull MaterialButton buttonSubmitNewInvoice,
      @NonNull AppCompatImageView imageViewCopyRefId,
      @NonNull AppCompatImageView imageViewCopyTaxId, @NonNull CircleLayout layoutPrintWrap,
      @NonNull LinearLayout layoutReceiptMainWrap,
      @NonNull FrameLayout linearLayoutErrorOccurred,
      @NonNull LinearLayout linearLayoutInvoiceResult,
      @NonNull StripedTableLayout linearLayoutInvoiceSummaryContainer,
      @NonNull StripedTableLayout linearLayoutPaymentInfoContainer,
      @NonNull LinearLayout linearLayoutSendingInvoice, @NonNull TextView textViewGoodsCount,
      @NonNull AppCompatTextView textViewInvoiceTaxId,
      @NonNull AppCompatTextView textViewInvoiceTspReferenceId,
      @NonNull TextView textViewInvoiceType, @NonNull TextView textViewPayerCardNum,
      @NonNull TextView textViewPaymentTime, @NonNull TextView textViewPaymentTransactionNumber,
      @NonNull TextView textViewSubmitSucceed, @NonNull TextView textViewTerminalNumber,
      @NonNull TextView textViewTotalBill, @NonNull TextView textViewTotalDiscount,
      @NonNull TextView textViewTotalTaxPayed) {
    // Plain assignments of references already checked for null in bind; no view is created or
    // copied here.
    this.rootView = rootView;
    this.buttonBackToMainPage = buttonBackToMainPage;
    this.buttonPrint = buttonPrint;
    this.buttonSubmitNewInvoice = buttonSubmitNewInvoice;
    this.imageViewCopyRefId = imageViewCopyRefId;
    this.imageViewCopyTaxId = imageViewCopyTaxId;
    this.layoutPrintWrap = layoutPrintWrap;
    this.layoutReceiptMainWrap = layoutReceiptMainWrap;
    this.linearLayoutErrorOccurred = linearLayoutErrorOccurred;
    this.linearLayoutInvoiceResult = linearLayoutInvoiceResult;
    this.linearLayoutInvoiceSummaryContainer = linearLayoutInvoiceSummaryContainer;
    this.linearLayoutPaymentInfoContainer = linearLayoutPaymentInfoContainer;
    this.linearLayoutSendingInvoice = linearLayoutSendingInvoice;
    this.textViewGoodsCount = textViewGoodsCount;
    this.textViewInvoiceTaxId = textViewInvoiceTaxId;
    this.textViewInvoiceTspReferenceId = textViewInvoiceTspReferenceId;
    this.textViewInvoiceType = textViewInvoiceType;
    this.textViewPayerCardNum = textViewPayerCardNum;
    this.textViewPaymentTime = textViewPaymentTime;
    this.textViewPaymentTransactionNumber = textViewPaymentTransactionNumber;
    this.textViewSubmitSucceed = textViewSubmitSucceed;
    this.textViewTerminalNumber = textViewTerminalNumber;
    this.textViewTotalBill = textViewTotalBill;
    this.textViewTotalDiscount = textViewTotalDiscount;
    this.textViewTotalTaxPayed = textViewTotalTaxPayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root rather than
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_invoice_receipt, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating, so bind always receives the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceReceiptBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it identifies the first view not found.
    int id;
    // A break from anywhere in this block skips the constructor call and goes straight to the
    // error path below it.
    missingId: {
      id = R.id.button_back_to_main_page;
      // findChildViewById looks only below rootView, not at rootView itself, and returns null when
      // no descendant has the id.
      MaterialButton buttonBackToMainPage = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToMainPage == null) {
        break missingId;
      }

      id = R.id.button_print;
      AppCompatImageView buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.button_submit_new_invoice;
      MaterialButton buttonSubmitNewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitNewInvoice == null) {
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

      id = R.id.layout_print_wrap;
      CircleLayout layoutPrintWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintWrap == null) {
        break missingId;
      }

      id = R.id.layout_receipt_main_wrap;
      LinearLayout layoutReceiptMainWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiptMainWrap == null) {
        break missingId;
      }

      id = R.id.linear_layout_error_occurred;
      FrameLayout linearLayoutErrorOccurred = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutErrorOccurred == null) {
        break missingId;
      }

      id = R.id.linear_layout_invoice_result;
      LinearLayout linearLayoutInvoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvoiceResult == null) {
        break missingId;
      }

      id = R.id.linear_layout_invoice_summary_container;
      // The result is cast to StripedTableLayout on assignment, so a view of another class here
      // throws ClassCastException rather than breaking out.
      StripedTableLayout linearLayoutInvoiceSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvoiceSummaryContainer == null) {
        break missingId;
      }

      id = R.id.linear_layout_payment_info_container;
      StripedTableLayout linearLayoutPaymentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaymentInfoContainer == null) {
        break missingId;
      }

      id = R.id.linear_layout_sending_invoice;
      LinearLayout linearLayoutSendingInvoice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSendingInvoice == null) {
        break missingId;
      }

      id = R.id.text_view_goods_count;
      TextView textViewGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoodsCount == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_tax_id;
      AppCompatTextView textViewInvoiceTaxId = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceTaxId == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_tsp_reference_id;
      // Same cast rule as the tax id view: the view must be an AppCompatTextView.
      AppCompatTextView textViewInvoiceTspReferenceId = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceTspReferenceId == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_type;
      TextView textViewInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceType == null) {
        break missingId;
      }

      id = R.id.text_view_payer_card_num;
      TextView textViewPayerCardNum = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayerCardNum == null) {
        break missingId;
      }

      id = R.id.text_view_payment_time;
      TextView textViewPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentTime == null) {
        break missingId;
      }

      id = R.id.text_view_payment_transaction_number;
      TextView textViewPaymentTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentTransactionNumber == null) {
        break missingId;
      }

      id = R.id.text_view_submit_succeed;
      TextView textViewSubmitSucceed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmitSucceed == null) {
        break missingId;
      }

      id = R.id.text_view_terminal_number;
      TextView textViewTerminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerminalNumber == null) {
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
      // Last of the 24 lookups; if every other view is present but this one is absent, all earlier
      // lookups succeed, then the break here makes the message name text_view_total_tax_payed.
      TextView textViewTotalTaxPayed = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTaxPayed == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new FragmentInvoiceReceiptBinding((LinearLayout) rootView, buttonBackToMainPage,
          buttonPrint, buttonSubmitNewInvoice, imageViewCopyRefId, imageViewCopyTaxId,
          layoutPrintWrap, layoutReceiptMainWrap, linearLayoutErrorOccurred, linearLayoutInvoiceResult,
          linearLayoutInvoiceSummaryContainer, linearLayoutPaymentInfoContainer,
          linearLayoutSendingInvoice, textViewGoodsCount, textViewInvoiceTaxId,
          textViewInvoiceTspReferenceId, textViewInvoiceType, textViewPayerCardNum,
          textViewPaymentTime, textViewPaymentTransactionNumber, textViewSubmitSucceed,
          textViewTerminalNumber, textViewTotalBill, textViewTotalDiscount, textViewTotalTaxPayed);
    }
    // Converts the numeric id to its package:type/entry name; an id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a checked exception, so callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
