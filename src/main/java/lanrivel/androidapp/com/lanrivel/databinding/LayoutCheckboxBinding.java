/*
 * Gathers the views of R.layout.layout_checkbox into one object, so callers reach the check box,
 * the title and description text views and two plain views through final fields instead of
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind resolves each
 * child once, and the instance it returns keeps those references without looking them up again.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class LayoutCheckboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final View clickView;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final View view;

    /**
     * Private, so bind is the only path to an instance, and bind calls it only after every lookup
     * has returned a view.
     */
    private LayoutCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull View clickView, @NonNull TextView descriptionTv, @NonNull TextView titleTv,
            @NonNull View view) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.clickView = clickView;
        this.descriptionTv = descriptionTv;
        this.titleTv = titleTv;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from that parent, while attaching is left to the explicit addView below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCheckboxBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.descriptionTv;
            TextView descriptionTv = rootView.findViewById(id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all five children were found, so a root
            // of another type fails here with ClassCastException.
            return new LayoutCheckboxBinding((ConstraintLayout) rootView, checkBox, clickView,
                    descriptionTv, titleTv, view);
        }
        // For example, if checkBox and clickView resolve but descriptionTv does not, id still
        // holds R.id.descriptionTv at the break, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
