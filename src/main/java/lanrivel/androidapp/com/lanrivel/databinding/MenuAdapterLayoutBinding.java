/*
 * Binds R.layout.menu_adapter_layout: two image views, a text view and two plain views inside a
 * ConstraintLayout root. inflate inflates the layout and delegates to bind. bind resolves the five
 * children once, so code holding the binding can update them repeatedly without new lookups.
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

public final class MenuAdapterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView menuCategory;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final View menuView;

    @NonNull
    public final View viewLine;

    /**
     * Reached only from bind, after every child has been found.
     */
    private MenuAdapterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView menuCategory, @NonNull ImageView menuIcon, @NonNull View menuView,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.menuCategory = menuCategory;
        this.menuIcon = menuIcon;
        this.menuView = menuView;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller places getRoot() in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. addView then attaches it only when requested, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.menu_adapter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuAdapterLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.menuCategory;
            // The result of findViewById is cast to TextView at this assignment. A view with this
            // id but of another type therefore throws ClassCastException instead of the
            // missing-view exception.
            TextView menuCategory = rootView.findViewById(id);
            if (menuCategory == null) {
                break missingId;
            }

            id = R.id.menuIcon;
            ImageView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.menuView;
            View menuView = rootView.findViewById(id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // This cast requires the root to be a ConstraintLayout.
            return new MenuAdapterLayoutBinding((ConstraintLayout) rootView, arrow, menuCategory,
                    menuIcon, menuView, viewLine);
        }
        // If arrow is present but menuCategory is absent, the remaining three lookups never run
        // and the message names menuCategory.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
