/*
 * Binds the input_esim_imei_number_dialog layout to typed fields for four text views and one
 * EditText under a ConstraintLayout root. The inflate overloads build that root and hand it to
 * bind. bind resolves the five ids in order and returns a binding only when all of them exist.
 * Otherwise it throws, naming the first id it could not find.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class InputEsimImeiNumberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView esimDialogBody;

  @NonNull
  public final TextView esimDialogTitle;

  /**
   * Typed as EditText, so callers can read and change the entered text through the EditText API
   * directly.
   */
  @NonNull
  public final EditText imeiEditText;

  private InputEsimImeiNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView check, @NonNull TextView esimDialogBody,
      @NonNull TextView esimDialogTitle, @NonNull EditText imeiEditText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.esimDialogBody = esimDialogBody;
    this.esimDialogTitle = esimDialogTitle;
    this.imeiEditText = imeiEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEsimImeiNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEsimImeiNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the dialog layout's own root as the view passed to bind,
    // while a given parent still decides its layout params.
    View root = inflater.inflate(R.layout.input_esim_imei_number_dialog, parent, false);
    // The parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEsimImeiNumberDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.esimDialogBody;
      TextView esimDialogBody = rootView.findViewById(id);
      if (esimDialogBody == null) {
        break missingId;
      }

      id = R.id.esimDialogTitle;
      TextView esimDialogTitle = rootView.findViewById(id);
      if (esimDialogTitle == null) {
        break missingId;
      }

      // Looked up last, so imeiEditText is reported only when cancel, check and both dialog text
      // views were all found.
      id = R.id.imeiEditText;
      EditText imeiEditText = rootView.findViewById(id);
      if (imeiEditText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even after every
      // lookup has succeeded.
      return new InputEsimImeiNumberDialogBinding((ConstraintLayout) rootView, cancel, check,
          esimDialogBody, esimDialogTitle, imeiEditText);
    }
    // id holds the lookup that returned null, so with check missing the message ends in id/check,
    // in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
