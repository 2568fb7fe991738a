/*
 * Binds the views of the item_bei_details_recycler layout to typed final fields, so callers reach
 * each view without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind, or a caller can pass a root it already holds to bind. bind looks up
 * each required child by id in a fixed order. It builds the object only when every lookup finds a
 * view; otherwise it stops at the first missing id and throws. The object holds no other state,
 * and no field changes after construction.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.tordarex.tsp.R;

/**
 * Every public field is final and set only by the private constructor, so any instance returned by
 * bind or inflate has all nineteen public views set.
 */
public final class ItemBeiDetailsRecyclerBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind casts it to MaterialCardView, so the
     * layout's root element must be that type.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the same object as rootView. bind assigns the cast root here instead of searching
     * for it, because findChildViewById only searches the root's descendants and never matches the
     * root's own id.
     */
    @NonNull
    public final MaterialCardView cardItemInvoice;

    @NonNull
    public final LinearLayoutCompat layoutContent;

    @NonNull
    public final LinearLayout layoutDetailed;

    @NonNull
    public final LinearLayout layoutGoldProperties;

    @NonNull
    public final ConstraintLayout layoutSimple;

    @NonNull
    public final TextView textViewBros;

    @NonNull
    public final TextView textViewConsfee;

    @NonNull
    public final TextView textViewSpro;

    @NonNull
    public final TextView textViewSstt;

    @NonNull
    public final TextView textViewStuffCount;

    @NonNull
    public final TextView textViewStuffCountSimple;

    @NonNull
    public final TextView textViewStuffSstid;

    @NonNull
    public final TextView textViewTcpbs;

    @NonNull
    public final TextView textViewTsstam;

    @NonNull
    public final TextView textViewTsstamSimple;

    @NonNull
    public final TextView textViewUnitFee;

    @NonNull
    public final TextView textViewUnitFeeAfterDis;

    @NonNull
    public final TextView textViewVam;

    @NonNull
    public final TextView textViewVra;

    private ItemBeiDetailsRecyclerBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardItemInvoice, @NonNull LinearLayoutCompat layoutContent,
            @NonNull LinearLayout layoutDetailed, @NonNull LinearLayout layoutGoldProperties,
            @NonNull ConstraintLayout layoutSimple, @NonNull TextView textViewBros,
            @NonNull TextView textViewConsfee, @NonNull TextView textViewSpro,
            @NonNull TextView textViewSstt, @NonNull TextView textViewStuffCount,
            @NonNull TextView textViewStuffCountSimple, @NonNull TextView textViewStuffSstid,
            @NonNull TextView textViewTcpbs, @NonNull TextView textViewTsstam,
            @NonNull TextView textViewTsstamSimple, @NonNull TextView textViewUnitFee,
            @NonNull TextView textViewUnitFeeAfterDis, @NonNull TextView textViewVam,
            @NonNull TextView textViewVra) {
        // Private, so bind is the only way to build an instance, and bind calls this only after
        // every view was found. Many parameters share the TextView type, so arguments passed in
        // the wrong order would still compile.
        this.rootView = rootView;
        this.cardItemInvoice = cardItemInvoice;
        this.layoutContent = layoutContent;
        this.layoutDetailed = layoutDetailed;
        this.layoutGoldProperties = layoutGoldProperties;
        this.layoutSimple = layoutSimple;
        this.textViewBros = textViewBros;
        this.textViewConsfee = textViewConsfee;
        this.textViewSpro = textViewSpro;
        this.textViewSstt = textViewSstt;
        this.textViewStuffCount = textViewStuffCount;
        this.textViewStuffCountSimple = textViewStuffCountSimple;
        this.textViewStuffSstid = textViewStuffSstid;
        this.textViewTcpbs = textViewTcpbs;
        this.textViewTsstam = textViewTsstam;
        this.textViewTsstamSimple = textViewTsstamSimple;
        this.textViewUnitFee = textViewUnitFee;
        this.textViewUnitFeeAfterDis = textViewUnitFeeAfterDis;
        this.textViewVam = textViewVam;
        this.textViewVra = textViewVra;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Narrows ViewBinding's View return type to MaterialCardView, so callers can use card
        // methods without a cast.
        return rootView;
    }

    @NonNull
    public static ItemBeiDetailsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into layout
        // parameters and the view stays detached; use the three-argument form when a container is
        // known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeiDetailsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attachToParent is true. With false, LayoutInflater
        // returns the inflated card rather than parent, which is what bind needs; parent still
        // supplies the layout parameters.
        View root = inflater.inflate(R.layout.item_bei_details_recycler, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException; when attachToParent is false, a null parent is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeiDetailsRecyclerBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each step stores the next id before searching. A null result breaks out of this labeled
        // block to the throw below, with id still naming the view that was not found. Reaching the
        // return inside the block means no lookup failed.
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view message.
            MaterialCardView cardItemInvoice = (MaterialCardView) rootView;

            // Lookups stop at the first gap, so if both layout_content and text_view_vra are
            // absent, only layout_content is reported. The generic result is cast to the local's
            // type, so a view with the right id but a different class throws ClassCastException.
            id = R.id.layout_content;
            LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_detailed;
            LinearLayout layoutDetailed = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailed == null) {
                break missingId;
            }

            id = R.id.layout_gold_properties;
            LinearLayout layoutGoldProperties = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoldProperties == null) {
                break missingId;
            }

            id = R.id.layout_simple;
            ConstraintLayout layoutSimple = ViewBindings.findChildViewById(rootView, id);
            if (layoutSimple == null) {
                break missingId;
            }

            id = R.id.text_view_bros;
            TextView textViewBros = ViewBindings.findChildViewById(rootView, id);
            if (textViewBros == null) {
                break missingId;
            }

            id = R.id.text_view_consfee;
            TextView textViewConsfee = ViewBindings.findChildViewById(rootView, id);
            if (textViewConsfee == null) {
                break missingId;
            }

            id = R.id.text_view_spro;
            TextView textViewSpro = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpro == null) {
                break missingId;
            }

            id = R.id.text_view_sstt;
            TextView textViewSstt = ViewBindings.findChildViewById(rootView, id);
            if (textViewSstt == null) {
                break missingId;
            }

            id = R.id.text_view_stuff_count;
            TextView textViewStuffCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewStuffCount == null) {
                break missingId;
            }

            id = R.id.text_view_stuff_count_simple;
            TextView textViewStuffCountSimple = ViewBindings.findChildViewById(rootView, id);
            if (textViewStuffCountSimple == null) {
                break missingId;
            }

            id = R.id.text_view_stuff_sstid;
            TextView textViewStuffSstid = ViewBindings.findChildViewById(rootView, id);
            if (textViewStuffSstid == null) {
                break missingId;
            }

            id = R.id.text_view_tcpbs;
            TextView textViewTcpbs = ViewBindings.findChildViewById(rootView, id);
            if (textViewTcpbs == null) {
                break missingId;
            }

            id = R.id.text_view_tsstam;
            TextView textViewTsstam = ViewBindings.findChildViewById(rootView, id);
            if (textViewTsstam == null) {
                break missingId;
            }

            id = R.id.text_view_tsstam_simple;
            TextView textViewTsstamSimple = ViewBindings.findChildViewById(rootView, id);
            if (textViewTsstamSimple == null) {
                break missingId;
            }

            id = R.id.text_view_unit_fee;
            TextView textViewUnitFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewUnitFee == null) {
                break missingId;
            }

            id = R.id.text_view_unit_fee_after_dis;
            TextView textViewUnitFeeAfterDis = ViewBindings.findChildViewById(rootView, id);
            if (textViewUnitFeeAfterDis == null) {
                break missingId;
            }

            id = R.id.text_view_vam;
            TextView textViewVam = ViewBindings.findChildViewById(rootView, id);
            if (textViewVam == null) {
                break missingId;
            }

            id = R.id.text_view_vra;
            TextView textViewVra = ViewBindings.findChildViewById(rootView, id);
            if (textViewVra == null) {
                break missingId;
            }

            // The root is cast a second time for the first argument; both rootView and
            // cardItemInvoice end up referring to the same card.
            return new ItemBeiDetailsRecyclerBinding((MaterialCardView) rootView, cardItemInvoice,
                    layoutContent, layoutDetailed, layoutGoldProperties, layoutSimple,
                    textViewBros, textViewConsfee, textViewSpro, textViewSstt, textViewStuffCount,
                    textViewStuffCountSimple, textViewStuffSstid, textViewTcpbs, textViewTsstam,
                    textViewTsstamSimple, textViewUnitFee, textViewUnitFeeAfterDis, textViewVam,
                    textViewVra);
        }
        // getResourceName turns the int id into its full resource name. For example, a break after
        // R.id.layout_simple yields a name ending in id/layout_simple, so the message shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and inflate are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
