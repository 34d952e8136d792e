/*
 * Gives typed access to the views of the user_details_section resource: two ImageViews and two
 * TextViews under a ConstraintLayout root. Inflating goes through bind, which looks each view up
 * by id once. It either returns a holder with all four set or throws naming the first id it could
 * not find.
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

public final class UserDetailsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userPlanType;

  /**
   * Only bind calls this, after checking each argument for null; arrowIcon and userImage share a
   * type, so their order here matters.
   */
  private UserDetailsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView userFullName, @NonNull ImageView userImage,
      @NonNull TextView userPlanType) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.userFullName = userFullName;
    this.userImage = userImage;
    this.userPlanType = userPlanType;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attachment happens separately
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.user_details_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the four lookups decides which id is reported when several are missing. For
    // example, if both userImage and userPlanType are absent, only userImage is named.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = rootView.findViewById(id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userPlanType;
      TextView userPlanType = rootView.findViewById(id);
      if (userPlanType == null) {
        break missingId;
      }

      // Casting requires the given root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new UserDetailsSectionBinding((ConstraintLayout) rootView, arrowIcon, userFullName,
          userImage, userPlanType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
