/*
 * Collects the nine child views of R.layout.monthly_subscription_layout: three
 * CircleProgressCustomView instances, three image views, a text view and two buttons. Either
 * inflate overload inflates the layout and passes the root to bind, which can also wrap a root
 * inflated elsewhere. bind looks up each child once in declaration order and returns a binding
 * only when all of them are present. Otherwise it throws for the first missing id. The numbered
 * fields are separate views, each found by its own id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.CircleProgressCustomView;

public final class MonthlySubscriptionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleProgressCustomView circleProgressCustomView1;

    @NonNull
    public final CircleProgressCustomView circleProgressCustomView2;

    @NonNull
    public final CircleProgressCustomView circleProgressCustomView3;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final TextView message1;

    @NonNull
    public final Button viewAccount;

    @NonNull
    public final Button viewAll;

    /**
     * Private, so every instance comes from bind after all nine lookups have succeeded, and no
     * field is ever null.
     */
    private MonthlySubscriptionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleProgressCustomView circleProgressCustomView1,
            @NonNull CircleProgressCustomView circleProgressCustomView2,
            @NonNull CircleProgressCustomView circleProgressCustomView3,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull TextView message1, @NonNull Button viewAccount, @NonNull Button viewAll) {
        this.rootView = rootView;
        this.circleProgressCustomView1 = circleProgressCustomView1;
        this.circleProgressCustomView2 = circleProgressCustomView2;
        this.circleProgressCustomView3 = circleProgressCustomView3;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.message1 = message1;
        this.viewAccount = viewAccount;
        this.viewAll = viewAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthlySubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the returned root is detached and carries no container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MonthlySubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params, and the later addView
        // attaches it. A null parent with attachToParent true makes that call throw.
        View root = inflater.inflate(R.layout.monthly_subscription_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthlySubscriptionLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.circleProgressCustomView1;
            // The view with this id must be a CircleProgressCustomView from the app's custom_views
            // package, or this assignment throws ClassCastException instead of reaching the null
            // check.
            CircleProgressCustomView circleProgressCustomView1 = rootView.findViewById(id);
            if (circleProgressCustomView1 == null) {
                break missingId;
            }

            id = R.id.circleProgressCustomView2;
            CircleProgressCustomView circleProgressCustomView2 = rootView.findViewById(id);
            if (circleProgressCustomView2 == null) {
                break missingId;
            }

            id = R.id.circleProgressCustomView3;
            CircleProgressCustomView circleProgressCustomView3 = rootView.findViewById(id);
            if (circleProgressCustomView3 == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = rootView.findViewById(id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.message1;
            TextView message1 = rootView.findViewById(id);
            if (message1 == null) {
                break missingId;
            }

            id = R.id.viewAccount;
            Button viewAccount = rootView.findViewById(id);
            if (viewAccount == null) {
                break missingId;
            }

            id = R.id.viewAll;
            Button viewAll = rootView.findViewById(id);
            if (viewAll == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens last, so a root of another type fails with
            // ClassCastException even when all nine children exist.
            return new MonthlySubscriptionLayoutBinding((ConstraintLayout) rootView,
                    circleProgressCustomView1, circleProgressCustomView2, circleProgressCustomView3,
                    image1, image2, image3, message1, viewAccount, viewAll);
        }
        // For a root that has all three progress views and image1 but lacks image2, id is
        // R.id.image2 when the block is left, and image3 through viewAll are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
