/*
 * Binds fragment_customize_subscription: a ConstraintLayout root holding one required
 * RecyclerView. The inflate overloads build the tree without attaching it, add it to the parent
 * only on request, and pass it to bind. bind returns a binding whose field is non-null, or it
 * throws, naming the missing ID. The list's adapter and layout manager are not set here.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentCustomizeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customizeSubscriptionRecyclerView;

  private FragmentCustomizeSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customizeSubscriptionRecyclerView) {
    this.rootView = rootView;
    this.customizeSubscriptionRecyclerView = customizeSubscriptionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root. A parent is still used
    // for layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customize_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that, if the RecyclerView is absent, the exception below
    // names customizeSubscriptionRecyclerView.
    missingId: {
      id = R.id.customizeSubscriptionRecyclerView;
      RecyclerView customizeSubscriptionRecyclerView = rootView.findViewById(id);
      if (customizeSubscriptionRecyclerView == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCustomizeSubscriptionBinding((ConstraintLayout) rootView,
          customizeSubscriptionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
