/*
 * Binds the profile-editing layout and holds its three text inputs, two checkbox rows, inner
 * layout, save and title texts, and toolbar as final fields. inflate builds the view tree
 * detached, attaches it only on request, and hands it to bind. bind checks nine ids in a fixed
 * order before calling the private constructor. A missing id aborts with an exception that names
 * it, so callers never receive a partly filled holder.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout;

public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * rootView is the top ConstraintLayout itself and is reachable only through getRoot;
   * innerConstraint is a separate descendant that bind finds by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextInputLayout emailInput;

  @NonNull
  public final CustomTextInputLayout firstNameInput;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final CustomTextInputLayout lastNameInput;

  @NonNull
  public final CheckBoxLayout promotionViaEmail;

  @NonNull
  public final CheckBoxLayout promotionViaPhone;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout emailInput, @NonNull CustomTextInputLayout firstNameInput,
      @NonNull ConstraintLayout innerConstraint, @NonNull CustomTextInputLayout lastNameInput,
      @NonNull CheckBoxLayout promotionViaEmail, @NonNull CheckBoxLayout promotionViaPhone,
      @NonNull TextView save, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.innerConstraint = innerConstraint;
    this.lastNameInput = lastNameInput;
    this.promotionViaEmail = promotionViaEmail;
    this.promotionViaPhone = promotionViaPhone;
    this.save = save;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached tree, equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point a given parent only shapes layout params. Attachment happens only through
    // addView, so attachToParent must not be true with a null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each findViewById searches rootView and its descendants, and its result is cast to the
    // local's declared type. A view with the right id but another class therefore throws
    // ClassCastException and never reaches the missing-id message.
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

      // Field names are camel-cased but some ids keep underscores: innerConstraint maps to
      // inner_constraint, and the promotion fields map to promotion_via_email and
      // promotion_via_phone in the layout.
      id = R.id.inner_constraint;
      ConstraintLayout innerConstraint = rootView.findViewById(id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      CustomTextInputLayout lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.promotion_via_email;
      CheckBoxLayout promotionViaEmail = rootView.findViewById(id);
      if (promotionViaEmail == null) {
        break missingId;
      }

      id = R.id.promotion_via_phone;
      CheckBoxLayout promotionViaPhone = rootView.findViewById(id);
      if (promotionViaPhone == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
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

      // Reached only when all nine lookups returned non-null; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ActivityProfileEditBinding((ConstraintLayout) rootView, emailInput, firstNameInput,
          innerConstraint, lastNameInput, promotionViaEmail, promotionViaPhone, save, title,
          toolbar);
    }
    // id still holds the constant of the lookup that failed. If both save and title are absent,
    // the message names save, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
