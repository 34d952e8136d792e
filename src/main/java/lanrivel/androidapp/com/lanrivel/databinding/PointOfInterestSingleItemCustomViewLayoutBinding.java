/*
 * Maps the four children of the point_of_interest_single_item_custom_view_layout resource, whose
 * root is a ConstraintLayout, to typed final fields. Layouts flow through inflate into bind, or
 * directly into bind for a root that is already inflated. bind requires all four views and throws,
 * naming the first missing one, if any lookup returns null.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class PointOfInterestSingleItemCustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, as is nearMeView, so callers get only View methods from it without
   * casting.
   */
  @NonNull
  public final View nearMeBackgroundView;

  @NonNull
  public final ImageView nearMeIcon;

  @NonNull
  public final TextView nearMeText;

  @NonNull
  public final View nearMeView;

  /**
   * Reachable only from bind, which has already rejected any null child.
   */
  private PointOfInterestSingleItemCustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nearMeBackgroundView, @NonNull ImageView nearMeIcon,
      @NonNull TextView nearMeText, @NonNull View nearMeView) {
    this.rootView = rootView;
    this.nearMeBackgroundView = nearMeBackgroundView;
    this.nearMeIcon = nearMeIcon;
    this.nearMeText = nearMeText;
    this.nearMeView = nearMeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfInterestSingleItemCustomViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfInterestSingleItemCustomViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; attachToParent then
    // decides whether it is added to parent.
    View root = inflater.inflate(R.layout.point_of_interest_single_item_custom_view_layout, parent,
        false);
    if (attachToParent) {
      // This call throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfInterestSingleItemCustomViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, so if, for example, nearMeIcon and nearMeView are both
    // absent, the exception names nearMeIcon.
    missingId: {
      id = R.id.nearMeBackgroundView;
      View nearMeBackgroundView = rootView.findViewById(id);
      if (nearMeBackgroundView == null) {
        break missingId;
      }

      id = R.id.nearMeIcon;
      ImageView nearMeIcon = rootView.findViewById(id);
      if (nearMeIcon == null) {
        break missingId;
      }

      id = R.id.nearMeText;
      TextView nearMeText = rootView.findViewById(id);
      if (nearMeText == null) {
        break missingId;
      }

      id = R.id.nearMeView;
      View nearMeView = rootView.findViewById(id);
      if (nearMeView == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a ConstraintLayout.
      return new PointOfInterestSingleItemCustomViewLayoutBinding((ConstraintLayout) rootView,
          nearMeBackgroundView, nearMeIcon, nearMeText, nearMeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
