/*
 * Binds the activity_forgot_password_fin layout: two PasswordHintTextInputLayout fields, a message
 * TextView, a save button and toolbarV. inflate creates the view tree from that layout, and bind
 * looks each of the five views up by id. The instance is built only if none of them is missing.
 * The fields reference views of that single tree and are not looked up again later.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.PasswordHintTextInputLayout;

public final class ActivityForgotPasswordFinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordHintTextInputLayout confirmPassword;

  @NonNull
  public final PasswordHintTextInputLayout password;

  @NonNull
  public final TextView passwordMessage;

  @NonNull
  public final Button saveNewPassword;

  @NonNull
  public final Toolbar toolbarV;

  private ActivityForgotPasswordFinBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordHintTextInputLayout confirmPassword,
      @NonNull PasswordHintTextInputLayout password, @NonNull TextView passwordMessage,
      @NonNull Button saveNewPassword, @NonNull Toolbar toolbarV) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.password = password;
    this.passwordMessage = passwordMessage;
    this.saveNewPassword = saveNewPassword;
    this.toolbarV = toolbarV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the view under which every bound field was
    // found.
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordFinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordFinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false gives the root layout params from that parent yet
    // returns the layout root, which bind needs. A true flag here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_forgot_password_fin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordFinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error code. If
    // several views are missing, the earliest in this order is reported; with both confirmPassword
    // and password missing, only confirmPassword is named.
    missingId: {
      id = R.id.confirmPassword;
      PasswordHintTextInputLayout confirmPassword = rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordHintTextInputLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordMessage;
      TextView passwordMessage = rootView.findViewById(id);
      if (passwordMessage == null) {
        break missingId;
      }

      id = R.id.saveNewPassword;
      Button saveNewPassword = rootView.findViewById(id);
      if (saveNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbarV;
      Toolbar toolbarV = rootView.findViewById(id);
      if (toolbarV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout makes
      // the cast throw a ClassCastException.
      return new ActivityForgotPasswordFinBinding((ConstraintLayout) rootView, confirmPassword,
          password, passwordMessage, saveNewPassword, toolbarV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
