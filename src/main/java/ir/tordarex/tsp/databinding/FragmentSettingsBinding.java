/*
 * Wraps the inflated settings screen layout and holds a typed reference to each of its 25 named
 * child views, so callers read fields instead of looking views up by id. The two inflate methods
 * inflate R.layout.fragment_settings and hand the root to bind; bind can also be called directly
 * on a root inflated elsewhere. bind looks up every id in a fixed order and builds the instance
 * only when all are found; otherwise it throws, naming the first missing id. After construction
 * the instance is immutable, and getRoot exposes the FrameLayout root.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The layout's own root view. bind casts it to FrameLayout, so the root of the layout file
     * must be that type or binding fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Each public field below points at a descendant of rootView found by id in bind. None can be
     * null once an instance exists, since bind throws before construction if any lookup fails.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView autoCompleteEditTextFt;
    @NonNull
    public final MaterialButton buttonLogout;
    @NonNull
    public final MaterialCheckBox checkboxEnableInventoryManagement;
    @NonNull
    public final MaterialCheckBox checkboxEnableTaxReceive;
    @NonNull
    public final MaterialCheckBox checkboxSendToIntaApproval;
    @NonNull
    public final MaterialCheckBox checkboxShowCategorizedStuffsInCart;
    @NonNull
    public final MaterialCheckBox checkboxShowFavoriteStuffsInCart;
    @NonNull
    public final AppCompatEditText editTextBillid;
    @NonNull
    public final AppCompatEditText editTextBros;
    @NonNull
    public final AppCompatEditText editTextConsfee;
    @NonNull
    public final AppCompatEditText editTextCrn;
    @NonNull
    public final AppCompatEditText editTextInvoiceCounter;
    /**
     * The seven TSPCustomTextInputLayout fields are looked up independently of the edit texts with
     * similar names; bind does not check how the two relate in the view tree.
     */
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutBillid;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutBros;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutConsfee;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutCrn;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutFt;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutInvoiceCounter;
    @NonNull
    public final TSPCustomTextInputLayout editTextLayoutSpro;
    @NonNull
    public final AppCompatEditText editTextPrintConfig;
    @NonNull
    public final AppCompatEditText editTextSetActiveFiscalId;
    @NonNull
    public final AppCompatEditText editTextSpro;
    @NonNull
    public final AppCompatEditText editTextTypePattern;
    @NonNull
    public final ScrollView layoutSettingContent;
    @NonNull
    public final ProgressBar progressLoadingContent;

    /**
     * Private so that instances come only from bind, which has already verified that every
     * argument is non-null; the constructor itself only stores the references.
     */
    private FragmentSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatAutoCompleteTextView autoCompleteEditTextFt,
            @NonNull MaterialButton buttonLogout,
            @NonNull MaterialCheckBox checkboxEnableInventoryManagement,
            @NonNull MaterialCheckBox checkboxEnableTaxReceive,
            @NonNull MaterialCheckBox checkboxSendToIntaApproval,
            @NonNull MaterialCheckBox checkboxShowCategorizedStuffsInCart,
            @NonNull MaterialCheckBox checkboxShowFavoriteStuffsInCart,
            @NonNull AppCompatEditText editTextBillid, @NonNull AppCompatEditText editTextBros,
            @NonNull AppCompatEditText editTextConsfee, @NonNull AppCompatEditText editTextCrn,
            @NonNull AppCompatEditText editTextInvoiceCounter,
            @NonNull TSPCustomTextInputLayout editTextLayoutBillid,
            @NonNull TSPCustomTextInputLayout editTextLayoutBros,
            @NonNull TSPCustomTextInputLayout editTextLayoutConsfee,
            @NonNull TSPCustomTextInputLayout editTextLayoutCrn,
            @NonNull TSPCustomTextInputLayout editTextLayoutFt,
            @NonNull TSPCustomTextInputLayout editTextLayoutInvoiceCounter,
            @NonNull TSPCustomTextInputLayout editTextLayoutSpro,
            @NonNull AppCompatEditText editTextPrintConfig,
            @NonNull AppCompatEditText editTextSetActiveFiscalId,
            @NonNull AppCompatEditText editTextSpro,
            @NonNull AppCompatEditText editTextTypePattern,
            @NonNull ScrollView layoutSettingContent,
            @NonNull ProgressBar progressLoadingContent) {
        this.rootView = rootView;
        this.autoCompleteEditTextFt = autoCompleteEditTextFt;
        this.buttonLogout = buttonLogout;
        this.checkboxEnableInventoryManagement = checkboxEnableInventoryManagement;
        this.checkboxEnableTaxReceive = checkboxEnableTaxReceive;
        this.checkboxSendToIntaApproval = checkboxSendToIntaApproval;
        this.checkboxShowCategorizedStuffsInCart = checkboxShowCategorizedStuffsInCart;
        this.checkboxShowFavoriteStuffsInCart = checkboxShowFavoriteStuffsInCart;
        this.editTextBillid = editTextBillid;
        this.editTextBros = editTextBros;
        this.editTextConsfee = editTextConsfee;
        this.editTextCrn = editTextCrn;
        this.editTextInvoiceCounter = editTextInvoiceCounter;
        this.editTextLayoutBillid = editTextLayoutBillid;
        this.editTextLayoutBros = editTextLayoutBros;
        this.editTextLayoutConsfee = editTextLayoutConsfee;
        this.editTextLayoutCrn = editTextLayoutCrn;
        this.editTextLayoutFt = editTextLayoutFt;
        this.editTextLayoutInvoiceCounter = editTextLayoutInvoiceCounter;
        this.editTextLayoutSpro = editTextLayoutSpro;
        this.editTextPrintConfig = editTextPrintConfig;
        this.editTextSetActiveFiscalId = editTextSetActiveFiscalId;
        this.editTextSpro = editTextSpro;
        this.editTextTypePattern = editTextTypePattern;
        this.layoutSettingContent = layoutSettingContent;
        this.progressLoadingContent = progressLoadingContent;
    }

    /**
     * Returns the same root view that was passed to bind, typed as FrameLayout rather than View so
     * callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from XML have no parent to resolve
     * against, and the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * view. When false, parent may be null and only affects the layout params generated for the
     * root.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself rather
        // than parent, which is what bind needs; attaching, if requested, happens by hand on the
        // next lines.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a view is missing the exception is thrown but the
        // root stays added to parent.
        return bind(root);
    }

    /**
     * Accepts a root from any source, including one inflated elsewhere; the lookups only read the
     * view tree and do not alter it.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The labeled block lets each failed lookup jump straight past the constructor call to the
        // throw at the end, with id still holding the id that failed. The return statement is the
        // only way to leave the block without throwing.
        missingId: {
            // Lookups run in the declared field order, which decides which id is reported when
            // several are missing. For example, with both button_logout and edit_text_crn absent,
            // the message names button_logout because its check comes first.
            id = R.id.auto_complete_edit_text_ft;
            // findChildViewById is generic in its return type, so the declared variable type acts
            // as an unchecked cast. If the id belongs to a view of another class, this line throws
            // ClassCastException before the null check is reached.
            AppCompatAutoCompleteTextView autoCompleteEditTextFt = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteEditTextFt == null) {
                break missingId;
            }

            id = R.id.button_logout;
            MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
                break missingId;
            }

            id = R.id.checkbox_enable_inventory_management;
            MaterialCheckBox checkboxEnableInventoryManagement = ViewBindings.findChildViewById(rootView, id);
            if (checkboxEnableInventoryManagement == null) {
                break missingId;
            }

            id = R.id.checkbox_enable_tax_receive;
            MaterialCheckBox checkboxEnableTaxReceive = ViewBindings.findChildViewById(rootView, id);
            if (checkboxEnableTaxReceive == null) {
                break missingId;
            }

            id = R.id.checkbox_send_to_inta_approval;
            MaterialCheckBox checkboxSendToIntaApproval = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSendToIntaApproval == null) {
                break missingId;
            }

            id = R.id.checkbox_show_categorized_stuffs_in_cart;
            MaterialCheckBox checkboxShowCategorizedStuffsInCart = ViewBindings.findChildViewById(rootView, id);
            if (checkboxShowCategorizedStuffsInCart == null) {
                break missingId;
            }

            id = R.id.checkbox_show_favorite_stuffs_in_cart;
            MaterialCheckBox checkboxShowFavoriteStuffsInCart = ViewBindings.findChildViewById(rootView, id);
            if (checkboxShowFavoriteStuffsInCart == null) {
                break missingId;
            }

            id = R.id.edit_text_billid;
            AppCompatEditText editTextBillid = ViewBindings.findChildViewById(rootView, id);
            if (editTextBillid == null) {
                break missingId;
            }

            id = R.id.edit_text_bros;
            AppCompatEditText editTextBros = ViewBindings.findChildViewById(rootView, id);
            if (editTextBros == null) {
                break missingId;
            }

            id = R.id.edit_text_consfee;
            AppCompatEditText editTextConsfee = ViewBindings.findChildViewById(rootView, id);
            if (editTextConsfee == null) {
                break missingId;
            }

            id = R.id.edit_text_crn;
            AppCompatEditText editTextCrn = ViewBindings.findChildViewById(rootView, id);
            if (editTextCrn == null) {
                break missingId;
            }

            id = R.id.edit_text_invoice_counter;
            AppCompatEditText editTextInvoiceCounter = ViewBindings.findChildViewById(rootView, id);
            if (editTextInvoiceCounter == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_billid;
            TSPCustomTextInputLayout editTextLayoutBillid = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutBillid == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_bros;
            TSPCustomTextInputLayout editTextLayoutBros = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutBros == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_consfee;
            TSPCustomTextInputLayout editTextLayoutConsfee = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutConsfee == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_crn;
            TSPCustomTextInputLayout editTextLayoutCrn = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutCrn == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_ft;
            TSPCustomTextInputLayout editTextLayoutFt = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutFt == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_invoice_counter;
            TSPCustomTextInputLayout editTextLayoutInvoiceCounter = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutInvoiceCounter == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_spro;
            TSPCustomTextInputLayout editTextLayoutSpro = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutSpro == null) {
                break missingId;
            }

            id = R.id.edit_text_print_config;
            AppCompatEditText editTextPrintConfig = ViewBindings.findChildViewById(rootView, id);
            if (editTextPrintConfig == null) {
                break missingId;
            }

            id = R.id.edit_text_set_active_fiscal_id;
            AppCompatEditText editTextSetActiveFiscalId = ViewBindings.findChildViewById(rootView, id);
            if (editTextSetActiveFiscalId == null) {
                break missingId;
            }

            id = R.id.edit_text_spro;
            AppCompatEditText editTextSpro = ViewBindings.findChildViewById(rootView, id);
            if (editTextSpro == null) {
                break missingId;
            }

            id = R.id.edit_text_type_pattern;
            AppCompatEditText editTextTypePattern = ViewBindings.findChildViewById(rootView, id);
            if (editTextTypePattern == null) {
                break missingId;
            }

            id = R.id.layout_setting_content;
            ScrollView layoutSettingContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingContent == null) {
                break missingId;
            }

            // This is the last lookup; only when it succeeds does control reach the constructor
            // call below.
            id = R.id.progress_loading_content;
            ProgressBar progressLoadingContent = ViewBindings.findChildViewById(rootView, id);
            if (progressLoadingContent == null) {
                break missingId;
            }

            // The cast to FrameLayout is not checked against the layout, so a different root type
            // throws ClassCastException here even though every child view was found.
            return new FragmentSettingsBinding((FrameLayout) rootView, autoCompleteEditTextFt,
                    buttonLogout, checkboxEnableInventoryManagement, checkboxEnableTaxReceive,
                    checkboxSendToIntaApproval, checkboxShowCategorizedStuffsInCart,
                    checkboxShowFavoriteStuffsInCart, editTextBillid, editTextBros,
                    editTextConsfee, editTextCrn, editTextInvoiceCounter, editTextLayoutBillid,
                    editTextLayoutBros, editTextLayoutConsfee, editTextLayoutCrn, editTextLayoutFt,
                    editTextLayoutInvoiceCounter, editTextLayoutSpro, editTextPrintConfig,
                    editTextSetActiveFiscalId, editTextSpro, editTextTypePattern,
                    layoutSettingContent, progressLoadingContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name, ending for
        // example in id/button_logout, which is readable in a stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, so callers of bind and
        // inflate get either a fully bound instance or an exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
