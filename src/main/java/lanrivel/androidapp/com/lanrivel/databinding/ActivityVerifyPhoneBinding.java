/*
 * Binds the activity_verify_phone layout to typed fields for its seven named views, including an
 * OtpView from the com.mukesh package and the project's CustomSpannableTextView. inflate builds
 * the layout and hands the root to bind, which checks every ID before the private constructor
 * stores them. A layout change that drops or retypes any of these IDs makes bind throw.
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

import com.mukesh.OtpView;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.fonts.CustomSpannableTextView;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Typed as OtpView, so the view under otpMview must be that class or a subclass.
   */
  @NonNull
  public final OtpView otpMview;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final CustomSpannableTextView resendOtpTv;

  @NonNull
  public final Toolbar toolbarV;

  /**
   * Named view and typed as plain View, so only base View methods are reachable through it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView wrongCodeTv;

  private ActivityVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull OtpView otpMview, @NonNull TextView phoneTv,
      @NonNull CustomSpannableTextView resendOtpTv, @NonNull Toolbar toolbarV, @NonNull View view,
      @NonNull TextView wrongCodeTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.otpMview = otpMview;
    this.phoneTv = phoneTv;
    this.resendOtpTv = resendOtpTv;
    this.toolbarV = toolbarV;
    this.view = view;
    this.wrongCodeTv = wrongCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, as addView is called on it; a null parent
   * otherwise yields a root without parent layout params.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. For example, if only wrongCodeTv were missing, all six earlier
    // checks would pass, and id would be R.id.wrongCodeTv when the block is left.
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.otpMview;
      OtpView otpMview = rootView.findViewById(id);
      if (otpMview == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.resendOtpTv;
      CustomSpannableTextView resendOtpTv = rootView.findViewById(id);
      if (resendOtpTv == null) {
        break missingId;
      }

      id = R.id.toolbarV;
      Toolbar toolbarV = rootView.findViewById(id);
      if (toolbarV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wrongCodeTv;
      TextView wrongCodeTv = rootView.findViewById(id);
      if (wrongCodeTv == null) {
        break missingId;
      }

      return new ActivityVerifyPhoneBinding((ConstraintLayout) rootView, descriptionTv, otpMview,
          phoneTv, resendOtpTv, toolbarV, view, wrongCodeTv);
    }
    // The resource name gives a readable ID in the NullPointerException message, so a partial
    // binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
