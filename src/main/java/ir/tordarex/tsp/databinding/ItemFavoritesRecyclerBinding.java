/*
 * Binds the item_favorites_recycler layout, a MaterialCardView root holding a MaterialButton and
 * two AppCompatTextView children for an item's ID and name. inflate builds the tree, and bind
 * resolves the button first, then the ID text, then the name text. Callers get either a binding
 * whose three public fields are all non-null or a NullPointerException naming the first child that
 * is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemFavoritesRecyclerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAddToFavorites;

  @NonNull
  public final AppCompatTextView textViewStuffId;

  @NonNull
  public final AppCompatTextView textViewStuffName;

  private ItemFavoritesRecyclerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAddToFavorites, @NonNull AppCompatTextView textViewStuffId,
      @NonNull AppCompatTextView textViewStuffName) {
    this.rootView = rootView;
    this.buttonAddToFavorites = buttonAddToFavorites;
    this.textViewStuffId = textViewStuffId;
    this.textViewStuffName = textViewStuffName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_recycler, parent, false);
    // The inflater was told not to attach, so the attach happens here and parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The button is looked up first, so if the layout lacks both the button and a text view, the
    // button's ID is the one reported.
    missingId: {
      id = R.id.button_add_to_favorites;
      MaterialButton buttonAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToFavorites == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_id;
      AppCompatTextView textViewStuffId = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffId == null) {
        break missingId;
      }

      id = R.id.text_view_stuff_name;
      AppCompatTextView textViewStuffName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStuffName == null) {
        break missingId;
      }

      // This line is reached only after all three lookups returned non-null. The cast throws
      // ClassCastException if the root is not a MaterialCardView.
      return new ItemFavoritesRecyclerBinding((MaterialCardView) rootView, buttonAddToFavorites,
          textViewStuffId, textViewStuffName);
    }
    // For example, a missing text_view_stuff_name leaves id at R.id.text_view_stuff_name, so the
    // message ends with the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
