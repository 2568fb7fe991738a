/*
 * Binds the fragment_home layout, whose ConstraintLayout root holds six MaterialButtons, a
 * CircleLayout from the app's ui.generic package, a LinearLayout, a NestedScrollView and three
 * text views. inflate builds the tree and always delegates to bind, which resolves the twelve ids
 * one by one in field order. If all are found, the private constructor stores them with the root
 * and every public field is non-null; the first id that cannot be found stops the lookups and its
 * resource name goes into the thrown exception. getRoot returns that same ConstraintLayout for the
 * caller to place on screen.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.CircleLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGotoDraftedInvoicesManagement;

  @NonNull
  public final MaterialButton buttonGotoFavoriteBuyer;

  @NonNull
  public final MaterialButton buttonGotoFavoriteGoods;

  @NonNull
  public final MaterialButton buttonGotoInvoicesList;

  @NonNull
  public final MaterialButton buttonGotoSettings;

  @NonNull
  public final MaterialButton buttonGotoSubmitInvoice;

  @NonNull
  public final CircleLayout layoutErrorListWrap;

  @NonNull
  public final LinearLayout layoutTaxpayerProfile;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewTaxPayerName;

  @NonNull
  public final TextView textViewTaxPayerTins;

  /**
   * Takes the root and all twelve views in the same order bind finds them; being private, it only
   * ever receives views bind has already checked for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGotoDraftedInvoicesManagement,
      @NonNull MaterialButton buttonGotoFavoriteBuyer,
      @NonNull MaterialButton buttonGotoFavoriteGoods,
      @NonNull MaterialButton buttonGotoInvoicesList, @NonNull MaterialButton buttonGotoSettings,
      @NonNull MaterialButton buttonGotoSubmitInvoice, @NonNull CircleLayout layoutErrorListWrap,
      @NonNull LinearLayout layoutTaxpayerProfile, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewAppVersion, @NonNull TextView textViewTaxPayerName,
      @NonNull TextView textViewTaxPayerTins) {
    this.rootView = rootView;
    this.buttonGotoDraftedInvoicesManagement = buttonGotoDraftedInvoicesManagement;
    this.buttonGotoFavoriteBuyer = buttonGotoFavoriteBuyer;
    this.buttonGotoFavoriteGoods = buttonGotoFavoriteGoods;
    this.buttonGotoInvoicesList = buttonGotoInvoicesList;
    this.buttonGotoSettings = buttonGotoSettings;
    this.buttonGotoSubmitInvoice = buttonGotoSubmitInvoice;
    this.layoutErrorListWrap = layoutErrorListWrap;
    this.layoutTaxpayerProfile = layoutTaxpayerProfile;
    this.scrollView = scrollView;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewTaxPayerName = textViewTaxPayerName;
    this.textViewTaxPayerTins = textViewTaxPayerTins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching goes through the explicit addView below; a
    // non-null parent still gives the root matching layout parameters, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup first stores its id, so a break from anywhere in this block reaches the throw
    // with the right id; for example, if all six buttons are found but scroll_view is missing, the
    // lookups stop there and the message ends with id/scroll_view.
    missingId: {
      id = R.id.button_goto_drafted_invoices_management;
      MaterialButton buttonGotoDraftedInvoicesManagement = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoDraftedInvoicesManagement == null) {
        break missingId;
      }

      id = R.id.button_goto_favorite_buyer;
      MaterialButton buttonGotoFavoriteBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoFavoriteBuyer == null) {
        break missingId;
      }

      id = R.id.button_goto_favorite_goods;
      MaterialButton buttonGotoFavoriteGoods = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoFavoriteGoods == null) {
        break missingId;
      }

      id = R.id.button_goto_invoices_list;
      MaterialButton buttonGotoInvoicesList = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoInvoicesList == null) {
        break missingId;
      }

      id = R.id.button_goto_settings;
      MaterialButton buttonGotoSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoSettings == null) {
        break missingId;
      }

      id = R.id.button_goto_submit_invoice;
      MaterialButton buttonGotoSubmitInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoSubmitInvoice == null) {
        break missingId;
      }

      id = R.id.layout_error_list_wrap;
      // If the view under this id is not a CircleLayout, the implicit cast on assignment throws
      // ClassCastException before the null check is reached.
      CircleLayout layoutErrorListWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorListWrap == null) {
        break missingId;
      }

      id = R.id.layout_taxpayer_profile;
      LinearLayout layoutTaxpayerProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxpayerProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_app_version;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = R.id.text_view_tax_payer_name;
      TextView textViewTaxPayerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxPayerName == null) {
        break missingId;
      }

      // The last of the twelve lookups; only when it succeeds does control reach the constructor
      // call.
      id = R.id.text_view_tax_payer_tins;
      TextView textViewTaxPayerTins = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxPayerTins == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree with another root type fails
      // here with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView,
          buttonGotoDraftedInvoicesManagement, buttonGotoFavoriteBuyer, buttonGotoFavoriteGoods,
          buttonGotoInvoicesList, buttonGotoSettings, buttonGotoSubmitInvoice, layoutErrorListWrap,
          layoutTaxpayerProfile, scrollView, textViewAppVersion, textViewTaxPayerName,
          textViewTaxPayerTins);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
