/*
 * Binds the fragment_favorite_stuffs layout, whose LinearLayoutCompat root holds a swipe-refresh
 * container, a list, a search view inside a card, a barcode button, a skeleton placeholder and a
 * no-result text. inflate turns the layout into views and always goes through bind, which looks up
 * the seven ids one after another and stops at the first that is absent. Only a complete set
 * reaches the private constructor, so code using the public fields never has to check them for
 * null.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class FragmentFavoriteStuffsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeContainer;

  @NonNull
  public final RecyclerView recyclerViewTaxPayerFavorites;

  @NonNull
  public final MaterialButton searchStuffByBarcode;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialCardView searchViewCard;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TextView textViewNoResultFound;

  /**
   * Private so that instances come only from bind, after all seven views have been found.
   */
  private FragmentFavoriteStuffsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwipeRefreshLayout layoutSwipeContainer,
      @NonNull RecyclerView recyclerViewTaxPayerFavorites,
      @NonNull MaterialButton searchStuffByBarcode, @NonNull SearchView searchView,
      @NonNull MaterialCardView searchViewCard, @NonNull SkeletonLinearLayout skeletonLayout,
      @NonNull TextView textViewNoResultFound) {
    this.rootView = rootView;
    this.layoutSwipeContainer = layoutSwipeContainer;
    this.recyclerViewTaxPayerFavorites = recyclerViewTaxPayerFavorites;
    this.searchStuffByBarcode = searchStuffByBarcode;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
    this.skeletonLayout = skeletonLayout;
    this.textViewNoResultFound = textViewNoResultFound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteStuffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteStuffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout parameters without attaching it; attaching is
    // left to the addView call below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_favorite_stuffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteStuffsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and when several ids are missing the earliest one here decides
      // the message, so reordering these blocks changes which name is reported.
      id = R.id.layout_swipe_container;
      SwipeRefreshLayout layoutSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_tax_payer_favorites;
      RecyclerView recyclerViewTaxPayerFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaxPayerFavorites == null) {
        break missingId;
      }

      id = R.id.search_stuff_by_barcode;
      MaterialButton searchStuffByBarcode = ViewBindings.findChildViewById(rootView, id);
      if (searchStuffByBarcode == null) {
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
      // If the view under this id is of another class, the implicit cast on assignment throws
      // ClassCastException rather than the missing-view exception below.
      SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.text_view_no_result_found;
      TextView textViewNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResultFound == null) {
        break missingId;
      }

      return new FragmentFavoriteStuffsBinding((LinearLayoutCompat) rootView, layoutSwipeContainer,
          recyclerViewTaxPayerFavorites, searchStuffByBarcode, searchView, searchViewCard,
          skeletonLayout, textViewNoResultFound);
    }
    // getResourceName yields the full name, such as ir.tordarex.tsp:id/search_view, so the message
    // says which layout entry is absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
