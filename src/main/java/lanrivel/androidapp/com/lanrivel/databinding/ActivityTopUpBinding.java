/*
 * Binds the six named views of the activity_top_up layout to typed fields, among them a TabLayout,
 * a ViewPager2 and a ProfileViewCustomView. inflate builds the layout and passes the root to bind.
 * bind checks each ID in turn and either returns a complete object or throws, naming the first
 * missing one.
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
import lanrivel.androidapp.com.lanrivel.custom_views.ProfileViewCustomView;

public final class ActivityTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView history;

  /**
   * Typed as the project's ProfileViewCustomView, so the view with this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ProfileViewCustomView profileViewCustomView3;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the view itself is exposed; this class sets no adapter on it and does not link it to
   * tabLayout.
   */
  @NonNull
  public final ViewPager2 topUpViewPager;

  private ActivityTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView history,
      @NonNull ProfileViewCustomView profileViewCustomView3, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull ViewPager2 topUpViewPager) {
    this.rootView = rootView;
    this.history = history;
    this.profileViewCustomView3 = profileViewCustomView3;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.topUpViewPager = topUpViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the root is added with
   * addView; inflating with attachToRoot false avoids attaching it twice while still taking layout
   * params from parent.
   */
  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If profileViewCustomView3 and tabLayout were both absent, the break after the second lookup
    // leaves id at R.id.profileViewCustomView3, so only that name is reported.
    missingId: {
      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.profileViewCustomView3;
      ProfileViewCustomView profileViewCustomView3 = rootView.findViewById(id);
      if (profileViewCustomView3 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topUpViewPager;
      ViewPager2 topUpViewPager = rootView.findViewById(id);
      if (topUpViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityTopUpBinding((ConstraintLayout) rootView, history,
          profileViewCustomView3, tabLayout, title, toolbar, topUpViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
