/*
 * Gives typed access to fragment_petrol_station_near_me, whose only required view is a
 * RecyclerView. inflate feeds the inflated root to bind, which returns the holder or throws if
 * that view is absent.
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

/**
 * Both fields are set once in the private constructor, which only bind calls after its lookup has
 * succeeded, so neither is null afterwards.
 */
public final class FragmentPetrolStationNearMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView petrolGasPoiRecyclerView;

  private FragmentPetrolStationNearMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView petrolGasPoiRecyclerView) {
    this.rootView = rootView;
    this.petrolGasPoiRecyclerView = petrolGasPoiRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetrolStationNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetrolStationNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_petrol_station_near_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetrolStationNearMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.petrolGasPoiRecyclerView;
      // findViewById searches rootView and all its descendants; a view with this id that is not a
      // RecyclerView makes this assignment throw ClassCastException.
      RecyclerView petrolGasPoiRecyclerView = rootView.findViewById(id);
      if (petrolGasPoiRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentPetrolStationNearMeBinding((ConstraintLayout) rootView,
          petrolGasPoiRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
