/*
 * Holds typed references to the views of the temporary-invoice item layout. That layout is a card
 * with a remove button, a progress bar, a description layout and four text views. Both inflate
 * methods hand the new view to bind, which looks up each child by id in a fixed order and throws
 * naming the first one missing. An instance only keeps the references, and getRoot returns the
 * card bind received.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemInvoiceInTemporaryBinding implements ViewBinding {
  /**
   * The same object as cardItemInvoice, because bind casts the one root view for both fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonRemoveTemporaryInvoice;

  @NonNull
  public final MaterialCardView cardItemInvoice;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final ProgressBar progressButtonRemoveTemporaryInvoice;

  @NonNull
  public final TextView textViewDraftDate;

  @NonNull
  public final TextView textViewInvoiceTbill;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTypeAndPattern;

  /**
   * Private, so only bind creates instances, and it does so only after all seven lookups succeed;
   * no field is null.
   */
  private ItemInvoiceInTemporaryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonRemoveTemporaryInvoice,
      @NonNull MaterialCardView cardItemInvoice, @NonNull LinearLayout layoutDescription,
      @NonNull ProgressBar progressButtonRemoveTemporaryInvoice, @NonNull TextView textViewDraftDate,
      @NonNull TextView textViewInvoiceTbill, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTypeAndPattern) {
    this.rootView = rootView;
    this.buttonRemoveTemporaryInvoice = buttonRemoveTemporaryInvoice;
    this.cardItemInvoice = cardItemInvoice;
    this.layoutDescription = layoutDescription;
    this.progressButtonRemoveTemporaryInvoice = progressButtonRemoveTemporaryInvoice;
    this.textViewDraftDate = textViewDraftDate;
    this.textViewInvoiceTbill = textViewInvoiceTbill;
    this.textViewTitle = textViewTitle;
    this.textViewTypeAndPattern = textViewTypeAndPattern;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceInTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceInTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is done by the
    // addView below. Asking to attach with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_invoice_in_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceInTemporaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_remove_temporary_invoice;
      // The lookup searches below the root, never the root itself.
      MaterialButton buttonRemoveTemporaryInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveTemporaryInvoice == null) {
        break missingId;
      }

      // The card is the root, so it cannot be found by a child search and is cast instead. A root
      // of another ViewGroup type throws ClassCastException here, once the remove button has been
      // found.
      MaterialCardView cardItemInvoice = (MaterialCardView) rootView;

      id = R.id.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.progress_button_remove_temporary_invoice;
      ProgressBar progressButtonRemoveTemporaryInvoice = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonRemoveTemporaryInvoice == null) {
        break missingId;
      }

      id = R.id.text_view_draft_date;
      TextView textViewDraftDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDraftDate == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_tbill;
      TextView textViewInvoiceTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceTbill == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_type_and_pattern;
      TextView textViewTypeAndPattern = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeAndPattern == null) {
        break missingId;
      }

      return new ItemInvoiceInTemporaryBinding((MaterialCardView) rootView,
          buttonRemoveTemporaryInvoice, cardItemInvoice, layoutDescription,
          progressButtonRemoveTemporaryInvoice, textViewDraftDate, textViewInvoiceTbill, textViewTitle,
          textViewTypeAndPattern);
    }
    // Only reached when a lookup failed. For example, without
    // progress_button_remove_temporary_invoice, id keeps that value, the message ends with its
    // full resource name, and the three text views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
