/*
 * Binds the dialog_invoice_submission_errors_list layout: a correct button, the included top bar
 * and the errors RecyclerView. Inflation builds the layout and passes its root to bind. bind
 * checks the three ids in order and throws a NullPointerException naming the first one missing;
 * otherwise the private constructor stores the views in final fields.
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

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class DialogInvoiceSubmissionErrorsListBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so the layout's root must be that class or a
   * subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonCorrect;

  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView recyclerErrorsList;

  private DialogInvoiceSubmissionErrorsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonCorrect, @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull RecyclerView recyclerErrorsList) {
    this.rootView = rootView;
    this.buttonCorrect = buttonCorrect;
    this.layoutTopbar = layoutTopbar;
    this.recyclerErrorsList = recyclerErrorsList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceSubmissionErrorsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceSubmissionErrorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so root stays the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice_submission_errors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceSubmissionErrorsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_correct;
      MaterialButton buttonCorrect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCorrect == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Built right after the top bar view is found, before recycler_errors_list is looked up.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.recycler_errors_list;
      RecyclerView recyclerErrorsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerErrorsList == null) {
        break missingId;
      }

      return new DialogInvoiceSubmissionErrorsListBinding((LinearLayoutCompat) rootView,
          buttonCorrect, binding_layoutTopbar, recyclerErrorsList);
    }
    // Example: if only recycler_errors_list is missing, id still holds that id when the block is
    // left, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
