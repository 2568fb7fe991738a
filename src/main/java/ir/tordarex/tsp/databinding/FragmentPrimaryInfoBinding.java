/*
 * Binds the R.layout.fragment_primary_info layout to typed final fields: a LinearLayout root with
 * a ScrollView, a FrameLayout, a buyer input with its input layout, two checked text views and a
 * button. inflate inflates the layout and passes the root to bind. bind resolves the seven
 * children by id, stops at the first missing one and reports its resource name in a
 * NullPointerException.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

/**
 * Only bind constructs instances, so every public field refers to a view that was found in the
 * inflated tree.
 */
public final class FragmentPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonShowInvoiceSummary;

  @NonNull
  public final AppCompatEditText editTextBuyer;

  /**
   * The FrameLayout named layout_forminator in the layout. bind only requires that it exists; this
   * class never fills it.
   */
  @NonNull
  public final FrameLayout layoutForminator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyer;

  @NonNull
  public final AppCompatCheckedTextView textViewTbill;

  @NonNull
  public final AppCompatCheckedTextView textViewTvam;

  /**
   * Private and does no checks of its own; bind runs every null check before calling it.
   */
  private FragmentPrimaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonShowInvoiceSummary,
      @NonNull AppCompatEditText editTextBuyer,
      @NonNull FrameLayout layoutForminator,
      @NonNull ScrollView scrollView,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyer,
      @NonNull AppCompatCheckedTextView textViewTbill,
      @NonNull AppCompatCheckedTextView textViewTvam) {
    this.rootView = rootView;
    this.buttonShowInvoiceSummary = buttonShowInvoiceSummary;
    this.editTextBuyer = editTextBuyer;
    this.layoutForminator = layoutForminator;
    this.scrollView = scrollView;
    this.textInputLayoutBuyer = textInputLayoutBuyer;
    this.textViewTbill = textViewTbill;
    this.textViewTvam = textViewTvam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root are not applied as LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, since attachToRoot is false. Attaching happens
    // in the addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimaryInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the throw below can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.button_show_invoice_summary;
      MaterialButton buttonShowInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.edit_text_buyer;
      AppCompatEditText editTextBuyer = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuyer == null) {
        break missingId;
      }

      id = R.id.layout_forminator;
      FrameLayout layoutForminator = ViewBindings.findChildViewById(rootView, id);
      if (layoutForminator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Found like any other descendant. The root must be a LinearLayout, so this ScrollView is
      // nested inside it.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_buyer;
      TSPCustomTextInputLayout textInputLayoutBuyer = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyer == null) {
        break missingId;
      }

      id = R.id.text_view_tbill;
      AppCompatCheckedTextView textViewTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTbill == null) {
        break missingId;
      }

      id = R.id.text_view_tvam;
      AppCompatCheckedTextView textViewTvam = ViewBindings.findChildViewById(rootView, id);
      if (textViewTvam == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups. A root that is not a
      // LinearLayout therefore fails with ClassCastException only when every child was found.
      return new FragmentPrimaryInfoBinding((LinearLayout) rootView, buttonShowInvoiceSummary,
          editTextBuyer, layoutForminator, scrollView, textInputLayoutBuyer, textViewTbill,
          textViewTvam);
    }
    // Only the first missing id in lookup order is reported. For example, if both the button and
    // the buyer input are missing, the message names button_show_invoice_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
