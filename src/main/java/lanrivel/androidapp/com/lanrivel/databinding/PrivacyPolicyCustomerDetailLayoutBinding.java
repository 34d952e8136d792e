/*
 * Binds the privacy_policy_customer_detail_layout resource to two CheckBoxLayout fields, privacy
 * and terms, held under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind looks both children up by ID and either returns a complete binding or throws naming
 * the missing ID.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;

public final class PrivacyPolicyCustomerDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxLayout privacy;

  @NonNull
  public final CheckBoxLayout terms;

  private PrivacyPolicyCustomerDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxLayout privacy, @NonNull CheckBoxLayout terms) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyCustomerDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyCustomerDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.privacy_policy_customer_detail_layout, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyCustomerDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.privacy;
      CheckBoxLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      CheckBoxLayout terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PrivacyPolicyCustomerDetailLayoutBinding((ConstraintLayout) rootView, privacy,
          terms);
    }
    // If only terms is absent, id is left at R.id.terms and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
