/*
 * Gives typed access to the views of the verify_phone_number_layout_custom_view resource: an
 * ImageView, three TextViews, an OtpCustomView and a CustomSpannableTextView under a
 * ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the six children in a fixed order and stores them in final public fields. A missing child
 * stops construction with a NullPointerException naming its id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.OtpCustomView;
import lanrivel.androidapp.com.lanrivel.fonts.CustomSpannableTextView;

public final class VerifyPhoneNumberLayoutCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icons;

  @NonNull
  public final TextView messageone;

  @NonNull
  public final OtpCustomView otpView;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final CustomSpannableTextView underOtpMessage;

  @NonNull
  public final TextView wrongCode;

  /**
   * Private so that the only path to an instance runs through bind's lookups, leaving no field
   * null.
   */
  private VerifyPhoneNumberLayoutCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icons, @NonNull TextView messageone, @NonNull OtpCustomView otpView,
      @NonNull TextView phoneNumber, @NonNull CustomSpannableTextView underOtpMessage,
      @NonNull TextView wrongCode) {
    this.rootView = rootView;
    this.icons = icons;
    this.messageone = messageone;
    this.otpView = otpView;
    this.phoneNumber = phoneNumber;
    this.underOtpMessage = underOtpMessage;
    this.wrongCode = wrongCode;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhoneNumberLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhoneNumberLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachToParent is honoured afterwards with addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.verify_phone_number_layout_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneNumberLayoutCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so after a break the label's exit point still knows
    // which view was missing. If wrongCode alone is absent, the message names wrongCode.
    missingId: {
      id = R.id.icons;
      ImageView icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.messageone;
      TextView messageone = rootView.findViewById(id);
      if (messageone == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The found view is cast to OtpCustomView; a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      OtpCustomView otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.underOtpMessage;
      CustomSpannableTextView underOtpMessage = rootView.findViewById(id);
      if (underOtpMessage == null) {
        break missingId;
      }

      id = R.id.wrongCode;
      TextView wrongCode = rootView.findViewById(id);
      if (wrongCode == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout itself.
      return new VerifyPhoneNumberLayoutCustomViewBinding((ConstraintLayout) rootView, icons,
          messageone, otpView, phoneNumber, underOtpMessage, wrongCode);
    }
    // Runs only after a break; the id is turned into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
