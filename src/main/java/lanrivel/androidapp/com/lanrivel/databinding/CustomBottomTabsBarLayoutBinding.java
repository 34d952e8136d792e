/*
 * Gives typed access to the views of the custom_bottom_tabs_bar_layout layout. There are five
 * groups of fields (account, home, menu, offers, shop), each a TextView, an ImageView and a plain
 * View, plus mainBackgroundView. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds the sixteen children by id, reuses the root as the background field and builds
 * the binding through the private constructor; its fields never change afterwards. A missing child
 * ends bind with a NullPointerException naming the first absent id in lookup order.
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

public final class CustomBottomTabsBarLayoutBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and every looked-up field was found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field from here on is assigned once by the constructor and is non-null whenever bind
   * returns.
   */
  @NonNull
  public final TextView accountTab;

  @NonNull
  public final ImageView accountTabIcon;

  @NonNull
  public final View accountTabView;

  /**
   * Same object as rootView, not a separate child: bind fills it with the cast root, so layout
   * changes through background also apply to getRoot.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView homeTab;

  @NonNull
  public final ImageView homeTabIcon;

  @NonNull
  public final View homeTabView;

  @NonNull
  public final ImageView mainBackgroundView;

  @NonNull
  public final TextView menuTab;

  @NonNull
  public final ImageView menuTabIcon;

  @NonNull
  public final View menuTabView;

  @NonNull
  public final TextView offersTab;

  @NonNull
  public final ImageView offersTabIcon;

  @NonNull
  public final View offersTabView;

  @NonNull
  public final TextView shopTab;

  @NonNull
  public final ImageView shopTabIcon;

  @NonNull
  public final View shopTabView;

  /**
   * Only assigns; all missing-view checks happen in bind before this runs.
   */
  private CustomBottomTabsBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTab, @NonNull ImageView accountTabIcon,
      @NonNull View accountTabView, @NonNull ConstraintLayout background, @NonNull TextView homeTab,
      @NonNull ImageView homeTabIcon, @NonNull View homeTabView,
      @NonNull ImageView mainBackgroundView, @NonNull TextView menuTab,
      @NonNull ImageView menuTabIcon, @NonNull View menuTabView, @NonNull TextView offersTab,
      @NonNull ImageView offersTabIcon, @NonNull View offersTabView, @NonNull TextView shopTab,
      @NonNull ImageView shopTabIcon, @NonNull View shopTabView) {
    this.rootView = rootView;
    this.accountTab = accountTab;
    this.accountTabIcon = accountTabIcon;
    this.accountTabView = accountTabView;
    this.background = background;
    this.homeTab = homeTab;
    this.homeTabIcon = homeTabIcon;
    this.homeTabView = homeTabView;
    this.mainBackgroundView = mainBackgroundView;
    this.menuTab = menuTab;
    this.menuTabIcon = menuTabIcon;
    this.menuTabView = menuTabView;
    this.offersTab = offersTab;
    this.offersTabIcon = offersTabIcon;
    this.offersTabView = offersTabView;
    this.shopTab = shopTab;
    this.shopTabIcon = shopTabIcon;
    this.shopTabView = shopTabView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomTabsBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params; use the three-argument
    // overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomTabsBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets it produce matching layout params;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.custom_bottom_tabs_bar_layout, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view. The root must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static CustomBottomTabsBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.accountTab;
      TextView accountTab = rootView.findViewById(id);
      if (accountTab == null) {
        break missingId;
      }

      id = R.id.accountTabIcon;
      ImageView accountTabIcon = rootView.findViewById(id);
      if (accountTabIcon == null) {
        break missingId;
      }

      id = R.id.accountTabView;
      View accountTabView = rootView.findViewById(id);
      if (accountTabView == null) {
        break missingId;
      }

      // Taken without a lookup, so it cannot fail. Even though it sits between the account and
      // home lookups, it leaves id at R.id.accountTabView until homeTab is assigned.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.homeTab;
      TextView homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.homeTabIcon;
      ImageView homeTabIcon = rootView.findViewById(id);
      if (homeTabIcon == null) {
        break missingId;
      }

      id = R.id.homeTabView;
      View homeTabView = rootView.findViewById(id);
      if (homeTabView == null) {
        break missingId;
      }

      id = R.id.mainBackgroundView;
      ImageView mainBackgroundView = rootView.findViewById(id);
      if (mainBackgroundView == null) {
        break missingId;
      }

      id = R.id.menuTab;
      TextView menuTab = rootView.findViewById(id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.menuTabIcon;
      ImageView menuTabIcon = rootView.findViewById(id);
      if (menuTabIcon == null) {
        break missingId;
      }

      id = R.id.menuTabView;
      View menuTabView = rootView.findViewById(id);
      if (menuTabView == null) {
        break missingId;
      }

      id = R.id.offersTab;
      TextView offersTab = rootView.findViewById(id);
      if (offersTab == null) {
        break missingId;
      }

      id = R.id.offersTabIcon;
      ImageView offersTabIcon = rootView.findViewById(id);
      if (offersTabIcon == null) {
        break missingId;
      }

      id = R.id.offersTabView;
      View offersTabView = rootView.findViewById(id);
      if (offersTabView == null) {
        break missingId;
      }

      id = R.id.shopTab;
      TextView shopTab = rootView.findViewById(id);
      if (shopTab == null) {
        break missingId;
      }

      id = R.id.shopTabIcon;
      ImageView shopTabIcon = rootView.findViewById(id);
      if (shopTabIcon == null) {
        break missingId;
      }

      id = R.id.shopTabView;
      View shopTabView = rootView.findViewById(id);
      if (shopTabView == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as background.
      return new CustomBottomTabsBarLayoutBinding((ConstraintLayout) rootView, accountTab,
          accountTabIcon, accountTabView, background, homeTab, homeTabIcon, homeTabView,
          mainBackgroundView, menuTab, menuTabIcon, menuTabView, offersTab, offersTabIcon,
          offersTabView, shopTab, shopTabIcon, shopTabView);
    }
    // id holds the lookup that failed. For example, if shopTab and shopTabView are both absent,
    // shopTab comes first in the order above, so its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
