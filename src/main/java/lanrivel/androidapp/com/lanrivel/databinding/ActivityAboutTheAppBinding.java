/*
 * Binds the views of the activity_about_the_app layout to typed final fields. The one-argument
 * inflate forwards to the three-argument form with no parent. That form inflates the layout, adds
 * the root to the parent only when asked, and passes the root to bind. bind finds seven required
 * views by id in a fixed order and either returns a binding that holds them or throws naming the
 * first id not found.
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

public final class ActivityAboutTheAppBinding implements ViewBinding {
  /**
   * Filled with the root cast to ConstraintLayout in bind, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTheAppAppVersion;

  @NonNull
  public final TextView aboutTheAppLanrivelMessage;

  @NonNull
  public final TextView aboutTheAppText;

  @NonNull
  public final TextView aboutTheAppTitle;

  @NonNull
  public final Toolbar aboutTheAppToolbar;

  @NonNull
  public final TextView aboutTheAppToolbarTitle;

  @NonNull
  public final ImageView madeByCocoonImage;

  /**
   * Private, so callers obtain instances through inflate or bind, after every view has been
   * checked for null.
   */
  private ActivityAboutTheAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTheAppAppVersion, @NonNull TextView aboutTheAppLanrivelMessage,
      @NonNull TextView aboutTheAppText, @NonNull TextView aboutTheAppTitle,
      @NonNull Toolbar aboutTheAppToolbar, @NonNull TextView aboutTheAppToolbarTitle,
      @NonNull ImageView madeByCocoonImage) {
    this.rootView = rootView;
    this.aboutTheAppAppVersion = aboutTheAppAppVersion;
    this.aboutTheAppLanrivelMessage = aboutTheAppLanrivelMessage;
    this.aboutTheAppText = aboutTheAppText;
    this.aboutTheAppTitle = aboutTheAppTitle;
    this.aboutTheAppToolbar = aboutTheAppToolbar;
    this.aboutTheAppToolbarTitle = aboutTheAppToolbarTitle;
    this.madeByCocoonImage = madeByCocoonImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutTheAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent supplies layout
    // parameters and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_about_the_app, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutTheAppBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // aboutTheAppAppVersion is looked up first and madeByCocoonImage last, so with several views
      // missing the earliest one in this order is reported.
      id = R.id.aboutTheAppAppVersion;
      TextView aboutTheAppAppVersion = rootView.findViewById(id);
      if (aboutTheAppAppVersion == null) {
        break missingId;
      }

      id = R.id.aboutTheAppLanrivelMessage;
      TextView aboutTheAppLanrivelMessage = rootView.findViewById(id);
      if (aboutTheAppLanrivelMessage == null) {
        break missingId;
      }

      id = R.id.aboutTheAppText;
      TextView aboutTheAppText = rootView.findViewById(id);
      if (aboutTheAppText == null) {
        break missingId;
      }

      id = R.id.aboutTheAppTitle;
      TextView aboutTheAppTitle = rootView.findViewById(id);
      if (aboutTheAppTitle == null) {
        break missingId;
      }

      id = R.id.aboutTheAppToolbar;
      // The result is assigned to the appcompat Toolbar type, so the view with this id must be
      // that class or a subclass, or the assignment throws ClassCastException.
      Toolbar aboutTheAppToolbar = rootView.findViewById(id);
      if (aboutTheAppToolbar == null) {
        break missingId;
      }

      id = R.id.aboutTheAppToolbarTitle;
      TextView aboutTheAppToolbarTitle = rootView.findViewById(id);
      if (aboutTheAppToolbarTitle == null) {
        break missingId;
      }

      id = R.id.madeByCocoonImage;
      ImageView madeByCocoonImage = rootView.findViewById(id);
      if (madeByCocoonImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ActivityAboutTheAppBinding((ConstraintLayout) rootView, aboutTheAppAppVersion,
          aboutTheAppLanrivelMessage, aboutTheAppText, aboutTheAppTitle, aboutTheAppToolbar,
          aboutTheAppToolbarTitle, madeByCocoonImage);
    }
    // Converts the id held at the break into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
