/*
 * Gives typed access to the R.layout.layout_thermometer_view hierarchy: an AppCompatSeekBar, a
 * limit text view, a progress image and a plain view. Callers inflate through either inflate
 * overload or pass an existing root to bind. bind looks up the four children in a fixed order and
 * throws at the first absent one, so an instance exists only when all four were found. The fields
 * are final, so a binding never changes which views it refers to.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class LayoutThermometerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatSeekBar euroProgressBar;

    @NonNull
    public final TextView limitTv;

    @NonNull
    public final ImageView progressImage;

    @NonNull
    public final View viewDummy;

    private LayoutThermometerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSeekBar euroProgressBar, @NonNull TextView limitTv,
            @NonNull ImageView progressImage, @NonNull View viewDummy) {
        this.rootView = rootView;
        this.euroProgressBar = euroProgressBar;
        this.limitTv = limitTv;
        this.progressImage = progressImage;
        this.viewDummy = viewDummy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutThermometerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThermometerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching is a separate step
        // below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_thermometer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutThermometerViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.euroProgressBar;
            // findViewById searches the root and all of its descendants, so the seek bar may be
            // nested at any depth. If the view with this id is not an AppCompatSeekBar, the
            // assignment throws ClassCastException.
            AppCompatSeekBar euroProgressBar = rootView.findViewById(id);
            if (euroProgressBar == null) {
                break missingId;
            }

            id = R.id.limitTv;
            TextView limitTv = rootView.findViewById(id);
            if (limitTv == null) {
                break missingId;
            }

            id = R.id.progressImage;
            ImageView progressImage = rootView.findViewById(id);
            if (progressImage == null) {
                break missingId;
            }

            id = R.id.viewDummy;
            View viewDummy = rootView.findViewById(id);
            if (viewDummy == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after the four lookups have
            // succeeded.
            return new LayoutThermometerViewBinding((ConstraintLayout) rootView, euroProgressBar,
                    limitTv, progressImage, viewDummy);
        }
        // If euroProgressBar and limitTv are present but progressImage is absent, id equals
        // R.id.progressImage, and the exception text is the prefix followed by the full resource
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
