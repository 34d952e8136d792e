/*
 * Inflates the login layout, or wraps one already inflated, and looks up its three required views
 * once so callers reach them as fields. Both inflate overloads end in bind, which either returns a
 * binding holding the root and the views it found or throws with the resource name of the first
 * missing ID. The binding keeps no other state.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout;

/**
 * Binding for R.layout.activity_login, the login form: the phone number and password inputs and
 * the toolbar. Every bound view is required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextInputLayout loginInput;

  @NonNull
  public final CustomTextInputLayout passwordInput;

  @NonNull
  public final Toolbar toolbarR;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout loginInput, @NonNull CustomTextInputLayout passwordInput,
      @NonNull Toolbar toolbarR) {
    this.rootView = rootView;
    this.loginInput = loginInput;
    this.passwordInput = passwordInput;
    this.toolbarR = toolbarR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to apply the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added here only on request, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is loginInput, passwordInput, toolbarR. Only the first missing one is reported.
    missingId: {
      id = R.id.loginInput;
      CustomTextInputLayout loginInput = rootView.findViewById(id);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomTextInputLayout passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.toolbarR;
      Toolbar toolbarR = rootView.findViewById(id);
      if (toolbarR == null) {
        break missingId;
      }

      // The cast requires the root of activity_login to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginInput, passwordInput,
          toolbarR);
    }
    // id still holds the last ID looked up, so if only the password input is missing the message
    // ends in lanrivel.androidapp.com.lanrivel:id/passwordInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
