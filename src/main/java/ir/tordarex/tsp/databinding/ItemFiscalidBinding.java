/*
 * Binds the item_fiscalid layout, a MaterialCardView root with a selection AppCompatCheckBox, a
 * FrameLayout and an AppCompatTextView for a fiscal ID. inflate builds the tree, and bind looks
 * the three children up below the root in a fixed order. The result has all three public fields
 * set, or bind throws NullPointerException naming the first ID it could not find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemFiscalidBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox checkboxIsSelected;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView textViewFiscalId;

  private ItemFiscalidBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox checkboxIsSelected, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView textViewFiscalId) {
    this.rootView = rootView;
    this.checkboxIsSelected = checkboxIsSelected;
    this.frameLayout = frameLayout;
    this.textViewFiscalId = textViewFiscalId;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiscalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiscalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fiscalid, parent, false);
    if (attachToParent) {
      // The attach happens here rather than inside the inflater, so parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiscalidBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkbox_is_selected;
      AppCompatCheckBox checkboxIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsSelected == null) {
        break missingId;
      }

      // Example: if the checkbox is found but this FrameLayout is not, id is R.id.frameLayout when
      // the block is left, and the text view is never searched for.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.text_view_fiscal_id;
      AppCompatTextView textViewFiscalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiscalId == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemFiscalidBinding((MaterialCardView) rootView, checkboxIsSelected, frameLayout,
          textViewFiscalId);
    }
    // Only a failed lookup reaches this line, so id names the view that was searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
