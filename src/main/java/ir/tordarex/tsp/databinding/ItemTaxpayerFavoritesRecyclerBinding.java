/*
 * Exposes the views of the item_taxpayer_favorites_recycler layout. Its MaterialCardView root
 * holds edit and remove buttons, a progress bar, a thumbnail card with an image, a description
 * wrapper and three text views. Either inflate overload builds the layout and passes the root to
 * bind, which resolves nine children by id in a fixed order. The holder is built only if every
 * child is found; the first missing id ends the lookups and is reported in a NullPointerException.
 * The public fields are final, so a binding keeps pointing at the views found during bind.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ir.tordarex.tsp.R;

public final class ItemTaxpayerFavoritesRecyclerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonEditFavorItem;

  @NonNull
  public final MaterialButton buttonRemoveFromFavorites;

  /**
   * A card found inside the root card. Both are MaterialCardView, so callers must use this field,
   * not getRoot, to reach the thumbnail.
   */
  @NonNull
  public final MaterialCardView cardViewThumbnail;

  @NonNull
  public final ImageView imageViewFavoriteItem;

  @NonNull
  public final LinearLayoutCompat itemDescriptionWrapper;

  @NonNull
  public final ProgressBar progressButtonRemoveFromFavorites;

  @NonNull
  public final AppCompatTextView textViewStuffFee;

  @NonNull
  public final AppCompatTextView textViewStuffId;

  @NonNull
  public final MaterialTextView textViewStuffName;

  private ItemTaxpayerFavoritesRecyclerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonEditFavorItem,
      @NonNull MaterialButton buttonRemoveFromFavorites,
      @NonNull MaterialCardView cardViewThumbnail, @NonNull ImageView imageViewFavoriteItem,
      @NonNull LinearLayoutCompat itemDescriptionWrapper,
      @NonNull ProgressBar progressButtonRemoveFromFavorites,
      @NonNull AppCompatTextView textViewStuffFee, @NonNull AppCompatTextView textViewStuffId,
      @NonNull MaterialTextView textViewStuffName) {
    this.rootView = rootView;
    this.buttonEditFavorItem = buttonEditFavorItem;
    this.buttonRemoveFromFavorites = buttonRemoveFromFavorites;
    this.cardViewThumbnail = cardViewThumbnail;
    this.imageViewFavoriteItem = imageViewFavoriteItem;
    this.itemDescriptionWrapper = itemDescriptionWrapper;
    this.progressButtonRemoveFromFavorites = progressButtonRemoveFromFavorites;
    this.textViewStuffFee = textViewStuffFee;
    this.textViewStuffId = textViewStuffId;
    this.textViewStuffName = textViewStuffName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so one path serves both values of attachToParent;
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_taxpayer_favorites_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxpayerFavoritesRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if
    // item_description_wrapper is absent, four lookups succeed and id is left at
    // R.id.item_description_wrapper. The remaining four lookups are skipped, and that name appears
    // in the exception.
    missingId: {
      id = R.id.button_edit_favor_item;
      MaterialButton buttonEditFavorItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditFavorItem == null) {
        break missingId;
      }

      id = R.id.button_remove_from_favorites;
      MaterialButton buttonRemoveFromFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveFromFavorites == null) {
        break missingId;
      }

      // This id name also appears in the search item layout. The lookup is confined to this
      // rootView, so only the card inside this item can match.
      id = R.id.card_view_thumbnail;
      MaterialCardView cardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThumbnail == null) {
        break missingId;
      }

      id = R.id.image_view_favorite_item;
      ImageView imageViewFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteItem == null) {
        break missingId;
      }

      id = R.id.item_description_wrapper;
      LinearLayoutCompat itemDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.progress_button_remove_from_favorites;
      // The progress bar is required like every other child; leaving it out of the layout makes
      // bind throw.
      ProgressBar progressButtonRemoveFromFavorites = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonRemoveFromFavorites == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_fee;
      AppCompatTextView textViewStuffFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffFee == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_id;
      AppCompatTextView textViewStuffId = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffId == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_name;
      MaterialTextView textViewStuffName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffName == null) {
        break missingId;
      }

      // Reached only with all nine views non-null. The root must be a MaterialCardView or the cast
      // throws ClassCastException.
      return new ItemTaxpayerFavoritesRecyclerBinding((MaterialCardView) rootView,
          buttonEditFavorItem, buttonRemoveFromFavorites, cardViewThumbnail, imageViewFavoriteItem,
          itemDescriptionWrapper, progressButtonRemoveFromFavorites, textViewStuffFee,
          textViewStuffId, textViewStuffName);
    }
    // The name is resolved only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
