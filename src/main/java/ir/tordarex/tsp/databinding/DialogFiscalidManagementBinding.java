/*
 * Binds the dialog_fiscalid_management layout: a button, the shared top bar, a loading indicator,
 * a RecyclerView and an empty-result text. Inflation and direct binding both end in bind, which
 * resolves each view by id in turn and throws naming the first missing one. Only a complete set of
 * views reaches the private constructor.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class DialogFiscalidManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonSetFid;

  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  /**
   * The loading indicator, the RecyclerView and the no-result text are separate views; this class
   * switches none of them on or off.
   */
  @NonNull
  public final ProgressBar progressLoadingContent;

  @NonNull
  public final RecyclerView recyclerViewFiscalIds;

  @NonNull
  public final TextView textViewNoFidFound;

  /**
   * Private so only bind creates instances, with every view already checked non-null.
   */
  private DialogFiscalidManagementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonSetFid, @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull ProgressBar progressLoadingContent, @NonNull RecyclerView recyclerViewFiscalIds,
      @NonNull TextView textViewNoFidFound) {
    this.rootView = rootView;
    this.buttonSetFid = buttonSetFid;
    this.layoutTopbar = layoutTopbar;
    this.progressLoadingContent = progressLoadingContent;
    this.recyclerViewFiscalIds = recyclerViewFiscalIds;
    this.textViewNoFidFound = textViewNoFidFound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiscalidManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiscalidManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent, which
    // bind needs; parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dialog_fiscalid_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiscalidManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search lets a break carry the failed id to the error path below the
    // block.
    missingId: {
      id = R.id.button_set_fid;
      MaterialButton buttonSetFid = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetFid == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Anything thrown by the nested top bar bind is not caught and ends this method before the
      // remaining lookups.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.progress_loading_content;
      ProgressBar progressLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_fiscal_ids;
      RecyclerView recyclerViewFiscalIds = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiscalIds == null) {
        break missingId;
      }

      id = R.id.text_view_no_fid_found;
      TextView textViewNoFidFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoFidFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new DialogFiscalidManagementBinding((LinearLayoutCompat) rootView, buttonSetFid,
          binding_layoutTopbar, progressLoadingContent, recyclerViewFiscalIds, textViewNoFidFound);
    }
    // Converts the last assigned id, the one whose lookup failed, into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
