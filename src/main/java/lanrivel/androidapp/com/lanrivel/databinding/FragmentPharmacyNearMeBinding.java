/*
 * Gives typed access to fragment_pharmacy_near_me: two TextViews and a RecyclerView. inflate
 * builds the tree and passes the root to bind. bind resolves the three ids in the order
 * nearMeButton, onCallButton, pharmacyRecyclerView and returns an immutable holder, or throws at
 * the first id not present.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentPharmacyNearMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nearMeButton;

  @NonNull
  public final TextView onCallButton;

  @NonNull
  public final RecyclerView pharmacyRecyclerView;

  /**
   * Private; bind is the only caller and passes every view already checked non-null.
   */
  private FragmentPharmacyNearMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nearMeButton, @NonNull TextView onCallButton,
      @NonNull RecyclerView pharmacyRecyclerView) {
    this.rootView = rootView;
    this.nearMeButton = nearMeButton;
    this.onCallButton = onCallButton;
    this.pharmacyRecyclerView = pharmacyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPharmacyNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPharmacyNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout parameters come from parent while inflate
    // still returns the new root; attaching, when asked for, is done by addView next.
    View root = inflater.inflate(R.layout.fragment_pharmacy_near_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPharmacyNearMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If nearMeButton and onCallButton are both missing, the message names only
      // R.id.nearMeButton, because the first failed lookup leaves the block.
      id = R.id.nearMeButton;
      TextView nearMeButton = rootView.findViewById(id);
      if (nearMeButton == null) {
        break missingId;
      }

      id = R.id.onCallButton;
      TextView onCallButton = rootView.findViewById(id);
      if (onCallButton == null) {
        break missingId;
      }

      id = R.id.pharmacyRecyclerView;
      RecyclerView pharmacyRecyclerView = rootView.findViewById(id);
      if (pharmacyRecyclerView == null) {
        break missingId;
      }

      // Both buttons are typed as TextView, so any TextView subclass in the layout satisfies them.
      return new FragmentPharmacyNearMeBinding((ConstraintLayout) rootView, nearMeButton,
          onCallButton, pharmacyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
