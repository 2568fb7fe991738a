/*
 * Binds the dialog_invoice_summary layout, which holds a print button, the included top bar, three
 * LinearLayouts, a StripedTableLayout and five TextViews. Both inflate overloads create the layout
 * and pass its root to bind. bind resolves the eleven required ids in turn; the first id not found
 * stops the search and is reported in a NullPointerException. The private constructor runs only
 * when all eleven are present, so every public field is non-null for the life of the binding. The
 * top bar is exposed as its own nested binding rather than as a plain view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.StripedTableLayout;

public final class DialogInvoiceSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPrintInvoiceSummary;

  /**
   * A nested binding rather than a view, so the top bar's children are reached through it instead
   * of by further lookups.
   */
  @NonNull
  public final ViewDialogTopbarBinding layoutTopbar;

  @NonNull
  public final LinearLayout linearLayoutInvoiceSummary;

  @NonNull
  public final LinearLayout linearLayoutInvoiceSummaryContainer;

  /**
   * Declared with the project's StripedTableLayout type even though its id names a linear layout.
   * The found view is assigned to this type in bind, so the layout must declare that class, or the
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final StripedTableLayout linearLayoutPaySummary;

  @NonNull
  public final LinearLayout linearLayoutPrintContent;

  /**
   * These five labels are looked up last, in the order tadis, tbill, tdis, tprdis, tvam_value. A
   * layout missing several of them reports the earliest one in that order.
   */
  @NonNull
  public final TextView textViewTadis;

  @NonNull
  public final TextView textViewTbill;

  @NonNull
  public final TextView textViewTdis;

  @NonNull
  public final TextView textViewTprdis;

  @NonNull
  public final TextView textViewTvamValue;

  private DialogInvoiceSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPrintInvoiceSummary, @NonNull ViewDialogTopbarBinding layoutTopbar,
      @NonNull LinearLayout linearLayoutInvoiceSummary,
      @NonNull LinearLayout linearLayoutInvoiceSummaryContainer,
      @NonNull StripedTableLayout linearLayoutPaySummary,
      @NonNull LinearLayout linearLayoutPrintContent, @NonNull TextView textViewTadis,
      @NonNull TextView textViewTbill, @NonNull TextView textViewTdis,
      @NonNull TextView textViewTprdis, @NonNull TextView textViewTvamValue) {
    this.rootView = rootView;
    this.buttonPrintInvoiceSummary = buttonPrintInvoiceSummary;
    this.layoutTopbar = layoutTopbar;
    this.linearLayoutInvoiceSummary = linearLayoutInvoiceSummary;
    this.linearLayoutInvoiceSummaryContainer = linearLayoutInvoiceSummaryContainer;
    this.linearLayoutPaySummary = linearLayoutPaySummary;
    this.linearLayoutPrintContent = linearLayoutPrintContent;
    this.textViewTadis = textViewTadis;
    this.textViewTbill = textViewTbill;
    this.textViewTdis = textViewTdis;
    this.textViewTprdis = textViewTprdis;
    this.textViewTvamValue = textViewTvamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false even when attaching, so root is the layout root rather than the parent.
    // Attaching then happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invoice_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_print_invoice_summary;
      MaterialButton buttonPrintInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // The top bar binding is created here, between the top bar lookup and the remaining
      // LinearLayout lookups, so its own checks run before those.
      ViewDialogTopbarBinding binding_layoutTopbar = ViewDialogTopbarBinding.bind(layoutTopbar);

      id = R.id.linear_layout_invoice_summary;
      LinearLayout linearLayoutInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.linear_layout_invoice_summary_container;
      LinearLayout linearLayoutInvoiceSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvoiceSummaryContainer == null) {
        break missingId;
      }

      id = R.id.linear_layout_pay_summary;
      StripedTableLayout linearLayoutPaySummary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaySummary == null) {
        break missingId;
      }

      id = R.id.linear_layout_print_content;
      LinearLayout linearLayoutPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrintContent == null) {
        break missingId;
      }

      id = R.id.text_view_tadis;
      TextView textViewTadis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTadis == null) {
        break missingId;
      }

      id = R.id.text_view_tbill;
      TextView textViewTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTbill == null) {
        break missingId;
      }

      id = R.id.text_view_tdis;
      TextView textViewTdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTdis == null) {
        break missingId;
      }

      id = R.id.text_view_tprdis;
      TextView textViewTprdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTprdis == null) {
        break missingId;
      }

      id = R.id.text_view_tvam_value;
      TextView textViewTvamValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTvamValue == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to LinearLayout only now, so a
      // wrong root type is reported after the child checks, not before.
      return new DialogInvoiceSummaryBinding((LinearLayout) rootView, buttonPrintInvoiceSummary,
          binding_layoutTopbar, linearLayoutInvoiceSummary, linearLayoutInvoiceSummaryContainer,
          linearLayoutPaySummary, linearLayoutPrintContent, textViewTadis, textViewTbill,
          textViewTdis, textViewTprdis, textViewTvamValue);
    }
    // id holds the first id that failed. getResourceName turns it into a full name such as
    // package:id/text_view_tbill for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
