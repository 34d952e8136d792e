/*
 * Gives typed access to fragment_service_plan: a RecyclerView and a GenericDoubleTabsCustomView.
 * inflate builds the tree and hands the root to bind. bind checks plansList and then
 * tabCustomView, returning the holder when both exist and throwing with the first missing id
 * otherwise.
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
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView;

/**
 * A holder built only through bind, so plansList and tabCustomView are never null.
 */
public final class FragmentServicePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView plansList;

  @NonNull
  public final GenericDoubleTabsCustomView tabCustomView;

  private FragmentServicePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView plansList, @NonNull GenericDoubleTabsCustomView tabCustomView) {
    this.rootView = rootView;
    this.plansList = plansList;
    this.tabCustomView = tabCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicePlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If plansList is missing, the block exits here and tabCustomView is not examined, so the
      // message names plansList even when both are absent.
      id = R.id.plansList;
      RecyclerView plansList = rootView.findViewById(id);
      if (plansList == null) {
        break missingId;
      }

      id = R.id.tabCustomView;
      GenericDoubleTabsCustomView tabCustomView = rootView.findViewById(id);
      if (tabCustomView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentServicePlanBinding((ConstraintLayout) rootView, plansList, tabCustomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
