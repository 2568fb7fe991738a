/*
 * Holds typed references to the views of the item_payment layout: an amount field, a check image,
 * an action frame and two text views. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order, casts the root to
 * LinearLayoutCompat and stores everything in final fields. If a child is absent, bind stops at
 * the first missing one and throws a NullPointerException that names it.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TSPCommaSeparatedEditText editTextAmount;

  @NonNull
  public final AppCompatImageView imageViewCheck;

  @NonNull
  public final FrameLayout layoutPaymentAction;

  @NonNull
  public final TextView textViewPaymentDescription;

  @NonNull
  public final TextView textViewTitle;

  private ItemPaymentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TSPCommaSeparatedEditText editTextAmount,
      @NonNull AppCompatImageView imageViewCheck, @NonNull FrameLayout layoutPaymentAction,
      @NonNull TextView textViewPaymentDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextAmount = editTextAmount;
    this.imageViewCheck = imageViewCheck;
    this.layoutPaymentAction = layoutPaymentAction;
    this.textViewPaymentDescription = textViewPaymentDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // has none until it is added somewhere; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent with false still lets it build layout
    // params for that parent, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to one shared error path. Because id is
    // reassigned before every lookup, it holds the id of the first missing view when the break
    // happens.
    missingId: {
      id = R.id.edit_text_amount;
      TSPCommaSeparatedEditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.image_view_check;
      AppCompatImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.layout_payment_action;
      FrameLayout layoutPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentAction == null) {
        break missingId;
      }

      id = R.id.text_view_payment_description;
      TextView textViewPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemPaymentBinding((LinearLayoutCompat) rootView, editTextAmount, imageViewCheck,
          layoutPaymentAction, textViewPaymentDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
