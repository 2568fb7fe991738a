/*
 * Binds the dialog_search_stuff layout to typed fields: a nested top bar binding, a SearchView
 * with its MaterialCardView, a RecyclerView, a SkeletonLinearLayout, and a no-result TextView
 * under a LinearLayout root. inflate always yields the layout root, attaching it to the parent
 * only through addView, and then hands it to bind. bind resolves the six children in the same
 * order as DialogSearchBuyerBinding and differs from it only in the expected root type. A missing
 * child stops bind at that point and raises a NullPointerException carrying its resource name.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * The constructor is private, so bind is the only way to obtain a fully populated instance.
 */
public final class DialogSearchStuffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included top bar; its own views are reached through it rather than through
   * this class.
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

  private DialogSearchStuffBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchStuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent with a null parent
    // throws at addView before bind runs.
    View root = inflater.inflate(R.layout.dialog_search_stuff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchStuffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set.
    // For example, a layout without search_view_card stops at the fourth lookup and reports that
    // id.
    missingId: {
      id = R.id.layout_topbar;
      // The top bar include is found as a plain View; its typed access comes from the nested
      // binding created next.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the top bar binding is built from a view that is
      // present; its exceptions are not turned into the missing-id error.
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

      // Expects a LinearLayout root; another root type makes this cast throw a ClassCastException.
      return new DialogSearchStuffBinding((LinearLayout) rootView, layoutTopbarBinding,
          recyclerViewDialogFavors, searchView, searchViewCard, skeletonLayout,
          textViewNoResultFound);
    }
    // Only a break reaches here; the numeric id is mapped to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
