/*
 * Gives typed access to the four views of the fragment_invoice_dialog_errors layout: a progress
 * bar, the errors RecyclerView, a no-error text and a title. They sit under a LinearLayout root.
 * inflate builds the layout and passes its root to bind. bind finds each view by id and returns
 * the binding only when all four exist; otherwise it throws a NullPointerException naming the
 * first one missing.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class FragmentInvoiceDialogErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressLoadingContent;

  @NonNull
  public final RecyclerView recyclerErrorsList;

  @NonNull
  public final TextView textViewNoError;

  @NonNull
  public final AppCompatTextView textViewTitleItems;

  /**
   * Private; it is only called by bind, after all four lookups have succeeded.
   */
  private FragmentInvoiceDialogErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLoadingContent, @NonNull RecyclerView recyclerErrorsList,
      @NonNull TextView textViewNoError, @NonNull AppCompatTextView textViewTitleItems) {
    this.rootView = rootView;
    this.progressLoadingContent = progressLoadingContent;
    this.recyclerErrorsList = recyclerErrorsList;
    this.textViewNoError = textViewNoError;
    this.textViewTitleItems = textViewTitleItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDialogErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDialogErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout parameters. Attaching happens below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invoice_dialog_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDialogErrorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the first view not found. The
    // message below then reports it, for example "ir.tordarex.tsp:id/recycler_errors_list".
    missingId: {
      id = R.id.progress_loading_content;
      ProgressBar progressLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingContent == null) {
        break missingId;
      }

      id = R.id.recycler_errors_list;
      RecyclerView recyclerErrorsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerErrorsList == null) {
        break missingId;
      }

      id = R.id.text_view_no_error;
      TextView textViewNoError = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoError == null) {
        break missingId;
      }

      id = R.id.text_view_title_items;
      // The result is assigned to an AppCompatTextView, so the view with this id must be that
      // class or a subclass; a plain TextView would fail the cast.
      AppCompatTextView textViewTitleItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleItems == null) {
        break missingId;
      }

      // Reached only when all four lookups have returned a view.
      return new FragmentInvoiceDialogErrorsBinding((LinearLayout) rootView, progressLoadingContent,
          recyclerErrorsList, textViewNoError, textViewTitleItems);
    }
    // Runs only after a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
