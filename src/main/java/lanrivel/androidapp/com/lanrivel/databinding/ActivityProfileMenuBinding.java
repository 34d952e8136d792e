/*
 * Binds the profile menu layout, which holds sixteen required child views: plain Views, TextViews,
 * a Button, a Toolbar and several custom widgets. Every instance comes from bind. The inflate
 * overloads build the tree from activity_profile_menu and pass its root on, and bind can also wrap
 * a tree inflated elsewhere. bind checks the sixteen ids in a fixed order, and the constructor
 * stores the results unchanged, so each public field stays non-null for the holder's lifetime.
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

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.PasswordHintTextInputLayout;
import lanrivel.androidapp.com.lanrivel.custom_views.ProfileImageView;

public final class ActivityProfileMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  /**
   * clickOnPrivacy and clickOnTerms are typed as plain View, so only View methods such as setting
   * a click listener are available on them without a cast.
   */
  @NonNull
  public final View clickOnPrivacy;

  @NonNull
  public final View clickOnTerms;

  @NonNull
  public final TextView edit;

  @NonNull
  public final PasswordHintTextInputLayout firstPasswordInput;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final Button logout;

  /**
   * phoneNumber uses VectorSupportTextView, a class from outside this app's package. The layout
   * element must be that class or a subclass, or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final VectorSupportTextView phoneNumber;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final View profileBackground;

  @NonNull
  public final ProfileImageView profileImageView;

  @NonNull
  public final CheckBoxLayout promotionViaEmail;

  @NonNull
  public final CheckBoxLayout promotionViaPhone;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userName;

  /**
   * The parameters follow the order of the lookups in bind. Many share the type View or TextView,
   * so swapping two arguments would still compile but would bind the wrong widgets.
   */
  private ActivityProfileMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull View clickOnPrivacy, @NonNull View clickOnTerms,
      @NonNull TextView edit, @NonNull PasswordHintTextInputLayout firstPasswordInput,
      @NonNull ConstraintLayout innerConstraint, @NonNull Button logout,
      @NonNull VectorSupportTextView phoneNumber, @NonNull TextView privacy,
      @NonNull View profileBackground, @NonNull ProfileImageView profileImageView,
      @NonNull CheckBoxLayout promotionViaEmail, @NonNull CheckBoxLayout promotionViaPhone,
      @NonNull TextView termsAndConditions, @NonNull Toolbar toolbar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.clickOnPrivacy = clickOnPrivacy;
    this.clickOnTerms = clickOnTerms;
    this.edit = edit;
    this.firstPasswordInput = firstPasswordInput;
    this.innerConstraint = innerConstraint;
    this.logout = logout;
    this.phoneNumber = phoneNumber;
    this.privacy = privacy;
    this.profileBackground = profileBackground;
    this.profileImageView = profileImageView;
    this.promotionViaEmail = promotionViaEmail;
    this.promotionViaPhone = promotionViaPhone;
    this.termsAndConditions = termsAndConditions;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates activity_profile_menu. Attachment is left to addView, so a non-null parent
    // supplies layout params even when attachToParent is false. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A labeled block replaces sixteen separate throw sites. Each failed lookup jumps to the
    // shared code after the block, with id still set to the view that was missing.
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.clickOnPrivacy;
      View clickOnPrivacy = rootView.findViewById(id);
      if (clickOnPrivacy == null) {
        break missingId;
      }

      id = R.id.clickOnTerms;
      View clickOnTerms = rootView.findViewById(id);
      if (clickOnTerms == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.firstPasswordInput;
      PasswordHintTextInputLayout firstPasswordInput = rootView.findViewById(id);
      if (firstPasswordInput == null) {
        break missingId;
      }

      id = R.id.inner_constraint;
      ConstraintLayout innerConstraint = rootView.findViewById(id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      VectorSupportTextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      // The ids profile_background, promotion_via_email, promotion_via_phone and
      // terms_and_conditions use underscores, while their fields are camel-cased.
      id = R.id.profile_background;
      View profileBackground = rootView.findViewById(id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ProfileImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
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

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // R.id.toolbar is one constant that other layouts here also use. The lookup searches only
      // under this rootView, so it resolves to this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only with all sixteen references non-null. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityProfileMenuBinding((ConstraintLayout) rootView, changePassword,
          clickOnPrivacy, clickOnTerms, edit, firstPasswordInput, innerConstraint, logout,
          phoneNumber, privacy, profileBackground, profileImageView, promotionViaEmail,
          promotionViaPhone, termsAndConditions, toolbar, userName);
    }
    // The message carries the package:id/name form of the failing id. For example, if userName is
    // the only missing view, all fifteen earlier checks pass and the name ends in id/userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
