/*
 * Binds otp_layout_custom_view, whose root is a LinearLayout rather than the ConstraintLayout the
 * other bindings here use. It exposes seven EditText fields plus successOrFailIcon. Six EditTexts
 * carry ordinal names from first to sixth and one is pinHiddenEdittext; the binding treats all
 * seven alike and only guarantees they exist. Callers go through an inflate overload or bind, then
 * read the views through the final fields.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/** View binding for the {@code otp_layout_custom_view} layout file.
 */
@SuppressWarnings("unused")
public final class OtpLayoutCustomViewBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Fields are declared and filled alphabetically, so pinFifthEdittext comes first and the fields
   * do not follow digit order. Code that steps through the digits must name each field explicitly.
   */
  @NonNull public final EditText pinFifthEdittext;

  @NonNull public final EditText pinFirstEdittext;

  @NonNull public final EditText pinFourthEdittext;

  @NonNull public final EditText pinHiddenEdittext;

  @NonNull public final EditText pinSecondEdittext;

  @NonNull public final EditText pinSixthEdittext;

  @NonNull public final EditText pinThirdEdittext;

  @NonNull public final ImageView successOrFailIcon;

  /**
   * Seven of the nine parameters share the EditText type, so swapping two positions still compiles
   * and silently binds the wrong box. Keep this order matched to the call at the end of bind.
   */
  private OtpLayoutCustomViewBinding(
          @NonNull LinearLayout rootView,
          @NonNull EditText pinFifthEdittext,
          @NonNull EditText pinFirstEdittext,
          @NonNull EditText pinFourthEdittext,
          @NonNull EditText pinHiddenEdittext,
          @NonNull EditText pinSecondEdittext,
          @NonNull EditText pinSixthEdittext,
          @NonNull EditText pinThirdEdittext,
          @NonNull ImageView successOrFailIcon) {

    this.rootView = rootView;
    this.pinFifthEdittext = pinFifthEdittext;
    this.pinFirstEdittext = pinFirstEdittext;
    this.pinFourthEdittext = pinFourthEdittext;
    this.pinHiddenEdittext = pinHiddenEdittext;
    this.pinSecondEdittext = pinSecondEdittext;
    this.pinSixthEdittext = pinSixthEdittext;
    this.pinThirdEdittext = pinThirdEdittext;
    this.successOrFailIcon = successOrFailIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_layout_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpLayoutCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run alphabetically: fifth, first, fourth, hidden, second, sixth, third, then the
      // icon. If the first and third boxes are both missing, the error names pinFirstEdittext, the
      // earlier check.
      EditText pinFifthEdittext = rootView.findViewById(R.id.pinFifthEdittext);
      if (pinFifthEdittext == null) {
        id = R.id.pinFifthEdittext;
        break missingId;
      }
      EditText pinFirstEdittext = rootView.findViewById(R.id.pinFirstEdittext);
      if (pinFirstEdittext == null) {
        id = R.id.pinFirstEdittext;
        break missingId;
      }
      EditText pinFourthEdittext = rootView.findViewById(R.id.pinFourthEdittext);
      if (pinFourthEdittext == null) {
        id = R.id.pinFourthEdittext;
        break missingId;
      }
      EditText pinHiddenEdittext = rootView.findViewById(R.id.pinHiddenEdittext);
      if (pinHiddenEdittext == null) {
        id = R.id.pinHiddenEdittext;
        break missingId;
      }
      EditText pinSecondEdittext = rootView.findViewById(R.id.pinSecondEdittext);
      if (pinSecondEdittext == null) {
        id = R.id.pinSecondEdittext;
        break missingId;
      }
      EditText pinSixthEdittext = rootView.findViewById(R.id.pinSixthEdittext);
      if (pinSixthEdittext == null) {
        id = R.id.pinSixthEdittext;
        break missingId;
      }
      EditText pinThirdEdittext = rootView.findViewById(R.id.pinThirdEdittext);
      if (pinThirdEdittext == null) {
        id = R.id.pinThirdEdittext;
        break missingId;
      }
      ImageView successOrFailIcon = rootView.findViewById(R.id.successOrFailIcon);
      if (successOrFailIcon == null) {
        id = R.id.successOrFailIcon;
        break missingId;
      }
      // The LinearLayout cast requires the view passed to bind to be a LinearLayout itself, not
      // just to contain these ids.
      return new OtpLayoutCustomViewBinding((LinearLayout) rootView, pinFifthEdittext, pinFirstEdittext,
          pinFourthEdittext, pinHiddenEdittext, pinSecondEdittext, pinSixthEdittext, pinThirdEdittext,
          successOrFailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
