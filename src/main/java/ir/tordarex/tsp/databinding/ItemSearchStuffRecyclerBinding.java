/*
 * Gives typed access to the item_search_stuff_recycler layout: an add-to-list button, a thumbnail
 * card, an image and a name text view under a ConstraintLayout root. inflate builds the layout and
 * hands the root to bind, which resolves the four children in declaration order and fails on the
 * first one it cannot find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemSearchStuffRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddToList;

  @NonNull
  public final MaterialCardView cardViewThumbnail;

  @NonNull
  public final ImageView imageViewGoodItem;

  @NonNull
  public final TextView textViewStuffName;

  private ItemSearchStuffRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddToList, @NonNull MaterialCardView cardViewThumbnail,
      @NonNull ImageView imageViewGoodItem, @NonNull TextView textViewStuffName) {
    this.rootView = rootView;
    this.buttonAddToList = buttonAddToList;
    this.cardViewThumbnail = cardViewThumbnail;
    this.imageViewGoodItem = imageViewGoodItem;
    this.textViewStuffName = textViewStuffName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStuffRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment, so the caller must add
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStuffRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_stuff_recycler, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStuffRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a null result leaves id at that view. For example, if
    // card_view_thumbnail is absent, the button lookup has already succeeded, id equals
    // R.id.card_view_thumbnail, and the image and name lookups never run.
    missingId: {
      id = R.id.button_add_to_list;
      MaterialButton buttonAddToList = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToList == null) {
        break missingId;
      }

      id = R.id.card_view_thumbnail;
      MaterialCardView cardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThumbnail == null) {
        break missingId;
      }

      id = R.id.image_view_good_item;
      ImageView imageViewGoodItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoodItem == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_name;
      TextView textViewStuffName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemSearchStuffRecyclerBinding((ConstraintLayout) rootView, buttonAddToList,
          cardViewThumbnail, imageViewGoodItem, textViewStuffName);
    }
    // getResourceName turns the int id into its resource name, so the exception text names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
