/*
 * Exposes the views of the activity_change_password layout as final fields. They are three
 * PasswordHintTextInputLayout inputs, a nested ConstraintLayout, a message TextView, a save
 * Button, a title and a Toolbar. Instances come only from bind, reached directly or through either
 * inflate overload. bind looks up eight ids in a fixed order and throws a NullPointerException
 * naming the first one not found. getRoot returns the outer ConstraintLayout, not the nested one
 * held in innerConstraint.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordHintTextInputLayout confirmNewPassword;

  /**
   * A ConstraintLayout found by id among the root's descendants; it is a different object from the
   * root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final PasswordHintTextInputLayout newPassword;

  @NonNull
  public final PasswordHintTextInputLayout oldPassword;

  @NonNull
  public final TextView passwordMessage;

  @NonNull
  public final Button saveNewPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so the only caller is bind, which passes views it has already checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordHintTextInputLayout confirmNewPassword,
      @NonNull ConstraintLayout innerConstraint, @NonNull PasswordHintTextInputLayout newPassword,
      @NonNull PasswordHintTextInputLayout oldPassword, @NonNull TextView passwordMessage,
      @NonNull Button saveNewPassword, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.innerConstraint = innerConstraint;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.passwordMessage = passwordMessage;
    this.saveNewPassword = saveNewPassword;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // If attachToParent is true while parent is null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.confirmNewPassword;
      // The lookup's type comes from the declared variable, so a view with this id of another
      // class throws ClassCastException instead of reaching the null check.
      PasswordHintTextInputLayout confirmNewPassword = rootView.findViewById(id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      // Example: if both inner_constraint and password_message are absent, the block exits here
      // with id set to R.id.inner_constraint, and password_message is never looked up.
      id = R.id.inner_constraint;
      ConstraintLayout innerConstraint = rootView.findViewById(id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.newPassword;
      PasswordHintTextInputLayout newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      PasswordHintTextInputLayout oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password_message;
      TextView passwordMessage = rootView.findViewById(id);
      if (passwordMessage == null) {
        break missingId;
      }

      id = R.id.saveNewPassword;
      Button saveNewPassword = rootView.findViewById(id);
      if (saveNewPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight lookups have passed by this point; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, confirmNewPassword,
          innerConstraint, newPassword, oldPassword, passwordMessage, saveNewPassword, title,
          toolbar);
    }
    // getResourceName can itself throw Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
