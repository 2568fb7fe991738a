/*
 * Holds typed references to the views of the draft-invoice item layout. That layout is a card with
 * delete, pin and buyer-data buttons, a description layout and five text views. Both inflate
 * methods build the view from the layout resource and pass it to bind. Bind looks up every
 * required child by id and throws for the first one that is absent. An instance only stores these
 * references, and getRoot returns the card that bind received.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemInvoiceInDraftBinding implements ViewBinding {
  /**
   * This is the card that bind was given, and it is the same object as cardItemInvoice because
   * bind fills both from one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonDeleteDraft;

  @NonNull
  public final MaterialButton buttonPinDraft;

  @NonNull
  public final MaterialButton buttonShowBuyerData;

  @NonNull
  public final MaterialCardView cardItemInvoice;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextView textViewDraftDate;

  @NonNull
  public final TextView textViewDraftIdentifier;

  @NonNull
  public final TextView textViewInvoiceTbill;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTypeAndPattern;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a view; no field is ever null.
   */
  private ItemInvoiceInDraftBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonDeleteDraft, @NonNull MaterialButton buttonPinDraft,
      @NonNull MaterialButton buttonShowBuyerData, @NonNull MaterialCardView cardItemInvoice,
      @NonNull LinearLayout layoutDescription, @NonNull TextView textViewDraftDate,
      @NonNull TextView textViewDraftIdentifier, @NonNull TextView textViewInvoiceTbill,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTypeAndPattern) {
    this.rootView = rootView;
    this.buttonDeleteDraft = buttonDeleteDraft;
    this.buttonPinDraft = buttonPinDraft;
    this.buttonShowBuyerData = buttonShowBuyerData;
    this.cardItemInvoice = cardItemInvoice;
    this.layoutDescription = layoutDescription;
    this.textViewDraftDate = textViewDraftDate;
    this.textViewDraftIdentifier = textViewDraftIdentifier;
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
  public static ItemInvoiceInDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not applied and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceInDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // stays false here and is done by addView below. With attachToParent true and a null parent,
    // that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_invoice_in_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceInDraftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_delete_draft;
      // findChildViewById searches the root's descendants, not the root itself.
      Button buttonDeleteDraft = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteDraft == null) {
        break missingId;
      }

      id = R.id.button_pin_draft;
      MaterialButton buttonPinDraft = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinDraft == null) {
        break missingId;
      }

      id = R.id.button_show_buyer_data;
      MaterialButton buttonShowBuyerData = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowBuyerData == null) {
        break missingId;
      }

      // The card is the root view, which a child search would not find, so it is taken by cast. If
      // the root is another ViewGroup type, this throws ClassCastException instead of the
      // named-view error below.
      MaterialCardView cardItemInvoice = (MaterialCardView) rootView;

      id = R.id.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.text_view_draft_date;
      TextView textViewDraftDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDraftDate == null) {
        break missingId;
      }

      id = R.id.text_view_draft_identifier;
      TextView textViewDraftIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (textViewDraftIdentifier == null) {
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

      return new ItemInvoiceInDraftBinding((MaterialCardView) rootView, buttonDeleteDraft,
          buttonPinDraft, buttonShowBuyerData, cardItemInvoice, layoutDescription,
          textViewDraftDate, textViewDraftIdentifier, textViewInvoiceTbill, textViewTitle,
          textViewTypeAndPattern);
    }
    // Reached only through a break, with id still holding the lookup that failed. If
    // button_pin_draft is absent, id is R.id.button_pin_draft, so the message ends with that
    // view's full resource name, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
