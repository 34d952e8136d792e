/*
 * Gives typed access to the welcome_fragment_near_me_section_layout resource's views under a
 * ConstraintLayout root. These are an ImageView, a plain View, a CircleIndicator2, a RecyclerView
 * and a TextView. Inflation hands the root to bind, which finds each child once by id in a fixed
 * order and stores it in a final public field. A missing child aborts with a NullPointerException
 * naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.relex.circleindicator.CircleIndicator2;

import lanrivel.androidapp.com.lanrivel.R;

public final class WelcomeFragmentNearMeSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final View nearMeBackgroundView;

  @NonNull
  public final CircleIndicator2 nearMeIndicators;

  @NonNull
  public final RecyclerView nearMeRecyclerView;

  @NonNull
  public final TextView nearMeTitle;

  /**
   * Private, so every instance comes out of bind with all five references non-null.
   */
  private WelcomeFragmentNearMeSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationIcon, @NonNull View nearMeBackgroundView,
      @NonNull CircleIndicator2 nearMeIndicators, @NonNull RecyclerView nearMeRecyclerView,
      @NonNull TextView nearMeTitle) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.nearMeBackgroundView = nearMeBackgroundView;
    this.nearMeIndicators = nearMeIndicators;
    this.nearMeRecyclerView = nearMeRecyclerView;
    this.nearMeTitle = nearMeTitle;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentNearMeSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters are inherited and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentNearMeSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.welcome_fragment_near_me_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentNearMeSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id changes before each search, so a root lacking nearMeRecyclerView but holding the earlier
    // three views reports nearMeRecyclerView.
    missingId: {
      id = R.id.locationIcon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.nearMeBackgroundView;
      View nearMeBackgroundView = rootView.findViewById(id);
      if (nearMeBackgroundView == null) {
        break missingId;
      }

      id = R.id.nearMeIndicators;
      // The match is cast to CircleIndicator2; another view class under this id throws
      // ClassCastException instead of the missing-view error.
      CircleIndicator2 nearMeIndicators = rootView.findViewById(id);
      if (nearMeIndicators == null) {
        break missingId;
      }

      id = R.id.nearMeRecyclerView;
      RecyclerView nearMeRecyclerView = rootView.findViewById(id);
      if (nearMeRecyclerView == null) {
        break missingId;
      }

      id = R.id.nearMeTitle;
      TextView nearMeTitle = rootView.findViewById(id);
      if (nearMeTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new WelcomeFragmentNearMeSectionLayoutBinding((ConstraintLayout) rootView, locationIcon,
          nearMeBackgroundView, nearMeIndicators, nearMeRecyclerView, nearMeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
