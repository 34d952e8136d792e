/*
 * Exposes the three image views and the user name text view of
 * R.layout.menu_top_profile_view_layout through final fields, with the ConstraintLayout root
 * available through getRoot. Inflating through either inflate overload ends in bind. bind may also
 * receive a root inflated elsewhere, provided that root is a ConstraintLayout containing all four
 * ids.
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

public final class MenuTopProfileViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView borderImage;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Private, so the four view fields are always the non-null results of bind's lookups.
     */
    private MenuTopProfileViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView borderImage, @NonNull ImageView imageView2,
            @NonNull ImageView userImage, @NonNull TextView userName) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.imageView2 = imageView2;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuTopProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuTopProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because addView is called on it
        // after inflation.
        View root = inflater.inflate(R.layout.menu_top_profile_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuTopProfileViewLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // Lookups run in the order borderImage, imageView2, userImage, userName. This order
            // decides which id a failure names when several are absent.
            id = R.id.borderImage;
            ImageView borderImage = rootView.findViewById(id);
            if (borderImage == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = rootView.findViewById(id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a non-ConstraintLayout
            // root throws ClassCastException here.
            return new MenuTopProfileViewLayoutBinding((ConstraintLayout) rootView, borderImage,
                    imageView2, userImage, userName);
        }
        // With borderImage present and imageView2 absent, id is R.id.imageView2, and userImage and
        // userName are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
