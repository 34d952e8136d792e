/*
 * Holds typed references to the views of the custom_text_input_layout resource, whose root is a
 * RelativeLayout. Callers either inflate the layout through inflate, which passes the inflated
 * root to bind, or call bind directly on a root inflated elsewhere. bind looks up each required
 * child by id in a fixed order and stops at the first one it cannot find, so every public field of
 * a returned instance is non-null. Apart from the views it is handed, the instance keeps no state.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class CustomTextInputLayoutBinding implements ViewBinding {
  /**
   * Same object that bind was given, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final ImageView drawableOne;

  @NonNull
  public final ImageView drawableTwo;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final View editTextLine;

  @NonNull
  public final ImageView titleDrawableMallin;

  @NonNull
  public final TextView titleLabel;

  private CustomTextInputLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomLabel, @NonNull ImageView drawableOne, @NonNull ImageView drawableTwo,
      @NonNull AppCompatEditText editText, @NonNull View editTextLine,
      @NonNull ImageView titleDrawableMallin, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.bottomLabel = bottomLabel;
    this.drawableOne = drawableOne;
    this.drawableTwo = drawableTwo;
    this.editText = editText;
    this.editTextLine = editTextLine;
    this.titleDrawableMallin = titleDrawableMallin;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs, while parent still supplies layout params; attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.custom_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextInputLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bottomLabel;
      TextView bottomLabel = rootView.findViewById(id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.drawableOne;
      ImageView drawableOne = rootView.findViewById(id);
      if (drawableOne == null) {
        break missingId;
      }

      id = R.id.drawableTwo;
      ImageView drawableTwo = rootView.findViewById(id);
      if (drawableTwo == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLine;
      View editTextLine = rootView.findViewById(id);
      if (editTextLine == null) {
        break missingId;
      }

      id = R.id.titleDrawableMallin;
      ImageView titleDrawableMallin = rootView.findViewById(id);
      if (titleDrawableMallin == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new CustomTextInputLayoutBinding((RelativeLayout) rootView, bottomLabel, drawableOne,
          drawableTwo, editText, editTextLine, titleDrawableMallin, titleLabel);
    }
    // Example: if bottomLabel and drawableOne are found but drawableTwo is not, id is
    // R.id.drawableTwo here, the message ends with that id's resource name, and editText and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
