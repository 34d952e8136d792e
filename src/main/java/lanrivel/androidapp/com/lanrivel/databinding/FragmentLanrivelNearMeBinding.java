/*
 * Gives typed access to the fragment_lanrivel_near_me layout. inflate builds the view tree and
 * passes its root to bind, which looks up the one required RecyclerView by id and returns a holder
 * with that view and the root. A missing view ends in an exception, so a returned object always
 * has both references set.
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
 * Wraps fragment_lanrivel_near_me. getRoot returns the same ConstraintLayout that bind received.
 */
public final class FragmentLanrivelNearMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lanrivelPoiRecyclerView;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private FragmentLanrivelNearMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lanrivelPoiRecyclerView) {
    this.rootView = rootView;
    this.lanrivelPoiRecyclerView = lanrivelPoiRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanrivelNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanrivelNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs; parent serves only to supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_lanrivel_near_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanrivelNearMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lanrivelPoiRecyclerView;
      RecyclerView lanrivelPoiRecyclerView = rootView.findViewById(id);
      if (lanrivelPoiRecyclerView == null) {
        break missingId;
      }

      return new FragmentLanrivelNearMeBinding((ConstraintLayout) rootView, lanrivelPoiRecyclerView);
    }
    // Reached only through the break above, with id still holding R.id.lanrivelPoiRecyclerView,
    // the one required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
