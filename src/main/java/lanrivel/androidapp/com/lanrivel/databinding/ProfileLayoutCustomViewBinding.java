/*
 * Binds the profile_layout_custom_view resource: a ConstraintLayout root holding three ImageViews,
 * two VectorSupportTextViews and one TextView. Construction goes inflate, then bind, then the
 * private constructor. bind looks up the six children in field order by camelCase IDs and stops at
 * the first one absent, so a returned binding has every field non-null.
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

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;

public final class ProfileLayoutCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final VectorSupportTextView subscriptionType;

  @NonNull
  public final VectorSupportTextView telephone;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private ProfileLayoutCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView borderImage,
      @NonNull VectorSupportTextView subscriptionType, @NonNull VectorSupportTextView telephone,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.borderImage = borderImage;
    this.subscriptionType = subscriptionType;
    this.telephone = telephone;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it while attaching
    // stays under this method's control. The returned root is then always the inflated
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.profile_layout_custom_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutCustomViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.borderImage;
      ImageView borderImage = rootView.findViewById(id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      // findViewById is generic, so the result is cast to VectorSupportTextView on assignment. A
      // view with this ID but of another type throws ClassCastException rather than breaking out
      // to the missing-ID error.
      VectorSupportTextView subscriptionType = rootView.findViewById(id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.telephone;
      VectorSupportTextView telephone = rootView.findViewById(id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ProfileLayoutCustomViewBinding((ConstraintLayout) rootView, backgroundView,
          borderImage, subscriptionType, telephone, userImage, userName);
    }
    // For example, if userImage is missing, four lookups pass, id stays R.id.userImage, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
