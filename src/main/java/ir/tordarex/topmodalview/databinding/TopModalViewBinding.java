/*
 * Binds the top modal layout's views to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each required child by ID and builds the binding only when every one is found. The root
 * serves as both getRoot and layoutTopModal, so those two refer to the same ConstraintLayout.
 */
package ir.tordarex.topmodalview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.topmodalview.R;

/**
 * A view binding class for the layout resource {@code top_modal_view.xml}.
 */
public final class TopModalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CardView cardViewShadow;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutTopModal;

  @NonNull
  public final View viewScrim;

  private TopModalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull CardView cardViewShadow,
      @NonNull LinearLayout layoutContainer, @NonNull ConstraintLayout layoutTopModal,
      @NonNull View viewScrim) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewShadow = cardViewShadow;
    this.layoutContainer = layoutContainer;
    this.layoutTopModal = layoutTopModal;
    this.viewScrim = viewScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout parameters.
    // Attaching, when requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.top_modal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopModalViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found and skips the remaining lookups.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_shadow;
      CardView cardViewShadow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewShadow == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-ID error.
      ConstraintLayout layoutTopModal = (ConstraintLayout) rootView;

      id = R.id.view_scrim;
      View viewScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewScrim == null) {
        break missingId;
      }

      return new TopModalViewBinding((ConstraintLayout) rootView, cardView, cardViewShadow,
          layoutContainer, layoutTopModal, viewScrim);
    }
    // Turns the recorded ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
