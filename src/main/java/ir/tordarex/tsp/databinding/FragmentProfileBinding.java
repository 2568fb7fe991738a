/*
 * Binds the R.layout.fragment_profile layout, whose root is a ScrollView, to two LinearLayouts and
 * nineteen TextViews held in public final fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the twenty-one children one by one in a fixed order through
 * ViewBindings.findChildViewById. It either hands them all to the private constructor or throws a
 * NullPointerException naming the first id it could not find. The binding only stores references;
 * any text is set by whoever holds the binding.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a ScrollView, and getRoot returns that
   * type. Any code that expects a LinearLayout root needs a cast here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Required like every other field: the layout must contain this container even when its contents
   * are not shown, or bind throws.
   */
  @NonNull
  public final LinearLayout layoutIndividualSpecificFields;

  /**
   * A separate container from textViewLastName, which bind looks up on its own. Both must be
   * present in the layout.
   */
  @NonNull
  public final LinearLayout layoutLastName;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewEconomicCode;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFaxNumber;

  @NonNull
  public final TextView textViewFiscalId;

  @NonNull
  public final TextView textViewGender;

  @NonNull
  public final TextView textViewInvoiceCountEstimate;

  @NonNull
  public final TextView textViewLandlinePhoneNumber;

  @NonNull
  public final TextView textViewLastName;

  @NonNull
  public final TextView textViewMobilePhoneNumber;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNationalId;

  @NonNull
  public final TextView textViewNationality;

  @NonNull
  public final TextView textViewPostalCode;

  @NonNull
  public final TextView textViewProvince;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTaxpayerId;

  @NonNull
  public final TextView textViewTaxpayerType;

  /**
   * The constructor takes twenty-two views, the root plus twenty-one children, in the same order
   * bind passes them. Because many adjacent parameters share the TextView type, a swapped argument
   * would compile without error. The order must match bind's call exactly.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutIndividualSpecificFields,
      @NonNull LinearLayout layoutLastName,
      @NonNull TextView textViewAddress,
      @NonNull TextView textViewCity,
      @NonNull TextView textViewEconomicCode,
      @NonNull TextView textViewEmail,
      @NonNull TextView textViewFaxNumber,
      @NonNull TextView textViewFiscalId,
      @NonNull TextView textViewGender,
      @NonNull TextView textViewInvoiceCountEstimate,
      @NonNull TextView textViewLandlinePhoneNumber,
      @NonNull TextView textViewLastName,
      @NonNull TextView textViewMobilePhoneNumber,
      @NonNull TextView textViewName,
      @NonNull TextView textViewNationalId,
      @NonNull TextView textViewNationality,
      @NonNull TextView textViewPostalCode,
      @NonNull TextView textViewProvince,
      @NonNull TextView textViewStatus,
      @NonNull TextView textViewTaxpayerId,
      @NonNull TextView textViewTaxpayerType) {
    this.rootView = rootView;
    this.layoutIndividualSpecificFields = layoutIndividualSpecificFields;
    this.layoutLastName = layoutLastName;
    this.textViewAddress = textViewAddress;
    this.textViewCity = textViewCity;
    this.textViewEconomicCode = textViewEconomicCode;
    this.textViewEmail = textViewEmail;
    this.textViewFaxNumber = textViewFaxNumber;
    this.textViewFiscalId = textViewFiscalId;
    this.textViewGender = textViewGender;
    this.textViewInvoiceCountEstimate = textViewInvoiceCountEstimate;
    this.textViewLandlinePhoneNumber = textViewLandlinePhoneNumber;
    this.textViewLastName = textViewLastName;
    this.textViewMobilePhoneNumber = textViewMobilePhoneNumber;
    this.textViewName = textViewName;
    this.textViewNationalId = textViewNationalId;
    this.textViewNationality = textViewNationality;
    this.textViewPostalCode = textViewPostalCode;
    this.textViewProvince = textViewProvince;
    this.textViewStatus = textViewStatus;
    this.textViewTaxpayerId = textViewTaxpayerId;
    this.textViewTaxpayerType = textViewTaxpayerType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that was passed to bind. It is the same object inflate produced, not
    // a copy.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and no attaching. The root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. The result is the ScrollView itself, not the
    // parent, which is what bind must receive for its cast to succeed. Attaching is left to the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup. After a break, it holds the id whose view was
    // missing, for the error message.
    int id;
    // Any failed lookup breaks out to the throw after this block. Normal completion exits through
    // the return at its end.
    missingId: {
      id = R.id.layout_individual_specific_fields;
      // findChildViewById infers the target type from the variable. A view with this id but of a
      // different class throws ClassCastException here rather than producing the missing-id error.
      LinearLayout layoutIndividualSpecificFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndividualSpecificFields == null) {
        break missingId;
      }

      id = R.id.layout_last_name;
      LinearLayout layoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastName == null) {
        break missingId;
      }

      id = R.id.text_view_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.text_view_city;
      TextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.text_view_economic_code;
      TextView textViewEconomicCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEconomicCode == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_fax_number;
      TextView textViewFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaxNumber == null) {
        break missingId;
      }

      id = R.id.text_view_fiscal_id;
      TextView textViewFiscalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiscalId == null) {
        break missingId;
      }

      id = R.id.text_view_gender;
      TextView textViewGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewGender == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_count_estimate;
      TextView textViewInvoiceCountEstimate = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceCountEstimate == null) {
        break missingId;
      }

      id = R.id.text_view_landline_phone_number;
      TextView textViewLandlinePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandlinePhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_view_last_name;
      // This lookup is separate from the layoutLastName container found above. If the container
      // exists but this TextView does not, bind still fails.
      TextView textViewLastName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastName == null) {
        break missingId;
      }

      id = R.id.text_view_mobile_phone_number;
      TextView textViewMobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_national_id;
      TextView textViewNationalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewNationalId == null) {
        break missingId;
      }

      id = R.id.text_view_nationality;
      TextView textViewNationality = ViewBindings.findChildViewById(rootView, id);
      if (textViewNationality == null) {
        break missingId;
      }

      id = R.id.text_view_postal_code;
      TextView textViewPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostalCode == null) {
        break missingId;
      }

      id = R.id.text_view_province;
      TextView textViewProvince = ViewBindings.findChildViewById(rootView, id);
      if (textViewProvince == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.text_view_taxpayer_id;
      TextView textViewTaxpayerId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxpayerId == null) {
        break missingId;
      }

      id = R.id.text_view_taxpayer_type;
      // Last of the twenty-one lookups. Only after it succeeds does control reach the constructor
      // call.
      TextView textViewTaxpayerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxpayerType == null) {
        break missingId;
      }

      // The ScrollView cast happens here, after all lookups. A root of another type passes every
      // lookup and then fails with ClassCastException rather than a missing-id message.
      return new FragmentProfileBinding((ScrollView) rootView, layoutIndividualSpecificFields,
          layoutLastName, textViewAddress, textViewCity, textViewEconomicCode, textViewEmail,
          textViewFaxNumber, textViewFiscalId, textViewGender, textViewInvoiceCountEstimate,
          textViewLandlinePhoneNumber, textViewLastName, textViewMobilePhoneNumber, textViewName,
          textViewNationalId, textViewNationality, textViewPostalCode, textViewProvince,
          textViewStatus, textViewTaxpayerId, textViewTaxpayerType);
    }
    // The numeric id is resolved to its package:type/entry resource name for the message. Lookups
    // stop at the first failure, so with several views absent only the earliest in lookup order is
    // named, for example text_view_city before text_view_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
