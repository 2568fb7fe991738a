/*
 * Binds the fragment_favorite_stuffs_management layout, which carries the same kinds of views as
 * fragment_favorite_stuffs but with recycler_view_dialog_favors as its list. inflate produces the
 * view tree and hands its root to bind; bind resolves the seven ids in order and, only if all are
 * present, builds the binding through the private constructor. The first id that cannot be found
 * ends the lookups and becomes the name in the thrown exception.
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

public final class FragmentFavoriteStuffsManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeContainer;

  @NonNull
  public final RecyclerView recyclerViewDialogFavors;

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
   * Reached only from bind, so each field is set to a view that was actually found under the root.
   */
  private FragmentFavoriteStuffsManagementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwipeRefreshLayout layoutSwipeContainer,
      @NonNull RecyclerView recyclerViewDialogFavors,
      @NonNull MaterialButton searchStuffByBarcode, @NonNull SearchView searchView,
      @NonNull MaterialCardView searchViewCard, @NonNull SkeletonLinearLayout skeletonLayout,
      @NonNull TextView textViewNoResultFound) {
    this.rootView = rootView;
    this.layoutSwipeContainer = layoutSwipeContainer;
    this.recyclerViewDialogFavors = recyclerViewDialogFavors;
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
  public static FragmentFavoriteStuffsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching: the returned root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteStuffsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout parameters; the conditional addView then attaches it, and fails if attachToParent is
    // true with a null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_stuffs_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteStuffsManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id still holding
    // the lookup that failed; for example, if only search_view_card is absent, the message ends
    // with id/search_view_card.
    missingId: {
      id = R.id.layout_swipe_container;
      SwipeRefreshLayout layoutSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeContainer == null) {
        break missingId;
      }

      // The only id that differs from fragment_favorite_stuffs; the other six share names with
      // that layout and resolve within whichever root is passed in.
      id = R.id.recycler_view_dialog_favors;
      RecyclerView recyclerViewDialogFavors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialogFavors == null) {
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
      SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.text_view_no_result_found;
      TextView textViewNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResultFound == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with any other root type fails here
      // with ClassCastException.
      return new FragmentFavoriteStuffsManagementBinding((LinearLayoutCompat) rootView,
          layoutSwipeContainer, recyclerViewDialogFavors, searchStuffByBarcode, searchView,
          searchViewCard, skeletonLayout, textViewNoResultFound);
    }
    // The full resource name built from id makes the failing view identifiable before the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
