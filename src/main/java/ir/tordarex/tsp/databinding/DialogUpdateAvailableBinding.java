/*
 * Binds the update-available dialog layout to typed references for its title, description and
 * changelog texts, the don't-show-again checkbox and its two buttons. Both inflate methods end in
 * bind, which looks up every child by id and only then calls the private constructor. Callers get
 * the top-level LinearLayoutCompat through getRoot and wire the public fields directly.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class DialogUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonExecuteUpdate;

  @NonNull
  public final AppCompatTextView buttonNoThanks;

  @NonNull
  public final AppCompatCheckBox checkboxDontShowAgain;

  @NonNull
  public final AppCompatTextView textViewChangelog;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private DialogUpdateAvailableBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonExecuteUpdate, @NonNull AppCompatTextView buttonNoThanks,
      @NonNull AppCompatCheckBox checkboxDontShowAgain,
      @NonNull AppCompatTextView textViewChangelog,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonExecuteUpdate = buttonExecuteUpdate;
    this.buttonNoThanks = buttonNoThanks;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.textViewChangelog = textViewChangelog;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, and bind
    // needs that root. Parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_update_available, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvailableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_execute_update;
      MaterialButton buttonExecuteUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonExecuteUpdate == null) {
        break missingId;
      }

      id = R.id.button_no_thanks;
      AppCompatTextView buttonNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoThanks == null) {
        break missingId;
      }

      id = R.id.checkbox_dont_show_again;
      AppCompatCheckBox checkboxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.text_view_changelog;
      AppCompatTextView textViewChangelog = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangelog == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's LinearLayoutCompat root. Any other type
      // throws ClassCastException here, even after all six lookups succeeded.
      return new DialogUpdateAvailableBinding((LinearLayoutCompat) rootView, buttonExecuteUpdate,
          buttonNoThanks, checkboxDontShowAgain, textViewChangelog, textViewDescription,
          textViewTitle);
    }
    // Id is reassigned before each lookup, so it still names the view that failed. For example, if
    // the checkbox is absent, the first two lookups pass and id is R.id.checkbox_dont_show_again
    // when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
