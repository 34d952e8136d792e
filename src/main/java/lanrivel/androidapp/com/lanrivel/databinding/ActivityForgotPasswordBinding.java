/*
 * Wraps the activity_forgot_password layout, exposing its PhoneNumberView, the send button and
 * toolbarF as typed fields. inflate builds the tree and calls bind, which resolves the three ids
 * in turn and constructs the binding once every one is found. Since the constructor is private,
 * each instance comes from bind with all three fields set.
 */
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
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhoneNumberView enterPhoneNumberView;

  @NonNull
  public final Button sendResetCodeButton;

  @NonNull
  public final Toolbar toolbarF;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberView enterPhoneNumberView, @NonNull Button sendResetCodeButton,
      @NonNull Toolbar toolbarF) {
    this.rootView = rootView;
    this.enterPhoneNumberView = enterPhoneNumberView;
    this.sendResetCodeButton = sendResetCodeButton;
    this.toolbarF = toolbarF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // The root is attached with addView only after inflating it unattached, so the value passed on
    // to bind is always the layout root. parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. The
    // code after the block relies on that value.
    missingId: {
      id = R.id.enterPhoneNumberView;
      PhoneNumberView enterPhoneNumberView = rootView.findViewById(id);
      if (enterPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.sendResetCodeButton;
      Button sendResetCodeButton = rootView.findViewById(id);
      if (sendResetCodeButton == null) {
        break missingId;
      }

      id = R.id.toolbarF;
      Toolbar toolbarF = rootView.findViewById(id);
      if (toolbarF == null) {
        break missingId;
      }

      // All three views were found. The root must also be a ConstraintLayout, or the cast throws a
      // ClassCastException.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, enterPhoneNumberView,
          sendResetCodeButton, toolbarF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
