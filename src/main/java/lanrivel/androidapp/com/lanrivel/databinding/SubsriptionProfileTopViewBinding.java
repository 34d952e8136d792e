/*
 * Binds the subsription_profile_top_view resource to its ConstraintLayout root and six children: a
 * background View, border and user ImageViews, two VectorSupportTextViews and a name TextView.
 * inflate creates the tree and delegates to bind, which looks up the children in a fixed order and
 * returns the holder only if every one is found. The first failed lookup ends the search and is
 * the only ID named in the thrown exception.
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

public final class SubsriptionProfileTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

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

  private SubsriptionProfileTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView borderImage,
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
  public static SubsriptionProfileTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsriptionProfileTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the profile root, so bind searches it
    // rather than the parent; attachment follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subsription_profile_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsriptionProfileTopViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so a break always leaves the failing ID in
    // it for the error path.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.borderImage;
      ImageView borderImage = rootView.findViewById(id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      // subscriptionType and telephone share the VectorSupportTextView type; a plain TextView
      // under either ID would fail the inferred cast with ClassCastException.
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

      // The six views are passed in lookup order; subscriptionType and telephone have the same
      // type, and so do borderImage and userImage, so reordering them would still compile but bind
      // the wrong views.
      return new SubsriptionProfileTopViewBinding((ConstraintLayout) rootView, backgroundView,
          borderImage, subscriptionType, telephone, userImage, userName);
    }
    // With background, border and subscriptionType present but telephone absent, the fourth step
    // breaks and the message ends in id/telephone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
