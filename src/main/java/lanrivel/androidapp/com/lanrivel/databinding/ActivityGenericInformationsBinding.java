/*
 * Provides typed references to the details text, the toolbar and the toolbar title of the
 * activity_generic_informations layout. inflate builds that layout's tree and hands the root to
 * bind, which finds the three views by id. bind creates the binding only when all three exist, so
 * every field points into the tree given to bind.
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

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityGenericInformationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView genericInformationDetails;

  @NonNull
  public final Toolbar genericInformationToolbar;

  @NonNull
  public final TextView genericInformationToolbarTitle;

  private ActivityGenericInformationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView genericInformationDetails,
      @NonNull Toolbar genericInformationToolbar,
      @NonNull TextView genericInformationToolbarTitle) {
    this.rootView = rootView;
    this.genericInformationDetails = genericInformationDetails;
    this.genericInformationToolbar = genericInformationToolbar;
    this.genericInformationToolbarTitle = genericInformationToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attach. Nothing is added to a container, so
    // placing getRoot anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generic_informations, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericInformationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. id is overwritten before each one, so a break leaves the
      // failing id for the error message.
      id = R.id.genericInformationDetails;
      TextView genericInformationDetails = rootView.findViewById(id);
      if (genericInformationDetails == null) {
        break missingId;
      }

      id = R.id.genericInformationToolbar;
      Toolbar genericInformationToolbar = rootView.findViewById(id);
      if (genericInformationToolbar == null) {
        break missingId;
      }

      id = R.id.genericInformationToolbarTitle;
      TextView genericInformationToolbarTitle = rootView.findViewById(id);
      if (genericInformationToolbarTitle == null) {
        break missingId;
      }

      return new ActivityGenericInformationsBinding((ConstraintLayout) rootView,
          genericInformationDetails, genericInformationToolbar, genericInformationToolbarTitle);
    }
    // getResourceName turns the int id into a readable name. For example, a missing
    // genericInformationToolbar gives a message naming id/genericInformationToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
