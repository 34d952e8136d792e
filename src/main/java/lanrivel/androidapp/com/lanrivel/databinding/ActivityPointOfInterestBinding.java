/*
 * Binds the point-of-interest screen, whose root is a CoordinatorLayout. It exposes the root
 * twice, through getRoot and the parent field, alongside a custom bottom-sheet view, a
 * vector-capable text view, an image view, a toolbar and a title. The inflate overloads load the
 * layout resource and pass it to bind. bind resolves each child by ID in order and throws the name
 * of the first one missing. The root itself is never looked up by ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.BottomSheetMapDetailsCustomView;

public final class ActivityPointOfInterestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetMapDetailsCustomView bottomNavigation;

  @NonNull
  public final VectorSupportTextView filterButton;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not with findViewById.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView shopList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * rootView and parent are always given the same CoordinatorLayout by bind.
   */
  private ActivityPointOfInterestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetMapDetailsCustomView bottomNavigation,
      @NonNull VectorSupportTextView filterButton, @NonNull CoordinatorLayout parent,
      @NonNull ImageView shopList, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.filterButton = filterButton;
    this.parent = parent;
    this.shopList = shopList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointOfInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left detached so the parent, if any, only supplies layout params and bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_point_of_interest, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointOfInterestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      // The assignment casts to the custom bottom-sheet type, so a view of another class with this
      // ID throws ClassCastException.
      BottomSheetMapDetailsCustomView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.filterButton;
      VectorSupportTextView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      // This cast runs before the shopList lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException even if later views are missing.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.shopList;
      ImageView shopList = rootView.findViewById(id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again here; the result is the same object as parent.
      return new ActivityPointOfInterestBinding((CoordinatorLayout) rootView, bottomNavigation,
          filterButton, parent, shopList, toolbar, toolbarTitle);
    }
    // Names the first of bottomNavigation, filterButton, shopList, toolbar and toolbarTitle that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
