/*
 * Binds the item_invoice_errors_recycler layout, a LinearLayoutCompat root with a
 * MaterialCardView, an AppCompatImageView and three TextView children. inflate builds the tree,
 * and bind resolves the five children one after another in a fixed order, stopping at the first
 * that is absent. All five are required, so a successful bind returns a binding with every public
 * field non-null. Any gap throws NullPointerException naming the ID that was reached.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemInvoiceErrorsRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardViewOriginTag;

  @NonNull
  public final AppCompatImageView imageViewStatusIcon;

  @NonNull
  public final TextView textViewErrorDescription;

  @NonNull
  public final TextView textViewOriginLabel;

  @NonNull
  public final TextView textViewTitleType;

  private ItemInvoiceErrorsRecyclerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardViewOriginTag,
      @NonNull AppCompatImageView imageViewStatusIcon,
      @NonNull TextView textViewErrorDescription, @NonNull TextView textViewOriginLabel,
      @NonNull TextView textViewTitleType) {
    this.rootView = rootView;
    this.cardViewOriginTag = cardViewOriginTag;
    this.imageViewStatusIcon = imageViewStatusIcon;
    this.textViewErrorDescription = textViewErrorDescription;
    this.textViewOriginLabel = textViewOriginLabel;
    this.textViewTitleType = textViewTitleType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceErrorsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceErrorsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_errors_recycler, parent, false);
    // parent must be non-null when attachToParent is true, since the inflater was told not to
    // attach and the view is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceErrorsRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is card, icon, description, origin label, then title. It decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.card_view_origin_tag;
      MaterialCardView cardViewOriginTag = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOriginTag == null) {
        break missingId;
      }

      id = R.id.image_view_status_icon;
      AppCompatImageView imageViewStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusIcon == null) {
        break missingId;
      }

      // textViewErrorDescription, textViewOriginLabel and textViewTitleType share the plain
      // TextView type, so each is told apart only by its ID.
      id = R.id.text_view_error_description;
      TextView textViewErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorDescription == null) {
        break missingId;
      }

      id = R.id.text_view_origin_label;
      TextView textViewOriginLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginLabel == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and text_view_title_type is absent, the break
      // here leaves id at R.id.text_view_title_type, and the message names that ID.
      id = R.id.text_view_title_type;
      TextView textViewTitleType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleType == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException.
      return new ItemInvoiceErrorsRecyclerBinding((LinearLayoutCompat) rootView, cardViewOriginTag,
          imageViewStatusIcon, textViewErrorDescription, textViewOriginLabel, textViewTitleType);
    }
    // getResourceName runs only after a failed lookup, so id here always holds an ID that was
    // searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
