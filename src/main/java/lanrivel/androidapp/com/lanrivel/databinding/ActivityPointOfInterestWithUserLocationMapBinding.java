/*
 * Gives typed access to the map-with-user-location layout: its root, a custom bottom-sheet view, a
 * toolbar and its title, and four views for a recenter control. The inflate overloads create the
 * tree from the layout resource and return bind on it. bind checks the seven children by ID in
 * declaration order; the first one missing ends the lookup and causes an exception naming that ID.
 * A complete tree yields a binding whose final fields point into it.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.BottomSheetMapDetailsCustomView;

/**
 * Every field is set once in the constructor and refers to a view in the tree that bind received.
 */
public final class ActivityPointOfInterestWithUserLocationMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetMapDetailsCustomView bottomNavigation;

  @NonNull
  public final Toolbar pointOfInterestWithUserLocationToolbar;

  @NonNull
  public final TextView pointOfInterestWithUserLocationToolbarTitle;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup without a cast failure.
   */
  @NonNull
  public final View recenterBackgroundView;

  /**
   * Also plain View; bind checks only that a view with this ID exists.
   */
  @NonNull
  public final View recenterClick;

  @NonNull
  public final ImageView recenterImageView;

  @NonNull
  public final TextView recenterTextView;

  private ActivityPointOfInterestWithUserLocationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetMapDetailsCustomView bottomNavigation,
      @NonNull Toolbar pointOfInterestWithUserLocationToolbar,
      @NonNull TextView pointOfInterestWithUserLocationToolbarTitle,
      @NonNull View recenterBackgroundView, @NonNull View recenterClick,
      @NonNull ImageView recenterImageView, @NonNull TextView recenterTextView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.pointOfInterestWithUserLocationToolbar = pointOfInterestWithUserLocationToolbar;
    this.pointOfInterestWithUserLocationToolbarTitle = pointOfInterestWithUserLocationToolbarTitle;
    this.recenterBackgroundView = recenterBackgroundView;
    this.recenterClick = recenterClick;
    this.recenterImageView = recenterImageView;
    this.recenterTextView = recenterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointOfInterestWithUserLocationMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointOfInterestWithUserLocationMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_point_of_interest_with_user_location_map, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointOfInterestWithUserLocationMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The custom bottom-sheet type is enforced by an implicit cast on assignment, which throws
      // ClassCastException for another view class.
      id = R.id.bottomNavigation;
      BottomSheetMapDetailsCustomView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.pointOfInterestWithUserLocationToolbar;
      Toolbar pointOfInterestWithUserLocationToolbar = rootView.findViewById(id);
      if (pointOfInterestWithUserLocationToolbar == null) {
        break missingId;
      }

      id = R.id.pointOfInterestWithUserLocationToolbarTitle;
      TextView pointOfInterestWithUserLocationToolbarTitle = rootView.findViewById(id);
      if (pointOfInterestWithUserLocationToolbarTitle == null) {
        break missingId;
      }

      // The four recenter views are checked one after another; if recenterClick and
      // recenterTextView are both absent, the error names recenterClick.
      id = R.id.recenterBackgroundView;
      View recenterBackgroundView = rootView.findViewById(id);
      if (recenterBackgroundView == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, so this view need not be a direct
      // child.
      id = R.id.recenterClick;
      View recenterClick = rootView.findViewById(id);
      if (recenterClick == null) {
        break missingId;
      }

      id = R.id.recenterImageView;
      ImageView recenterImageView = rootView.findViewById(id);
      if (recenterImageView == null) {
        break missingId;
      }

      id = R.id.recenterTextView;
      TextView recenterTextView = rootView.findViewById(id);
      if (recenterTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast to ConstraintLayout can still
      // throw ClassCastException.
      return new ActivityPointOfInterestWithUserLocationMapBinding((ConstraintLayout) rootView,
          bottomNavigation, pointOfInterestWithUserLocationToolbar,
          pointOfInterestWithUserLocationToolbarTitle, recenterBackgroundView, recenterClick,
          recenterImageView, recenterTextView);
    }
    // id still holds the ID that came back null, which becomes a name such as
    // package:id/recenterImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
