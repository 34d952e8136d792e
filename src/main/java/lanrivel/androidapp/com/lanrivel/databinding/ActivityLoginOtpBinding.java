package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.VerifyPhoneNumberCustomView;

/**
 * Binding for R.layout.activity_login_otp, the one-time-code login screen. loginOtpTermsAndPrivacy
 * is an included layout. Every bound view is required.
 */
public final class ActivityLoginOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerifyPhoneNumberCustomView loginOtp;

  @NonNull
  public final Button loginOtpContinue;

  /**
   * This field is a nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final PrivacyPolicyCustomerDetailLayoutBinding loginOtpTermsAndPrivacy;

  @NonNull
  public final Toolbar loginOtpToolbar;

  private ActivityLoginOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifyPhoneNumberCustomView loginOtp, @NonNull Button loginOtpContinue,
      @NonNull PrivacyPolicyCustomerDetailLayoutBinding loginOtpTermsAndPrivacy,
      @NonNull Toolbar loginOtpToolbar) {
    this.rootView = rootView;
    this.loginOtp = loginOtp;
    this.loginOtpContinue = loginOtpContinue;
    this.loginOtpTermsAndPrivacy = loginOtpTermsAndPrivacy;
    this.loginOtpToolbar = loginOtpToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_login_otp, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is loginOtp, loginOtpContinue, loginOtpTermsAndPrivacy, loginOtpToolbar. Only the first
    // missing one is reported.
    missingId: {
      id = R.id.loginOtp;
      VerifyPhoneNumberCustomView loginOtp = rootView.findViewById(id);
      if (loginOtp == null) {
        break missingId;
      }

      id = R.id.loginOtpContinue;
      Button loginOtpContinue = rootView.findViewById(id);
      if (loginOtpContinue == null) {
        break missingId;
      }

      id = R.id.loginOtpTermsAndPrivacy;
      // The included layout is first found as a plain View under loginOtpTermsAndPrivacy.
      // Checking the views inside it is left to PrivacyPolicyCustomerDetailLayoutBinding.bind.
      View loginOtpTermsAndPrivacy = rootView.findViewById(id);
      if (loginOtpTermsAndPrivacy == null) {
        break missingId;
      }
      PrivacyPolicyCustomerDetailLayoutBinding binding_loginOtpTermsAndPrivacy = PrivacyPolicyCustomerDetailLayoutBinding.bind(loginOtpTermsAndPrivacy);

      id = R.id.loginOtpToolbar;
      Toolbar loginOtpToolbar = rootView.findViewById(id);
      if (loginOtpToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityLoginOtpBinding((ConstraintLayout) rootView, loginOtp, loginOtpContinue,
          binding_loginOtpTermsAndPrivacy, loginOtpToolbar);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
