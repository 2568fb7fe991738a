/*
 * Wraps the root of the step_layout resource in a binding, either by inflating the layout or by
 * taking a view that is already inflated. No child views are looked up, so the binding holds only
 * the root, which must be a LinearLayout or the cast in bind throws ClassCastException.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.tordarex.tsp.R;

public final class StepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StepLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged and leave getRoot returning null, so it is
    // rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StepLayoutBinding((LinearLayout) rootView);
  }
}
