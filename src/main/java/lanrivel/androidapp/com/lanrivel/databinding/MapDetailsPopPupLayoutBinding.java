/*
 * Collects the nine child views of R.layout.map_details_pop_pup_layout, five text views and four
 * image views, into final fields of one object. Either inflate overload inflates the layout and
 * then calls bind, which can also be given a root inflated elsewhere. bind checks the children in
 * alphabetical field order, from address to titlePoint, and stops at the first absent one. Callers
 * therefore get either a binding holding all nine views or an exception naming one id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class MapDetailsPopPupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final ImageView callShop;

    @NonNull
    public final ImageView directions;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ImageView iconPoint;

    @NonNull
    public final ImageView onCallIcon;

    @NonNull
    public final TextView telephone;

    @NonNull
    public final TextView timeOpen;

    @NonNull
    public final TextView titlePoint;

    /**
     * Private, so every instance comes from bind after all nine lookups have succeeded, and none
     * of the fields is ever null.
     */
    private MapDetailsPopPupLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView address, @NonNull ImageView callShop, @NonNull ImageView directions,
            @NonNull TextView distance, @NonNull ImageView iconPoint,
            @NonNull ImageView onCallIcon, @NonNull TextView telephone, @NonNull TextView timeOpen,
            @NonNull TextView titlePoint) {
        this.rootView = rootView;
        this.address = address;
        this.callShop = callShop;
        this.directions = directions;
        this.distance = distance;
        this.iconPoint = iconPoint;
        this.onCallIcon = onCallIcon;
        this.telephone = telephone;
        this.timeOpen = timeOpen;
        this.titlePoint = titlePoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapDetailsPopPupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so its layout params are not derived from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapDetailsPopPupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params, and attaching happens below.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.map_details_pop_pup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapDetailsPopPupLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.address;
            // The order of these checks decides what a failure reports. If both address and
            // titlePoint are absent, only address is named, because the block is left at the first
            // null.
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.callShop;
            ImageView callShop = rootView.findViewById(id);
            if (callShop == null) {
                break missingId;
            }

            id = R.id.directions;
            ImageView directions = rootView.findViewById(id);
            if (directions == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = rootView.findViewById(id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.iconPoint;
            ImageView iconPoint = rootView.findViewById(id);
            if (iconPoint == null) {
                break missingId;
            }

            id = R.id.onCallIcon;
            ImageView onCallIcon = rootView.findViewById(id);
            if (onCallIcon == null) {
                break missingId;
            }

            id = R.id.telephone;
            TextView telephone = rootView.findViewById(id);
            if (telephone == null) {
                break missingId;
            }

            id = R.id.timeOpen;
            TextView timeOpen = rootView.findViewById(id);
            if (timeOpen == null) {
                break missingId;
            }

            id = R.id.titlePoint;
            TextView titlePoint = rootView.findViewById(id);
            if (titlePoint == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after the nine lookups, so a root of the wrong
            // type throws ClassCastException only once every child has been found.
            return new MapDetailsPopPupLayoutBinding((ConstraintLayout) rootView, address, callShop,
                    directions, distance, iconPoint, onCallIcon, telephone, timeOpen, titlePoint);
        }
        // For a root that lacks only timeOpen, the six earlier lookups succeed and id is
        // R.id.timeOpen at the break. getResourceName then turns that id into the
        // package-qualified name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
