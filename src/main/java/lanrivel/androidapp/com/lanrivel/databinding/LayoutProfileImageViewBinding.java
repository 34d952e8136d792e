/*
 * Binds R.layout.layout_profile_image_view, whose root is a single ImageView, and exposes that
 * view both through getRoot and through the profileImage field. Each inflate overload leads to
 * bind, which does no child lookup.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class LayoutProfileImageViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView profileImage;

    private LayoutProfileImageViewBinding(@NonNull ImageView rootView,
            @NonNull ImageView profileImage) {
        this.rootView = rootView;
        this.profileImage = profileImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProfileImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_profile_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProfileImageViewBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException with the message rootView before
        // either cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the profile image.
        ImageView profileImage = (ImageView) rootView;

        // Both arguments are the same object. A root that is not an ImageView has already failed
        // the earlier cast with ClassCastException.
        return new LayoutProfileImageViewBinding((ImageView) rootView, profileImage);
    }
}
