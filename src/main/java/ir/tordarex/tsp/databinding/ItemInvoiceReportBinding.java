/*
 * Holds typed references to the views of the invoice report item, whose root is a FrameLayout. The
 * root contains an invoice card, label and status-tag cards, a copy-ref-id image, two layouts and
 * seven text views. Inflate builds the view from the layout resource and passes it to bind. Bind
 * checks the thirteen children in a fixed order and throws for the first one it cannot find. Here
 * the invoice card is a child located by id, not the root, so getRoot and cardItemInvoice return
 * different views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemInvoiceReportBinding implements ViewBinding {
  /**
   * A FrameLayout distinct from cardItemInvoice, which lies somewhere beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's descendants, so the layout must give this card the
   * card_item_invoice id below the root.
   */
  @NonNull
  public final MaterialCardView cardItemInvoice;

  @NonNull
  public final MaterialCardView cardViewLabel;

  @NonNull
  public final MaterialCardView cardViewStatusTag;

  @NonNull
  public final AppCompatImageView imageViewCopyRefId;

  @NonNull
  public final ConstraintLayout layoutLabels;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final TextView textViewBill;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInvoiceInsLabel;

  @NonNull
  public final TextView textViewInvoiceStatusTag;

  @NonNull
  public final AppCompatTextView textViewRefId;

  @NonNull
  public final TextView textViewRemainingDaysToExpire;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Private, so only bind creates instances, and it does so only after every one of the thirteen
   * lookups has returned a view.
   */
  private ItemInvoiceReportBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardItemInvoice, @NonNull MaterialCardView cardViewLabel,
      @NonNull MaterialCardView cardViewStatusTag, @NonNull AppCompatImageView imageViewCopyRefId,
      @NonNull ConstraintLayout layoutLabels, @NonNull LinearLayout layoutMainContent,
      @NonNull TextView textViewBill, @NonNull TextView textViewDate,
      @NonNull TextView textViewInvoiceInsLabel, @NonNull TextView textViewInvoiceStatusTag,
      @NonNull AppCompatTextView textViewRefId, @NonNull TextView textViewRemainingDaysToExpire,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.cardItemInvoice = cardItemInvoice;
    this.cardViewLabel = cardViewLabel;
    this.cardViewStatusTag = cardViewStatusTag;
    this.imageViewCopyRefId = imageViewCopyRefId;
    this.layoutLabels = layoutLabels;
    this.layoutMainContent = layoutMainContent;
    this.textViewBill = textViewBill;
    this.textViewDate = textViewDate;
    this.textViewInvoiceInsLabel = textViewInvoiceInsLabel;
    this.textViewInvoiceStatusTag = textViewInvoiceStatusTag;
    this.textViewRefId = textViewRefId;
    this.textViewRemainingDaysToExpire = textViewRemainingDaysToExpire;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the root's XML layout attributes, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to addView below. That
    // addView call throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_invoice_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.card_item_invoice;
      // The search covers the root's descendants but not the root, so a root carrying this id
      // would count as missing.
      MaterialCardView cardItemInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemInvoice == null) {
        break missingId;
      }

      id = R.id.card_view_label;
      MaterialCardView cardViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLabel == null) {
        break missingId;
      }

      id = R.id.card_view_status_tag;
      MaterialCardView cardViewStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStatusTag == null) {
        break missingId;
      }

      id = R.id.image_view_copy_ref_id;
      // The generic lookup result is cast to the declared type on assignment. A view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      AppCompatImageView imageViewCopyRefId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCopyRefId == null) {
        break missingId;
      }

      id = R.id.layout_labels;
      ConstraintLayout layoutLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabels == null) {
        break missingId;
      }

      id = R.id.layout_main_content;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.text_view_bill;
      TextView textViewBill = ViewBindings.findChildViewById(rootView, id);
      if (textViewBill == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_ins_label;
      TextView textViewInvoiceInsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceInsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_status_tag;
      TextView textViewInvoiceStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceStatusTag == null) {
        break missingId;
      }

      id = R.id.text_view_ref_id;
      // Declared as AppCompatTextView, unlike the other text views here, so the view under
      // text_view_ref_id must be of that class or this assignment throws ClassCastException.
      AppCompatTextView textViewRefId = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefId == null) {
        break missingId;
      }

      id = R.id.text_view_remaining_days_to_expire;
      TextView textViewRemainingDaysToExpire = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingDaysToExpire == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a FrameLayout then throws
      // ClassCastException here.
      return new ItemInvoiceReportBinding((FrameLayout) rootView, cardItemInvoice, cardViewLabel,
          cardViewStatusTag, imageViewCopyRefId, layoutLabels, layoutMainContent, textViewBill,
          textViewDate, textViewInvoiceInsLabel, textViewInvoiceStatusTag, textViewRefId,
          textViewRemainingDaysToExpire, textViewStatus);
    }
    // Only a break leads here, and id names the failed lookup. For example, if text_view_date is
    // missing, the message ends with its full resource name, and the five views after it in the
    // order above are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
