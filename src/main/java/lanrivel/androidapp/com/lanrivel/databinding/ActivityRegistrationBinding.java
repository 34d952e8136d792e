/*
 * Binds the registration layout and holds thirteen required child views: four text inputs, two
 * password inputs, two checkbox rows, a profile image, a message text, a separator view, a submit
 * button and a toolbar. Both inflate overloads build the tree from activity_registration and pass
 * its root to bind. bind checks every id in a fixed order and builds the holder only when all are
 * present. The private constructor only stores the references, so each public field stays non-null
 * and unchanged for the holder's lifetime.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.PasswordHintTextInputLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.ProfileImageView;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Unlike the other fields, rootView is private. getRoot returns the same ConstraintLayout
   * instance that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextInputLayout emailInput;

  @NonNull
  public final CustomTextInputLayout firstNameInput;

  /**
   * firstPasswordInput and secondPasswordInput share the type PasswordHintTextInputLayout. The
   * constructor call in bind must keep them in order, because swapping them would compile and bind
   * each field to the other view.
   */
  @NonNull
  public final PasswordHintTextInputLayout firstPasswordInput;

  @NonNull
  public final CustomTextInputLayout lastNameInput;

  @NonNull
  public final TextView passwordMessage;

  @NonNull
  public final CustomTextInputLayout phoneNumberInput;

  @NonNull
  public final ProfileImageView profileImageView;

  @NonNull
  public final CheckBoxLayout promotionViaEmail;

  @NonNull
  public final CheckBoxLayout promotionViaPhone;

  @NonNull
  public final PasswordHintTextInputLayout secondPasswordInput;

  @NonNull
  public final View sepView;

  @NonNull
  public final Button submitButton;

  /**
   * This layout's toolbar uses the id toolbarReg rather than toolbar, so the field here is
   * toolbarReg and there is no field named toolbar.
   */
  @NonNull
  public final Toolbar toolbarReg;

  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout emailInput, @NonNull CustomTextInputLayout firstNameInput,
      @NonNull PasswordHintTextInputLayout firstPasswordInput,
      @NonNull CustomTextInputLayout lastNameInput, @NonNull TextView passwordMessage,
      @NonNull CustomTextInputLayout phoneNumberInput, @NonNull ProfileImageView profileImageView,
      @NonNull CheckBoxLayout promotionViaEmail, @NonNull CheckBoxLayout promotionViaPhone,
      @NonNull PasswordHintTextInputLayout secondPasswordInput, @NonNull View sepView,
      @NonNull Button submitButton, @NonNull Toolbar toolbarReg) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.firstPasswordInput = firstPasswordInput;
    this.lastNameInput = lastNameInput;
    this.passwordMessage = passwordMessage;
    this.phoneNumberInput = phoneNumberInput;
    this.profileImageView = profileImageView;
    this.promotionViaEmail = promotionViaEmail;
    this.promotionViaPhone = promotionViaPhone;
    this.secondPasswordInput = secondPasswordInput;
    this.sepView = sepView;
    this.submitButton = submitButton;
    this.toolbarReg = toolbarReg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the caller places getRoot on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. Attachment happens only in the
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // findViewById searches rootView and its descendants and casts the result to each local's
    // declared type. A wrong widget class under a right id throws ClassCastException rather than
    // reaching the missing-id message.
    missingId: {
      id = R.id.emailInput;
      CustomTextInputLayout emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      CustomTextInputLayout firstNameInput = rootView.findViewById(id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.firstPasswordInput;
      PasswordHintTextInputLayout firstPasswordInput = rootView.findViewById(id);
      if (firstPasswordInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      CustomTextInputLayout lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      // password_message is the only underscored id here. The promotion ids in this layout are
      // promotionViaEmail and promotionViaPhone, while the profile layouts use promotion_via_email
      // and promotion_via_phone for fields of the same names.
      id = R.id.password_message;
      TextView passwordMessage = rootView.findViewById(id);
      if (passwordMessage == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      CustomTextInputLayout phoneNumberInput = rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ProfileImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.promotionViaEmail;
      CheckBoxLayout promotionViaEmail = rootView.findViewById(id);
      if (promotionViaEmail == null) {
        break missingId;
      }

      id = R.id.promotionViaPhone;
      CheckBoxLayout promotionViaPhone = rootView.findViewById(id);
      if (promotionViaPhone == null) {
        break missingId;
      }

      id = R.id.secondPasswordInput;
      PasswordHintTextInputLayout secondPasswordInput = rootView.findViewById(id);
      if (secondPasswordInput == null) {
        break missingId;
      }

      id = R.id.sepView;
      View sepView = rootView.findViewById(id);
      if (sepView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbarReg;
      Toolbar toolbarReg = rootView.findViewById(id);
      if (toolbarReg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the top element of
      // activity_registration is a ConstraintLayout.
      return new ActivityRegistrationBinding((ConstraintLayout) rootView, emailInput, firstNameInput,
          firstPasswordInput, lastNameInput, passwordMessage, phoneNumberInput, profileImageView,
          promotionViaEmail, promotionViaPhone, secondPasswordInput, sepView, submitButton,
          toolbarReg);
    }
    // id is overwritten before every lookup, so it names the failing view. For example, if sepView
    // is missing, the checks stop right after secondPasswordInput and the message reports
    // sepView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
