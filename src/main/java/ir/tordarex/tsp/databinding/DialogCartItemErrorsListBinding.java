/*
 * Binds the dialog_cart_item_errors_list layout, whose LinearLayoutCompat root must contain a
 * RecyclerView with ID recycler_errors_list. inflate builds the tree and passes it to bind, which
 * returns a binding holding that list or throws naming the missing ID.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class DialogCartItemErrorsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerErrorsList;

  private DialogCartItemErrorsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerErrorsList) {
    this.rootView = rootView;
    this.recyclerErrorsList = recyclerErrorsList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartItemErrorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartItemErrorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cart_item_errors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartItemErrorsListBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break can only mean that recycler_errors_list was not found
    // under rootView.
    missingId: {
      id = R.id.recycler_errors_list;
      RecyclerView recyclerErrorsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerErrorsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of another class fails here with a
      // ClassCastException.
      return new DialogCartItemErrorsListBinding((LinearLayoutCompat) rootView, recyclerErrorsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
