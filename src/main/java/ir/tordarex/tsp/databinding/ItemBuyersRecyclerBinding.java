/*
 * Binds the item_buyers_recycler layout's two buttons, action-button container and three text
 * views to final fields for one card. inflate builds the layout and hands its root to bind. bind
 * finds each child by id in order and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

public final class ItemBuyersRecyclerBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Typed as a plain Button, while its neighbour is a MaterialButton. The assignment in bind
     * checks the found view against this declared type.
     */
    @NonNull
    public final Button buttonEditBuyer;

    @NonNull
    public final MaterialButton buttonRemoveBuyer;

    @NonNull
    public final LinearLayoutCompat layoutActionButtons;

    @NonNull
    public final TextView textViewBuyerName;

    @NonNull
    public final TextView textViewBuyerPhone;

    @NonNull
    public final TextView textViewBuyerTinb;

    /**
     * Only bind calls this, and only after all six child lookups have succeeded.
     */
    private ItemBuyersRecyclerBinding(@NonNull MaterialCardView rootView,
            @NonNull Button buttonEditBuyer, @NonNull MaterialButton buttonRemoveBuyer,
            @NonNull LinearLayoutCompat layoutActionButtons, @NonNull TextView textViewBuyerName,
            @NonNull TextView textViewBuyerPhone, @NonNull TextView textViewBuyerTinb) {
        this.rootView = rootView;
        this.buttonEditBuyer = buttonEditBuyer;
        this.buttonRemoveBuyer = buttonRemoveBuyer;
        this.layoutActionButtons = layoutActionButtons;
        this.textViewBuyerName = textViewBuyerName;
        this.textViewBuyerPhone = textViewBuyerPhone;
        this.textViewBuyerTinb = textViewBuyerTinb;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBuyersRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller must add the
        // returned view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBuyersRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated card rather than the parent.
        // Attaching, if requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_buyers_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBuyersRecyclerBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A null lookup result jumps past the return to the code that reports id, which then holds
        // the last id tried.
        missingId: {
            id = R.id.button_edit_buyer;
            Button buttonEditBuyer = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditBuyer == null) {
                break missingId;
            }

            id = R.id.button_remove_buyer;
            MaterialButton buttonRemoveBuyer = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemoveBuyer == null) {
                break missingId;
            }

            id = R.id.layout_action_buttons;
            LinearLayoutCompat layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionButtons == null) {
                break missingId;
            }

            id = R.id.text_view_buyer_name;
            TextView textViewBuyerName = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyerName == null) {
                break missingId;
            }

            id = R.id.text_view_buyer_phone;
            TextView textViewBuyerPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyerPhone == null) {
                break missingId;
            }

            id = R.id.text_view_buyer_tinb;
            TextView textViewBuyerTinb = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyerTinb == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups pass. A root that is not a
            // MaterialCardView therefore gets through the missing-view checks and then throws
            // ClassCastException.
            return new ItemBuyersRecyclerBinding((MaterialCardView) rootView, buttonEditBuyer,
                    buttonRemoveBuyer, layoutActionButtons, textViewBuyerName, textViewBuyerPhone,
                    textViewBuyerTinb);
        }
        // Resolves the id to its resource name for the message, for example a name ending in
        // id/text_view_buyer_phone when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
