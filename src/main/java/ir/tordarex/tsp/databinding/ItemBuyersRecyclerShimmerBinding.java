/*
 * Binds the item_buyers_recycler_shimmer layout to two fields. Its LinearLayout root has children
 * that reuse the button_edit_buyer and button_remove_buyer ids from the buyers card. inflate and
 * bind work as in the other item bindings: look up each id in order, then build the binding or
 * throw for the first id not found.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class ItemBuyersRecyclerShimmerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain View, so bind accepts whatever view class the layout places under this
     * id without a ClassCastException.
     */
    @NonNull
    public final View buttonEditBuyer;

    @NonNull
    public final View buttonRemoveBuyer;

    private ItemBuyersRecyclerShimmerBinding(@NonNull LinearLayout rootView,
            @NonNull View buttonEditBuyer, @NonNull View buttonRemoveBuyer) {
        this.rootView = rootView;
        this.buttonEditBuyer = buttonEditBuyer;
        this.buttonRemoveBuyer = buttonRemoveBuyer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBuyersRecyclerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBuyersRecyclerShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the return value is this layout's LinearLayout root. When a parent
        // is given, it only supplies layout parameters unless attachToParent adds the view.
        View root = inflater.inflate(R.layout.item_buyers_recycler_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBuyersRecyclerShimmerBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.button_edit_buyer;
            View buttonEditBuyer = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditBuyer == null) {
                break missingId;
            }

            id = R.id.button_remove_buyer;
            View buttonRemoveBuyer = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemoveBuyer == null) {
                break missingId;
            }

            // The LinearLayout cast happens after both lookups, so a wrong root type shows up as
            // ClassCastException only when both ids are present.
            return new ItemBuyersRecyclerShimmerBinding((LinearLayout) rootView, buttonEditBuyer,
                    buttonRemoveBuyer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
