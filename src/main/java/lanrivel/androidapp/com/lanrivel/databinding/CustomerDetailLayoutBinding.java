/*
 * Binds the customer_detail_layout resource, a ConstraintLayout holding several
 * TextInputLayoutCustomView inputs, two CheckBoxLayout views, a SpinnerCustomView and two text
 * views, to public fields. inflate builds the view tree and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. Each child is resolved by findViewById in a fixed
 * order, and the first missing one ends the search with a NullPointerException naming it, so a
 * returned instance never has a null field. testLayout is not searched for at all: bind assigns it
 * the root itself.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView;
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

public final class CustomerDetailLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; refers to the same object as testLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayoutCustomView birthDate;

  @NonNull
  public final TextInputLayoutCustomView citizenship;

  @NonNull
  public final TextInputLayoutCustomView email;

  @NonNull
  public final TextInputLayoutCustomView firstName;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputLayoutCustomView lastName;

  @NonNull
  public final TextInputLayoutCustomView mobileNumber;

  @NonNull
  public final CheckBoxLayout promotionViaEmail;

  @NonNull
  public final CheckBoxLayout promotionViaSms;

  @NonNull
  public final TextView receivePromotinalMatreialText;

  @NonNull
  public final TextInputLayoutCustomView registrationNumber;

  @NonNull
  public final SpinnerCustomView registrationType;

  /**
   * Not a child view: bind assigns the cast root here, so rootView and testLayout are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  private CustomerDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayoutCustomView birthDate, @NonNull TextInputLayoutCustomView citizenship,
      @NonNull TextInputLayoutCustomView email, @NonNull TextInputLayoutCustomView firstName,
      @NonNull TextView label, @NonNull TextInputLayoutCustomView lastName,
      @NonNull TextInputLayoutCustomView mobileNumber, @NonNull CheckBoxLayout promotionViaEmail,
      @NonNull CheckBoxLayout promotionViaSms, @NonNull TextView receivePromotinalMatreialText,
      @NonNull TextInputLayoutCustomView registrationNumber,
      @NonNull SpinnerCustomView registrationType, @NonNull ConstraintLayout testLayout) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.citizenship = citizenship;
    this.email = email;
    this.firstName = firstName;
    this.label = label;
    this.lastName = lastName;
    this.mobileNumber = mobileNumber;
    this.promotionViaEmail = promotionViaEmail;
    this.promotionViaSms = promotionViaSms;
    this.receivePromotinalMatreialText = receivePromotinalMatreialText;
    this.registrationNumber = registrationNumber;
    this.registrationType = registrationType;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root for bind; attaching, when requested, is
    // done by addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.customer_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and falls through to the error path with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.birthDate;
      TextInputLayoutCustomView birthDate = rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.citizenship;
      TextInputLayoutCustomView citizenship = rootView.findViewById(id);
      if (citizenship == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayoutCustomView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayoutCustomView firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayoutCustomView lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      // From here the resource ids use underscores (mobile_number, promotion_via_email,
      // promotion_via_sms) while the fields use camel-case forms of them.
      id = R.id.mobile_number;
      TextInputLayoutCustomView mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.promotion_via_email;
      CheckBoxLayout promotionViaEmail = rootView.findViewById(id);
      if (promotionViaEmail == null) {
        break missingId;
      }

      id = R.id.promotion_via_sms;
      CheckBoxLayout promotionViaSms = rootView.findViewById(id);
      if (promotionViaSms == null) {
        break missingId;
      }

      id = R.id.receivePromotinalMatreialText;
      TextView receivePromotinalMatreialText = rootView.findViewById(id);
      if (receivePromotinalMatreialText == null) {
        break missingId;
      }

      id = R.id.registrationNumber;
      TextInputLayoutCustomView registrationNumber = rootView.findViewById(id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registrationType;
      SpinnerCustomView registrationType = rootView.findViewById(id);
      if (registrationType == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never trigger the missing-id
      // error; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout testLayout = (ConstraintLayout) rootView;

      return new CustomerDetailLayoutBinding((ConstraintLayout) rootView, birthDate, citizenship,
          email, firstName, label, lastName, mobileNumber, promotionViaEmail, promotionViaSms,
          receivePromotinalMatreialText, registrationNumber, registrationType, testLayout);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing registrationType
    // yields a message ending in id/registrationType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
