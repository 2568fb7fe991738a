/*
 * Binds the buyers management screen to typed references for its buyer list RecyclerView inside a
 * swipe-refresh container, a search area and a skeleton loading layout. It also covers a no-result
 * message, a second text view and the add-new-buyer button. The inflate methods inflate the layout
 * and hand its root to bind. Bind resolves all nine children by id and throws on the first one
 * absent, so a returned instance always holds every view. The RelativeLayout root is exposed
 * through getRoot.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class FragmentBuyersManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNewBuyer;

  @NonNull
  public final FrameLayout cardSearch;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeContainer;

  @NonNull
  public final RecyclerView recyclerViewBuyersList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialCardView searchViewCard;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TextView textViewNoResultFound;

  @NonNull
  public final AppCompatTextView textViewSelectItemsGoodsList;

  /**
   * Argument order must match the call in bind. Several parameters share a type (two text views,
   * two card-like containers), so a swap would still compile but bind the wrong views.
   */
  private FragmentBuyersManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAddNewBuyer, @NonNull FrameLayout cardSearch,
      @NonNull SwipeRefreshLayout layoutSwipeContainer, @NonNull RecyclerView recyclerViewBuyersList,
      @NonNull SearchView searchView, @NonNull MaterialCardView searchViewCard,
      @NonNull SkeletonLinearLayout skeletonLayout, @NonNull TextView textViewNoResultFound,
      @NonNull AppCompatTextView textViewSelectItemsGoodsList) {
    this.rootView = rootView;
    this.buttonAddNewBuyer = buttonAddNewBuyer;
    this.cardSearch = cardSearch;
    this.layoutSwipeContainer = layoutSwipeContainer;
    this.recyclerViewBuyersList = recyclerViewBuyersList;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
    this.skeletonLayout = skeletonLayout;
    this.textViewNoResultFound = textViewNoResultFound;
    this.textViewSelectItemsGoodsList = textViewSelectItemsGoodsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyersManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is false here so the returned view is the layout root that bind casts.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_buyers_management, parent, false);
    // Calls addView on parent, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyersManagementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block gives every failed check one shared exit past the return, so a single
    // throw reports any missing view.
    missingId: {
      id = R.id.button_add_new_buyer;
      MaterialButton buttonAddNewBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewBuyer == null) {
        break missingId;
      }

      id = R.id.card_search;
      FrameLayout cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.layout_swipe_container;
      SwipeRefreshLayout layoutSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_buyers_list;
      RecyclerView recyclerViewBuyersList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBuyersList == null) {
        break missingId;
      }

      // Ids such as search_view are searched only under this rootView. The same id name in another
      // layout does not clash with this lookup.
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

      id = R.id.text_view_select_items_goods_list;
      AppCompatTextView textViewSelectItemsGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectItemsGoodsList == null) {
        break missingId;
      }

      // RootView must be a RelativeLayout; another root type fails this cast with
      // ClassCastException.
      return new FragmentBuyersManagementBinding((RelativeLayout) rootView, buttonAddNewBuyer,
          cardSearch, layoutSwipeContainer, recyclerViewBuyersList, searchView, searchViewCard,
          skeletonLayout, textViewNoResultFound, textViewSelectItemsGoodsList);
    }
    // Only the first missing view in lookup order is reported. For example, if both the search
    // view and the skeleton layout are absent, four lookups pass, the fifth breaks with id equal
    // to R.id.search_view, and the skeleton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
