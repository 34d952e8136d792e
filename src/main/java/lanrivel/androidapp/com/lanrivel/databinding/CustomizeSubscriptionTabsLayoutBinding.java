/*
 * Binds the customize_subscription_tabs_layout resource, whose ConstraintLayout root holds one
 * TabsCustomView. inflate creates the tree and hands the root to bind, which looks up
 * tabCustomView and either returns an instance holding it and the root or throws
 * NullPointerException naming the missing id.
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
import lanrivel.androidapp.com.lanrivel.custom_views.TabsCustomView;

public final class CustomizeSubscriptionTabsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabsCustomView tabCustomView;

  private CustomizeSubscriptionTabsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabsCustomView tabCustomView) {
    this.rootView = rootView;
    this.tabCustomView = tabCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeSubscriptionTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeSubscriptionTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root for bind; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.customize_subscription_tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeSubscriptionTabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabCustomView;
      TabsCustomView tabCustomView = rootView.findViewById(id);
      if (tabCustomView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomizeSubscriptionTabsLayoutBinding((ConstraintLayout) rootView, tabCustomView);
    }
    // Reached only when tabCustomView was not found, so id is always R.id.tabCustomView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
