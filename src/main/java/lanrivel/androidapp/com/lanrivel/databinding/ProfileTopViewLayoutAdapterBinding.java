/*
 * Binds the profile_top_view_layout_adapter resource to the same six field names and types as the
 * profile custom view binding, but its lookups use a mix of snake_case and camelCase IDs. inflate
 * builds the tree and hands it to bind. bind resolves each child in field order and throws at the
 * first one missing, so callers receive either a fully set binding or an exception.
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

public final class ProfileTopViewLayoutAdapterBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ProfileTopViewLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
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
  public static ProfileTopViewLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTopViewLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated ConstraintLayout as the returned view; the parent only
    // contributes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_top_view_layout_adapter, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTopViewLayoutAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The field is backgroundView but the ID is R.id.background_view. A layout that only
      // declares backgroundView, as the other profile binding's lookups expect, fails at this
      // first step.
      id = R.id.background_view;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.borderImage;
      ImageView borderImage = rootView.findViewById(id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.subscription_type;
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

      // Likewise, subscription_type above and user_name here are snake_case, while borderImage,
      // telephone and userImage keep camelCase. Renaming IDs in the layout means matching each
      // spelling here.
      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ProfileTopViewLayoutAdapterBinding((ConstraintLayout) rootView, backgroundView,
          borderImage, subscriptionType, telephone, userImage, userName);
    }
    // If user_name is absent, five lookups pass and the message names the R.id.user_name resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
