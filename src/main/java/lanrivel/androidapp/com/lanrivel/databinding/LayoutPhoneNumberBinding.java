/*
 * Holds the description text view and the VectorSupportEditText of R.layout.layout_phone_number,
 * so callers work with typed fields rather than lookups. The inflate overloads inflate the layout
 * and hand the root to bind, which resolves both children once and builds the holder with final
 * fields.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolix.cocoontemplate.vector_support.VectorSupportEditText;

import lanrivel.androidapp.com.lanrivel.R;

public final class LayoutPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descrTv;

    @NonNull
    public final VectorSupportEditText editText;

    /**
     * Only bind calls this, and only with non-null views.
     */
    private LayoutPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descrTv,
            @NonNull VectorSupportEditText editText) {
        this.rootView = rootView;
        this.descrTv = descrTv;
        this.editText = editText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the caller attaches getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only shapes the root's layout params, and attaching happens below. A
        // null parent combined with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.layout_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneNumberBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.descrTv;
            TextView descrTv = rootView.findViewById(id);
            if (descrTv == null) {
                break missingId;
            }

            id = R.id.editText;
            // descrTv is checked before this lookup, so when both views are absent the message
            // names descrTv.
            VectorSupportEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // Binding a root that is not a ConstraintLayout fails with ClassCastException at this
            // cast.
            return new LayoutPhoneNumberBinding((ConstraintLayout) rootView, descrTv, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
