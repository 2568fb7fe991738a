/*
 * Holds typed references to the views of the activity_dynamic_form layout. Either inflate method
 * builds the view tree from that layout and passes its root to bind. bind finds the one required
 * child, layoutForm, and wraps it with the root in a new instance, or throws if that child is
 * absent.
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

import ir.tordarex.tsp.R;

public final class ActivityDynamicFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutForm;

  private ActivityDynamicFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutForm) {
    this.rootView = rootView;
    this.layoutForm = layoutForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout
    // attributes on the root are dropped; use the three-argument form when the host container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when attachToParent is true, and addView below
    // does it instead; a non-null parent still lets the inflater give the root layout parameters
    // that suit it.
    View root = inflater.inflate(R.layout.activity_dynamic_form, parent, false);
    if (attachToParent) {
      // Expects parent to be non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws a
      // ClassCastException here.
      return new ActivityDynamicFormBinding((LinearLayout) rootView, layoutForm);
    }
    // id still holds the lookup that failed, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
