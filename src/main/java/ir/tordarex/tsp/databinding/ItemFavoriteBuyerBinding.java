/*
 * Binds the item_favorite_buyer layout, a MaterialCardView root with three AppCompatTextView
 * children for a buyer's ID, name and phone. inflate creates the tree, and bind resolves the three
 * children in a fixed order, stopping at the first missing one. A complete lookup yields the
 * binding with all three fields non-null. Otherwise a NullPointerException names the missing view
 * and no binding is made.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemFavoriteBuyerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView textViewBuyerId;

  @NonNull
  public final AppCompatTextView textViewBuyerName;

  @NonNull
  public final AppCompatTextView textViewBuyerPhone;

  private ItemFavoriteBuyerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView textViewBuyerId, @NonNull AppCompatTextView textViewBuyerName,
      @NonNull AppCompatTextView textViewBuyerPhone) {
    this.rootView = rootView;
    this.textViewBuyerId = textViewBuyerId;
    this.textViewBuyerName = textViewBuyerName;
    this.textViewBuyerPhone = textViewBuyerPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_buyer, parent, false);
    // The view is added here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBuyerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the ID it is about to search for before searching, so a break leaves id
    // pointing at exactly the view that was not found.
    missingId: {
      id = R.id.text_view_buyer_id;
      AppCompatTextView textViewBuyerId = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerId == null) {
        break missingId;
      }

      // Example: if text_view_buyer_id is found but text_view_buyer_name is not, the break here
      // leaves id equal to R.id.text_view_buyer_name, and the message names that view even if the
      // phone view is also absent.
      id = R.id.text_view_buyer_name;
      AppCompatTextView textViewBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerName == null) {
        break missingId;
      }

      id = R.id.text_view_buyer_phone;
      AppCompatTextView textViewBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyerPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a MaterialCardView.
      return new ItemFavoriteBuyerBinding((MaterialCardView) rootView, textViewBuyerId,
          textViewBuyerName, textViewBuyerPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
