/*
 * Wraps the near-me controller layout so callers get its root and four child views as typed fields
 * instead of looking each one up. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up each child by ID in a fixed order and either returns
 * a filled instance or throws with the name of the first ID it could not find. Every reference is
 * final, so one binding stays tied to the single tree it was built from.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityNearMeControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout nearMeTabLayout;

  @NonNull
  public final Toolbar nearMeToolbar;

  @NonNull
  public final ViewPager2 nearMeViewPager;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNearMeControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout nearMeTabLayout, @NonNull Toolbar nearMeToolbar,
      @NonNull ViewPager2 nearMeViewPager, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.nearMeTabLayout = nearMeTabLayout;
    this.nearMeToolbar = nearMeToolbar;
    this.nearMeViewPager = nearMeViewPager;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearMeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and its layout attributes get no parent to
    // turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearMeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked; the parent is passed only so it can supply
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_near_me_controller, parent, false);
    if (attachToParent) {
      // Passing true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearMeControllerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.nearMeTabLayout;
      TabLayout nearMeTabLayout = rootView.findViewById(id);
      if (nearMeTabLayout == null) {
        break missingId;
      }

      id = R.id.nearMeToolbar;
      Toolbar nearMeToolbar = rootView.findViewById(id);
      if (nearMeToolbar == null) {
        break missingId;
      }

      id = R.id.nearMeViewPager;
      ViewPager2 nearMeViewPager = rootView.findViewById(id);
      if (nearMeViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityNearMeControllerBinding((ConstraintLayout) rootView, nearMeTabLayout,
          nearMeToolbar, nearMeViewPager, toolbarTitle);
    }
    // id still holds the last ID tried, so the message names the first missing view; a tree
    // without the tab layout yields a name of the form package:id/nearMeTabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
