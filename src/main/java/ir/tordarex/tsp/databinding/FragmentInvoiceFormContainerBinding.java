/*
 * Holds typed references to seven required child views of the fragment_invoice_form_container
 * layout, all resolved once when the binding is built. Callers pass a LayoutInflater to an inflate
 * overload, which inflates the layout and passes its root to bind. They can also call bind on a
 * view tree they already hold. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.steppy.SteppyView;
import ir.tordarex.tsp.R;

/**
 * Built only through bind, because the constructor is private.
 */
public final class FragmentInvoiceFormContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPrev;

  @NonNull
  public final LinearLayout layoutContainerContent;

  @NonNull
  public final LinearLayout layoutNavButtons;

  @NonNull
  public final ProgressBar progressLoadingContent;

  @NonNull
  public final FragmentContainerView stepperNavController;

  @NonNull
  public final SteppyView steppy;

  /**
   * Stores references only; bind, its sole caller, has already rejected every null.
   */
  private FragmentInvoiceFormContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonPrev,
      @NonNull LinearLayout layoutContainerContent, @NonNull LinearLayout layoutNavButtons,
      @NonNull ProgressBar progressLoadingContent,
      @NonNull FragmentContainerView stepperNavController, @NonNull SteppyView steppy) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.layoutContainerContent = layoutContainerContent;
    this.layoutNavButtons = layoutNavButtons;
    this.progressLoadingContent = progressLoadingContent;
    this.stepperNavController = stepperNavController;
    this.steppy = steppy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceFormContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentInvoiceFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attachToRoot stays false
    // so the call returns the layout's root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_invoice_form_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceFormContainerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path; with both button_prev and steppy absent, button_prev is reported because it
    // is checked first.
    missingId: {
      id = R.id.button_next;
      // findChildViewById searches the children of rootView, not rootView itself, and the result
      // is cast to the declared type, so a view with this id but another class throws
      // ClassCastException.
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      MaterialButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.layout_container_content;
      LinearLayout layoutContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerContent == null) {
        break missingId;
      }

      id = R.id.layout_nav_buttons;
      LinearLayout layoutNavButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavButtons == null) {
        break missingId;
      }

      id = R.id.progress_loading_content;
      ProgressBar progressLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingContent == null) {
        break missingId;
      }

      id = R.id.stepper_nav_controller;
      FragmentContainerView stepperNavController = ViewBindings.findChildViewById(rootView, id);
      if (stepperNavController == null) {
        break missingId;
      }

      id = R.id.steppy;
      SteppyView steppy = ViewBindings.findChildViewById(rootView, id);
      if (steppy == null) {
        break missingId;
      }

      return new FragmentInvoiceFormContainerBinding((ConstraintLayout) rootView, buttonNext,
          buttonPrev, layoutContainerContent, layoutNavButtons, progressLoadingContent,
          stepperNavController, steppy);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
