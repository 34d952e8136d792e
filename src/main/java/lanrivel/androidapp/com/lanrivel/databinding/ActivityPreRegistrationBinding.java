/*
 * Binds the pre-registration layout, giving typed fields for its root, two app-defined checkbox
 * views, an app-defined phone-number view, a button, a text view and a toolbar. The inflate
 * overloads load the layout resource and pass the tree to bind. bind looks up each child by ID in
 * a fixed order and builds the binding only when all six are present. Otherwise it throws with the
 * resource name of the first ID not found.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView;

public final class ActivityPreRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both checkbox fields share one type but have separate IDs, so each is resolved and checked on
   * its own.
   */
  @NonNull
  public final CheckBoxLayout checkBoxPrivacy;

  @NonNull
  public final CheckBoxLayout checkBoxTerms;

  /**
   * The lookup casts to the app's phone-number view type; a view of another class with this ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final PhoneNumberView enterPhoneNumber;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPreRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxLayout checkBoxPrivacy, @NonNull CheckBoxLayout checkBoxTerms,
      @NonNull PhoneNumberView enterPhoneNumber, @NonNull Button signUpButton,
      @NonNull TextView textView5, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkBoxPrivacy = checkBoxPrivacy;
    this.checkBoxTerms = checkBoxTerms;
    this.enterPhoneNumber = enterPhoneNumber;
    this.signUpButton = signUpButton;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the layout root itself, even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.activity_pre_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The checks run in declaration order; a tree lacking both checkbox views reports
      // checkBoxPrivacy.
      id = R.id.checkBoxPrivacy;
      CheckBoxLayout checkBoxPrivacy = rootView.findViewById(id);
      if (checkBoxPrivacy == null) {
        break missingId;
      }

      id = R.id.checkBoxTerms;
      CheckBoxLayout checkBoxTerms = rootView.findViewById(id);
      if (checkBoxTerms == null) {
        break missingId;
      }

      id = R.id.enterPhoneNumber;
      PhoneNumberView enterPhoneNumber = rootView.findViewById(id);
      if (enterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      // Looked up by its ID as it stands and required like the other views.
      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six views are found, so a root of
      // another type throws ClassCastException here.
      return new ActivityPreRegistrationBinding((ConstraintLayout) rootView, checkBoxPrivacy,
          checkBoxTerms, enterPhoneNumber, signUpButton, textView5, toolbar);
    }
    // Built from the ID left in id when the lookup stopped, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
