/*
 * Binds the four named views of the activity_verify_phone_customer_data layout, including the
 * project's VerifyPhoneNumberCustomView, to typed fields. inflate creates the layout and passes
 * the root to bind, which requires every ID to be present before it constructs the object.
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

public final class ActivityVerifyPhoneCustomerDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Must be VerifyPhoneNumberCustomView or a subclass in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final VerifyPhoneNumberCustomView verifyPhone;

  private ActivityVerifyPhoneCustomerDataBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVerifyPhoneCustomerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; inflating
   * with attachToRoot false and adding afterwards means the root is attached only once.
   */
  @NonNull
  public static ActivityVerifyPhoneCustomerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_phone_customer_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneCustomerDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set just before each lookup, so a break carries the failing ID out. For example, a
    // layout lacking toolbarTitle passes the first two checks and reports toolbarTitle.
    missingId: {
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

      // Reached only when all four views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityVerifyPhoneCustomerDataBinding((ConstraintLayout) rootView, continueButton,
          toolbar, toolbarTitle, verifyPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
