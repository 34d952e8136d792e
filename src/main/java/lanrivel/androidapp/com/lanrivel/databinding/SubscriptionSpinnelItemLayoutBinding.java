/*
 * Binds the subscription_spinnel_item_layout resource to its ConstraintLayout root and a single
 * SpinnerCustomView. inflate builds the tree and delegates to bind, which throws if that view
 * cannot be found.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView;

public final class SubscriptionSpinnelItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinnerCustomView spinnerCustomView;

  private SubscriptionSpinnelItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerCustomView spinnerCustomView) {
    this.rootView = rootView;
    this.spinnerCustomView = spinnerCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSpinnelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSpinnelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand afterwards keeps the returned view the item root, which bind needs;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_spinnel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSpinnelItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.spinnerCustomView;
    // A view of another class under this ID makes the inferred cast throw ClassCastException
    // instead of returning null.
    SpinnerCustomView spinnerCustomView = rootView.findViewById(id);
    if (spinnerCustomView == null) {
      // Only one view is required, so the failure is reported directly, with a message ending in
      // id/spinnerCustomView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SubscriptionSpinnelItemLayoutBinding((ConstraintLayout) rootView, spinnerCustomView);
  }
}
