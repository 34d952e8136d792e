/*
 * Wraps R.layout.logout_adapter_layout, a ConstraintLayout holding one Button, so callers reach
 * that button through the logout field. inflate produces the root, and bind resolves the single
 * child.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class LogoutAdapterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button logout;

    private LogoutAdapterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button logout) {
        this.rootView = rootView;
        this.logout = logout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoutAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoutAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent makes addView throw. Otherwise the parent only
        // informs the root's layout params.
        View root = inflater.inflate(R.layout.logout_adapter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutAdapterLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // There is only one required view, so whenever this bind fails, the id it reports is
            // R.id.logout.
            id = R.id.logout;
            Button logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails this cast with
            // ClassCastException.
            return new LogoutAdapterLayoutBinding((ConstraintLayout) rootView, logout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
