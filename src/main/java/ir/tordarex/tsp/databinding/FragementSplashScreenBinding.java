/*
 * Binds the splash screen layout to typed references for its animated Lottie logo, version text, a
 * plain text view, and the retry card with its button. Inflation and binding both run through
 * bind, which checks each child by id before building the instance, so every public field is
 * non-null afterwards. The ConstraintLayout root comes back from getRoot.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class FragementSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRetryOnlineChecker;

  @NonNull
  public final MaterialCardView layoutRetryOnlineChecker;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LottieAnimationView viewAnimatedLogo;

  /**
   * Reached only from bind, after all five views were found.
   */
  private FragementSplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRetryOnlineChecker,
      @NonNull MaterialCardView layoutRetryOnlineChecker, @NonNull TextView textView,
      @NonNull TextView versionText, @NonNull LottieAnimationView viewAnimatedLogo) {
    this.rootView = rootView;
    this.buttonRetryOnlineChecker = buttonRetryOnlineChecker;
    this.layoutRetryOnlineChecker = layoutRetryOnlineChecker;
    this.textView = textView;
    this.versionText = versionText;
    this.viewAnimatedLogo = viewAnimatedLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root view itself, which bind requires. It is added
    // to parent separately below when asked.
    View root = inflater.inflate(R.layout.fragement_splash_screen, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementSplashScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_retry_online_checker;
      MaterialButton buttonRetryOnlineChecker = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryOnlineChecker == null) {
        break missingId;
      }

      id = R.id.layout_retry_online_checker;
      MaterialCardView layoutRetryOnlineChecker = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetryOnlineChecker == null) {
        break missingId;
      }

      // Each lookup searches below rootView only, so a generic id like this one resolves within
      // this layout and not elsewhere in the window.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_animated_logo;
      LottieAnimationView viewAnimatedLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimatedLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must
      // receive this layout's root.
      return new FragementSplashScreenBinding((ConstraintLayout) rootView, buttonRetryOnlineChecker,
          layoutRetryOnlineChecker, textView, versionText, viewAnimatedLogo);
    }
    // Example: with the version text missing, the button, card and textView lookups pass, id is
    // R.id.version_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
