/*
 * Gives typed access to the new-login layout: its root, a button, two text views, the app's own
 * text-input view and a toolbar. The inflate overloads create the tree from the layout resource
 * and pass it to bind. bind finds each child by ID in a set order and, once all five are present,
 * builds the binding. If any is absent, bind throws with the resource name of the first one
 * missing. The fields are final and point into the one tree bind was given.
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
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginMessageTextView;

  @NonNull
  public final TextView mobileNumberLabel;

  /**
   * findViewById casts its result to this custom type on assignment, so the view with this ID must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayoutCustomView newLoginInput;

  @NonNull
  public final Toolbar newLoginToolbar;

  private ActivityNewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull TextView loginMessageTextView, @NonNull TextView mobileNumberLabel,
      @NonNull TextInputLayoutCustomView newLoginInput, @NonNull Toolbar newLoginToolbar) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginMessageTextView = loginMessageTextView;
    this.mobileNumberLabel = mobileNumberLabel;
    this.newLoginInput = newLoginInput;
    this.newLoginToolbar = newLoginToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the check below so
    // both paths return through bind.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups go in this order, and the first miss ends the block, so later views are not
      // checked at all.
      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginMessageTextView;
      TextView loginMessageTextView = rootView.findViewById(id);
      if (loginMessageTextView == null) {
        break missingId;
      }

      id = R.id.mobileNumberLabel;
      TextView mobileNumberLabel = rootView.findViewById(id);
      if (mobileNumberLabel == null) {
        break missingId;
      }

      id = R.id.newLoginInput;
      TextInputLayoutCustomView newLoginInput = rootView.findViewById(id);
      if (newLoginInput == null) {
        break missingId;
      }

      id = R.id.newLoginToolbar;
      Toolbar newLoginToolbar = rootView.findViewById(id);
      if (newLoginToolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityNewLoginBinding((ConstraintLayout) rootView, loginButton,
          loginMessageTextView, mobileNumberLabel, newLoginInput, newLoginToolbar);
    }
    // getResourceName turns the stored ID into a readable name of the form package:id/entry, for
    // example package:id/loginButton when the button is missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
