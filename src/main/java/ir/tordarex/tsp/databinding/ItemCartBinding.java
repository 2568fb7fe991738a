/*
 * Binds the item_cart layout to final fields for one cart entry: count and price inputs, increase,
 * decrease, edit and errors buttons, a thumbnail, a name and an out-of-stock label. inflate
 * produces the view tree and passes its root to bind, which searches for sixteen children by id in
 * a fixed order. If all are present, bind returns the binding; at the first absent id, it throws a
 * NullPointerException naming that id. The fields are final, so the binding stays tied to the
 * views found when bind ran.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText;

public final class ItemCartBinding implements ViewBinding {
    /**
     * The root is a LinearLayout. layoutCartItemRoot is a separate ConstraintLayout found beneath
     * it, not this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonDecreaseGoodItemCount;

    @NonNull
    public final MaterialButton buttonEditCartStuff;

    @NonNull
    public final MaterialButton buttonIncreaseGoodItemCount;

    @NonNull
    public final MaterialButton buttonShowCartStuffErrors;

    @NonNull
    public final MaterialCardView cardStuffCount;

    @NonNull
    public final MaterialCardView cardViewThumbnail;

    /**
     * bind casts the view found under this id to TSPCommaSeparatedEditText, so the layout must use
     * that class here.
     */
    @NonNull
    public final TSPCommaSeparatedEditText editTextGoodItemCount;

    @NonNull
    public final TSPCommaSeparatedEditText editTextGoodItemPrice;

    /**
     * Separate from editTextGoodItemPrice: this is the TextInputLayout wrapper, looked up by its
     * own id.
     */
    @NonNull
    public final TextInputLayout editTextLayoutGoodItemPrice;

    @NonNull
    public final ImageView imageViewStuffPreview;

    @NonNull
    public final LinearLayoutCompat layoutActionButtons;

    @NonNull
    public final ConstraintLayout layoutCartItemRoot;

    @NonNull
    public final LinearLayout layoutViewThumbnail;

    @NonNull
    public final TextView textViewGoodItemPrice;

    @NonNull
    public final TextView textViewOutOfStock;

    @NonNull
    public final MaterialTextView textViewStuffName;

    /**
     * Private, and called only from bind after all sixteen lookups succeed. Several parameters
     * share a type, so the argument order in bind must match this list exactly.
     */
    private ItemCartBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonDecreaseGoodItemCount,
            @NonNull MaterialButton buttonEditCartStuff,
            @NonNull MaterialButton buttonIncreaseGoodItemCount,
            @NonNull MaterialButton buttonShowCartStuffErrors,
            @NonNull MaterialCardView cardStuffCount, @NonNull MaterialCardView cardViewThumbnail,
            @NonNull TSPCommaSeparatedEditText editTextGoodItemCount,
            @NonNull TSPCommaSeparatedEditText editTextGoodItemPrice,
            @NonNull TextInputLayout editTextLayoutGoodItemPrice,
            @NonNull ImageView imageViewStuffPreview,
            @NonNull LinearLayoutCompat layoutActionButtons,
            @NonNull ConstraintLayout layoutCartItemRoot, @NonNull LinearLayout layoutViewThumbnail,
            @NonNull TextView textViewGoodItemPrice, @NonNull TextView textViewOutOfStock,
            @NonNull MaterialTextView textViewStuffName) {
        this.rootView = rootView;
        this.buttonDecreaseGoodItemCount = buttonDecreaseGoodItemCount;
        this.buttonEditCartStuff = buttonEditCartStuff;
        this.buttonIncreaseGoodItemCount = buttonIncreaseGoodItemCount;
        this.buttonShowCartStuffErrors = buttonShowCartStuffErrors;
        this.cardStuffCount = cardStuffCount;
        this.cardViewThumbnail = cardViewThumbnail;
        this.editTextGoodItemCount = editTextGoodItemCount;
        this.editTextGoodItemPrice = editTextGoodItemPrice;
        this.editTextLayoutGoodItemPrice = editTextLayoutGoodItemPrice;
        this.imageViewStuffPreview = imageViewStuffPreview;
        this.layoutActionButtons = layoutActionButtons;
        this.layoutCartItemRoot = layoutCartItemRoot;
        this.layoutViewThumbnail = layoutViewThumbnail;
        this.textViewGoodItemPrice = textViewGoodItemPrice;
        this.textViewOutOfStock = textViewOutOfStock;
        this.textViewStuffName = textViewStuffName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root instead of ViewBinding's plain View type.
        return rootView;
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root element's layout_ attributes have no parent to
        // build layout parameters from, and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the item's own LinearLayout, which bind
        // needs, rather than parent.
        View root = inflater.inflate(R.layout.item_cart, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCartBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each step records the id it is about to search for. A null result breaks to the code
        // after this block, where id still names the missing view.
        missingId: {
            // If both button_decrease_good_item_count and text_view_stuff_name are missing, only
            // the first is named, because lookups stop at the first gap. findChildViewById
            // searches below rootView, never rootView itself.
            id = R.id.button_decrease_good_item_count;
            MaterialButton buttonDecreaseGoodItemCount = ViewBindings.findChildViewById(rootView, id);
            if (buttonDecreaseGoodItemCount == null) {
                break missingId;
            }

            id = R.id.button_edit_cart_stuff;
            MaterialButton buttonEditCartStuff = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditCartStuff == null) {
                break missingId;
            }

            id = R.id.button_increase_good_item_count;
            MaterialButton buttonIncreaseGoodItemCount = ViewBindings.findChildViewById(rootView, id);
            if (buttonIncreaseGoodItemCount == null) {
                break missingId;
            }

            id = R.id.button_show_cart_stuff_errors;
            MaterialButton buttonShowCartStuffErrors = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowCartStuffErrors == null) {
                break missingId;
            }

            id = R.id.card_stuff_count;
            MaterialCardView cardStuffCount = ViewBindings.findChildViewById(rootView, id);
            if (cardStuffCount == null) {
                break missingId;
            }

            id = R.id.card_view_thumbnail;
            MaterialCardView cardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cardViewThumbnail == null) {
                break missingId;
            }

            id = R.id.edit_text_good_item_count;
            // The generic lookup result is cast to TSPCommaSeparatedEditText on assignment. A
            // plain EditText under this id would throw ClassCastException, not the missing-view
            // exception.
            TSPCommaSeparatedEditText editTextGoodItemCount = ViewBindings.findChildViewById(rootView, id);
            if (editTextGoodItemCount == null) {
                break missingId;
            }

            id = R.id.edit_text_good_item_price;
            TSPCommaSeparatedEditText editTextGoodItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (editTextGoodItemPrice == null) {
                break missingId;
            }

            id = R.id.edit_text_layout_good_item_price;
            TextInputLayout editTextLayoutGoodItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayoutGoodItemPrice == null) {
                break missingId;
            }

            id = R.id.image_view_stuff_preview;
            ImageView imageViewStuffPreview = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStuffPreview == null) {
                break missingId;
            }

            id = R.id.layout_action_buttons;
            LinearLayoutCompat layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionButtons == null) {
                break missingId;
            }

            // Found as a child like any other view. It is not the binding's root, which stays the
            // LinearLayout passed to bind.
            id = R.id.layout_cart_item_root;
            ConstraintLayout layoutCartItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutCartItemRoot == null) {
                break missingId;
            }

            id = R.id.layout_view_thumbnail;
            LinearLayout layoutViewThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewThumbnail == null) {
                break missingId;
            }

            id = R.id.text_view_good_item_price;
            TextView textViewGoodItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewGoodItemPrice == null) {
                break missingId;
            }

            id = R.id.text_view_out_of_stock;
            TextView textViewOutOfStock = ViewBindings.findChildViewById(rootView, id);
            if (textViewOutOfStock == null) {
                break missingId;
            }

            id = R.id.text_view_stuff_name;
            MaterialTextView textViewStuffName = ViewBindings.findChildViewById(rootView, id);
            if (textViewStuffName == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after every lookup has passed, so a
            // wrong root type is reported after the id checks.
            return new ItemCartBinding((LinearLayout) rootView, buttonDecreaseGoodItemCount,
                    buttonEditCartStuff, buttonIncreaseGoodItemCount, buttonShowCartStuffErrors,
                    cardStuffCount, cardViewThumbnail, editTextGoodItemCount,
                    editTextGoodItemPrice, editTextLayoutGoodItemPrice, imageViewStuffPreview,
                    layoutActionButtons, layoutCartItemRoot, layoutViewThumbnail,
                    textViewGoodItemPrice, textViewOutOfStock, textViewStuffName);
        }
        // For a break after R.id.text_view_out_of_stock, getResourceName yields a name ending in
        // id/text_view_out_of_stock, and the message below carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        // No view here is optional: any layout used with this binding must contain all sixteen
        // ids, or bind and both inflate overloads throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
