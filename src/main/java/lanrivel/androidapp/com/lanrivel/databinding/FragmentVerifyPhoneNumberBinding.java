/*
 * Binds the fragment_verify_phone_number layout to typed fields for two text views, a toolbar and
 * a custom verification view. Both inflate overloads funnel into bind, which checks four ids in
 * order under the root. bind builds the binding only once all four are found; otherwise it throws
 * naming the first id absent. Callers get either a fully populated binding or an exception, never
 * a partial one.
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
import lanrivel.androidapp.com.lanrivel.custom_views.VerifyPhoneNumberCustomView;

public final class FragmentVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final VerifyPhoneNumberCustomView verifyPhone;

  private FragmentVerifyPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull VerifyPhoneNumberCustomView verifyPhone) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.verifyPhone = verifyPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; attachment is handled
    // separately so bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_verify_phone_number, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure, so if continueButton and
      // verifyPhone are both missing only continueButton is reported.
      id = R.id.continueButton;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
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

      id = R.id.verifyPhone;
      VerifyPhoneNumberCustomView verifyPhone = rootView.findViewById(id);
      if (verifyPhone == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's root has a different
      // type, even though every lookup succeeded.
      return new FragmentVerifyPhoneNumberBinding((ConstraintLayout) rootView, continueButton,
          toolbar, toolbarTitle, verifyPhone);
    }
    // id is the value assigned just before the break that led here; getResourceName resolves it to
    // a package:type/entry string, for example ending in id/toolbarTitle when only toolbarTitle is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
