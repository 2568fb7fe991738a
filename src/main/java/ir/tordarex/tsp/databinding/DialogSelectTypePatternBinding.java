/*
 * Binds the dialog_select_type_pattern layout: a FragmentContainerView and a top bar held as a
 * nested ViewDialogTopbarBinding, under a LinearLayoutCompat root. inflate creates the layout
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * checks the fragment container first and the top bar second, and throws with the first missing
 * resource name.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class DialogSelectTypePatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The container found under the R.id.fragment_container_view id; bind requires it to exist.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  private DialogSelectTypePatternBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ViewDialogTopbarBinding layoutTopbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.layoutTopbar = layoutTopbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTypePatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTypePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_type_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTypePatternBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fragment container is looked up before the top bar; if both are missing, only
    // fragment_container_view is reported.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Wraps the found top bar view after its null check, so layoutTopbar always holds a binding.
      ViewDialogTopbarBinding layoutTopbarBinding = ViewDialogTopbarBinding.bind(layoutTopbar);

      // Assumes a LinearLayoutCompat root; any other root type fails with a ClassCastException
      // here.
      return new DialogSelectTypePatternBinding((LinearLayoutCompat) rootView,
          fragmentContainerView, layoutTopbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
