/*
 * Binds the cart list screen to typed references for its category chip and goods RecyclerViews,
 * the search card and SearchView, a skeleton loading layout and the empty-cart and empty-list
 * states. It also covers the four buttons for adding stuff or going to the filling action, and a
 * divider. Both inflate paths funnel into bind, which resolves fifteen children by id in a fixed
 * order and throws on the first absent one. Only after all succeed does it call the private
 * constructor, so a returned binding always has every field set. GetRoot exposes the LinearLayout
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import ir.tordarex.tsp.R;

public final class FragmentCartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAddMoreStuffManual;

  @NonNull
  public final MaterialButton buttonAddMoreStuffQrCamera;

  @NonNull
  public final MaterialButton buttonAddMoreStuffQrReader;

  @NonNull
  public final MaterialButton buttonGotoCartFillingAction;

  @NonNull
  public final LinearLayout layoutAddMoreStuff;

  @NonNull
  public final ConstraintLayout layoutEmptyCart;

  @NonNull
  public final ConstraintLayout layoutHorizontalCategoriesWrap;

  @NonNull
  public final RecyclerView recyclerHorizontalCategoryChips;

  @NonNull
  public final RecyclerView recyclerViewGoodsList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialCardView searchViewCard;

  @NonNull
  public final SkeletonLinearLayout skeletonLayout;

  @NonNull
  public final TextView textViewEmptyList;

  @NonNull
  public final TextView textViewNoCategorizedItemsAvailable;

  /**
   * The divider keeps the field name view, taken from its id R.id.view.
   */
  @NonNull
  public final MaterialDivider view;

  /**
   * Argument order must match the call in bind. Four MaterialButtons, two ConstraintLayouts, two
   * RecyclerViews and two TextViews share types, so swapping any pair would still compile but bind
   * the wrong views.
   */
  private FragmentCartListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAddMoreStuffManual,
      @NonNull MaterialButton buttonAddMoreStuffQrCamera,
      @NonNull MaterialButton buttonAddMoreStuffQrReader,
      @NonNull MaterialButton buttonGotoCartFillingAction,
      @NonNull LinearLayout layoutAddMoreStuff, @NonNull ConstraintLayout layoutEmptyCart,
      @NonNull ConstraintLayout layoutHorizontalCategoriesWrap,
      @NonNull RecyclerView recyclerHorizontalCategoryChips,
      @NonNull RecyclerView recyclerViewGoodsList, @NonNull SearchView searchView,
      @NonNull MaterialCardView searchViewCard, @NonNull SkeletonLinearLayout skeletonLayout,
      @NonNull TextView textViewEmptyList,
      @NonNull TextView textViewNoCategorizedItemsAvailable, @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.buttonAddMoreStuffManual = buttonAddMoreStuffManual;
    this.buttonAddMoreStuffQrCamera = buttonAddMoreStuffQrCamera;
    this.buttonAddMoreStuffQrReader = buttonAddMoreStuffQrReader;
    this.buttonGotoCartFillingAction = buttonGotoCartFillingAction;
    this.layoutAddMoreStuff = layoutAddMoreStuff;
    this.layoutEmptyCart = layoutEmptyCart;
    this.layoutHorizontalCategoriesWrap = layoutHorizontalCategoriesWrap;
    this.recyclerHorizontalCategoryChips = recyclerHorizontalCategoryChips;
    this.recyclerViewGoodsList = recyclerViewGoodsList;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
    this.skeletonLayout = skeletonLayout;
    this.textViewEmptyList = textViewEmptyList;
    this.textViewNoCategorizedItemsAvailable = textViewNoCategorizedItemsAvailable;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root, and the caller adds it wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout's own LinearLayout root, which
    // the cast in bind expects. Parent, if non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_cart_list, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every check below breaks to the same exit, so the single throw after the block covers all
    // fifteen lookups.
    missingId: {
      id = R.id.button_add_more_stuff_manual;
      MaterialButton buttonAddMoreStuffManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoreStuffManual == null) {
        break missingId;
      }

      id = R.id.button_add_more_stuff_qr_camera;
      MaterialButton buttonAddMoreStuffQrCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoreStuffQrCamera == null) {
        break missingId;
      }

      id = R.id.button_add_more_stuff_qr_reader;
      MaterialButton buttonAddMoreStuffQrReader = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoreStuffQrReader == null) {
        break missingId;
      }

      id = R.id.button_goto_cart_filling_action;
      MaterialButton buttonGotoCartFillingAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoCartFillingAction == null) {
        break missingId;
      }

      // This lookup searches below rootView, so it can only match a nested LinearLayout with this
      // id, never the root LinearLayout itself.
      id = R.id.layout_add_more_stuff;
      LinearLayout layoutAddMoreStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMoreStuff == null) {
        break missingId;
      }

      id = R.id.layout_empty_cart;
      ConstraintLayout layoutEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCart == null) {
        break missingId;
      }

      id = R.id.layout_horizontal_categories_wrap;
      ConstraintLayout layoutHorizontalCategoriesWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalCategoriesWrap == null) {
        break missingId;
      }

      id = R.id.recycler_horizontal_category_chips;
      RecyclerView recyclerHorizontalCategoryChips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHorizontalCategoryChips == null) {
        break missingId;
      }

      id = R.id.recycler_view_goods_list;
      RecyclerView recyclerViewGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoodsList == null) {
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

      id = R.id.text_view_empty_list;
      TextView textViewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      id = R.id.text_view_no_categorized_items_available;
      TextView textViewNoCategorizedItemsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCategorizedItemsAvailable == null) {
        break missingId;
      }

      id = R.id.view;
      MaterialDivider view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast applies to the view passed in, not to any child, and throws ClassCastException if
      // that view is not a LinearLayout.
      return new FragmentCartListBinding((LinearLayout) rootView, buttonAddMoreStuffManual,
          buttonAddMoreStuffQrCamera, buttonAddMoreStuffQrReader, buttonGotoCartFillingAction,
          layoutAddMoreStuff, layoutEmptyCart, layoutHorizontalCategoriesWrap,
          recyclerHorizontalCategoryChips, recyclerViewGoodsList, searchView, searchViewCard,
          skeletonLayout, textViewEmptyList, textViewNoCategorizedItemsAvailable, view);
    }
    // Example: if only the divider is missing, fourteen lookups pass, the fifteenth leaves id at
    // R.id.view, and the exception message names that resource. When several views are absent,
    // only the earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
