/*
 * Binds the views of the activity_add_new_number layout to typed final fields. The inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * hand the root to bind. bind requires three views: the phone number entry view, the submit button
 * and the toolbar. It throws naming the first of these that the layout lacks.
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

public final class ActivityAddNewNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's custom PhoneNumberView, so the layout must declare that class under this id
   * for the lookup in bind to assign without a ClassCastException.
   */
  @NonNull
  public final PhoneNumberView enterPhoneNumberView;

  @NonNull
  public final Button submitNewNumber;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddNewNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberView enterPhoneNumberView, @NonNull Button submitNewNumber,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.enterPhoneNumberView = enterPhoneNumberView;
    this.submitNewNumber = submitNewNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout parameters here; attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.activity_add_new_number, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing true with null fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewNumberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked in the order enterPhoneNumberView, submitNewNumber, toolbar, which decides the id
      // reported when more than one is missing.
      id = R.id.enterPhoneNumberView;
      PhoneNumberView enterPhoneNumberView = rootView.findViewById(id);
      if (enterPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.submitNewNumber;
      Button submitNewNumber = rootView.findViewById(id);
      if (submitNewNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root itself must be a ConstraintLayout
      // for the cast.
      return new ActivityAddNewNumberBinding((ConstraintLayout) rootView, enterPhoneNumberView,
          submitNewNumber, toolbar);
    }
    // The id still holds the value from the failed lookup and is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
