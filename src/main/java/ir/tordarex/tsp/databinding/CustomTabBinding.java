/*
 * Holds a typed reference to the single required button of the custom_tab layout, beside the
 * LinearLayout root. Both inflate methods build the view tree and pass its root to bind. bind
 * returns an instance only when the child with id tab_title is found, and throws otherwise.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton tabTitle;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the root are not turned into layout parameters; use
    // the three-argument form when the tab's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      // attachToParent must not be true with a null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tab_title;
      // The found view is cast to MaterialButton on assignment; a different class under tab_title
      // throws a ClassCastException.
      MaterialButton tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root of custom_tab must be a LinearLayout for this cast to succeed.
      return new CustomTabBinding((LinearLayout) rootView, tabTitle);
    }
    // The message names tab_title, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
