/*
 * Binds the buyer search dialog layout, whose root is a RelativeLayout. It exposes a top bar as a
 * nested binding, a SearchView and its MaterialCardView, a RecyclerView, a SkeletonLinearLayout,
 * and a TextView for the no-result case. Both inflate overloads inflate dialog_search_buyer
 * without attaching and then call bind. bind resolves each child by id in a fixed order and builds
 * the instance only when all six are found; otherwise it throws with the resource name of the
 * first missing id. DialogSearchStuffBinding uses the same child ids, but bind here also requires
 * a RelativeLayout root.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

/**
 * Created only by bind; all fields are final and non-null once construction succeeds.
 */
public final class DialogSearchBuyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested top bar binding built in bind, not the raw included view.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView recyclerViewDialogFavors;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialCardView searchViewCard;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TextView textViewNoResultFound;

  private DialogSearchBuyerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull RecyclerView recyclerViewDialogFavors, @NonNull SearchView searchView,
      @NonNull MaterialCardView searchViewCard, @NonNull SkeletonLinearLayout skeletonLayout,
      @NonNull TextView textViewNoResultFound) {
    this.rootView = rootView;
    this.layoutTopbar = layoutTopbar;
    this.recyclerViewDialogFavors = recyclerViewDialogFavors;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
    this.skeletonLayout = skeletonLayout;
    this.textViewNoResultFound = textViewNoResultFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root. When
    // attachToParent is true, the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_search_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBuyerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The top bar is looked up first, and its nested binding is created before the other lookups.
    // If a later view is missing, that binding is discarded along with everything else found so
    // far.
    missingId: {
      id = R.id.layout_topbar;
      // Taken as a plain View since only the nested binding types it; a null here reports the
      // layout_topbar id.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Wraps the found top bar view so the stored field is a ViewDialogTopbarBinding. Any
      // exception from this call propagates as is.
      ViewDialogTopbarBinding layoutTopbarBinding = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.recycler_view_dialog_favors;
      RecyclerView recyclerViewDialogFavors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialogFavors == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_card;
      MaterialCardView searchViewCard = ViewBindings.findChildViewById(rootView, id);
      if (searchViewCard == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.text_view_no_result_found;
      TextView textViewNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResultFound == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new DialogSearchBuyerBinding((RelativeLayout) rootView, layoutTopbarBinding,
          recyclerViewDialogFavors, searchView, searchViewCard, skeletonLayout,
          textViewNoResultFound);
    }
    // Only reached via break; getResourceName converts the id left in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
