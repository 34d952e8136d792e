/*
 * Wraps the banner_section_horizontal_recycler_layout layout: a root ConstraintLayout holding a
 * CircleIndicator2 and a RecyclerView. inflate produces a detached root, adds it to a parent only
 * if asked, and calls bind. bind requires both children and throws NullPointerException naming the
 * first one absent.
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

import me.relex.circleindicator.CircleIndicator2;

import lanrivel.androidapp.com.lanrivel.R;

public final class BannerSectionHorizontalRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on every instance, like bannerRecycler, because the constructor runs only after both
   * lookups succeed.
   */
  @NonNull
  public final CircleIndicator2 bannerIndicators;

  @NonNull
  public final RecyclerView bannerRecycler;

  private BannerSectionHorizontalRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 bannerIndicators, @NonNull RecyclerView bannerRecycler) {
    this.rootView = rootView;
    this.bannerIndicators = bannerIndicators;
    this.bannerRecycler = bannerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSectionHorizontalRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSectionHorizontalRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.banner_section_horizontal_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSectionHorizontalRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both children were absent, the message names bannerIndicators, since it is checked before
    // bannerRecycler.
    missingId: {
      id = R.id.bannerIndicators;
      CircleIndicator2 bannerIndicators = rootView.findViewById(id);
      if (bannerIndicators == null) {
        break missingId;
      }

      id = R.id.bannerRecycler;
      RecyclerView bannerRecycler = rootView.findViewById(id);
      if (bannerRecycler == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      return new BannerSectionHorizontalRecyclerLayoutBinding((ConstraintLayout) rootView,
          bannerIndicators, bannerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
