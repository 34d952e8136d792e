/*
 * Binds the text_input_layout_custom_view resource to its ConstraintLayout root, a plain click
 * View, a Material TextInputEditText and a Material TextInputLayout. inflate builds the tree and
 * delegates to bind, which finds the three children by ID in order and throws for the first that
 * is absent.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lanrivel.androidapp.com.lanrivel.R;

public final class TextInputLayoutCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View clickViewOnInputLayout;

  @NonNull
  public final TextInputEditText singleTextInputEditText;

  @NonNull
  public final TextInputLayout singleTextInputLayout;

  private TextInputLayoutCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickViewOnInputLayout, @NonNull TextInputEditText singleTextInputEditText,
      @NonNull TextInputLayout singleTextInputLayout) {
    this.rootView = rootView;
    this.clickViewOnInputLayout = clickViewOnInputLayout;
    this.singleTextInputEditText = singleTextInputEditText;
    this.singleTextInputLayout = singleTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputLayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns this layout's root for bind; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.text_input_layout_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputLayoutCustomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the shared error path knows which of the three failed.
    missingId: {
      id = R.id.clickViewOnInputLayout;
      View clickViewOnInputLayout = rootView.findViewById(id);
      if (clickViewOnInputLayout == null) {
        break missingId;
      }

      id = R.id.singleTextInputEditText;
      // findViewById searches the whole subtree below the root, so the edit text is found even
      // when nested inside the input layout.
      TextInputEditText singleTextInputEditText = rootView.findViewById(id);
      if (singleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.singleTextInputLayout;
      TextInputLayout singleTextInputLayout = rootView.findViewById(id);
      if (singleTextInputLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new TextInputLayoutCustomViewBinding((ConstraintLayout) rootView,
          clickViewOnInputLayout, singleTextInputEditText, singleTextInputLayout);
    }
    // If the edit text is found but the input layout is not, the third step breaks and the message
    // ends in id/singleTextInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
