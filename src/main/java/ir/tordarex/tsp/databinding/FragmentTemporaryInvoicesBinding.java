/*
 * Binds the temporary-invoices screen layout, holding typed references to its swipe-to-refresh
 * container, list, skeleton placeholder and empty-state text view under a ConstraintLayout root.
 * The inflate methods inflate R.layout.fragment_temporary_invoices and delegate to bind, which
 * finds the four views by id and throws, naming the first id that is missing.
 */
package ir.tordarex.tsp.databinding;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class FragmentTemporaryInvoicesBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the root to ConstraintLayout, so the layout file's
     * root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwipeRefreshLayout layoutSwipeContainer;
    @NonNull
    public final RecyclerView recyclerTemporaryInvoices;
    /**
     * SkeletonLinearLayout comes from an outside library; bind only requires that the view with
     * this id be of that class.
     */
    @NonNull
    public final SkeletonLinearLayout skeletonLayout;
    @NonNull
    public final TextView textViewNoItemAvailable;

    private FragmentTemporaryInvoicesBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeRefreshLayout layoutSwipeContainer,
            @NonNull RecyclerView recyclerTemporaryInvoices,
            @NonNull SkeletonLinearLayout skeletonLayout,
            @NonNull TextView textViewNoItemAvailable) {
        this.rootView = rootView;
        this.layoutSwipeContainer = layoutSwipeContainer;
        this.recyclerTemporaryInvoices = recyclerTemporaryInvoices;
        this.skeletonLayout = skeletonLayout;
        this.textViewNoItemAvailable = textViewNoItemAvailable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemporaryInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemporaryInvoicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the settings binding, attachToRoot stays false so that the layout root is returned
        // for bind, and the optional attach is done by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_temporary_invoices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemporaryInvoicesBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Lookups run in field order. If both recycler_temporary_invoices and
        // text_view_no_item_available are missing, the exception names the recycler id because it
        // is checked first.
        missingId: {
            id = R.id.layout_swipe_container;
            SwipeRefreshLayout layoutSwipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwipeContainer == null) {
                break missingId;
            }

            id = R.id.recycler_temporary_invoices;
            RecyclerView recyclerTemporaryInvoices = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTemporaryInvoices == null) {
                break missingId;
            }

            id = R.id.skeleton_layout;
            SkeletonLinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            id = R.id.text_view_no_item_available;
            TextView textViewNoItemAvailable = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoItemAvailable == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the ConstraintLayout cast can still
            // fail if the root is another type.
            return new FragmentTemporaryInvoicesBinding((ConstraintLayout) rootView, layoutSwipeContainer,
                    recyclerTemporaryInvoices, skeletonLayout, textViewNoItemAvailable);
        }
        // The resource name of the failed id is built only on this failure path, so a successful
        // bind never touches the resource table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
