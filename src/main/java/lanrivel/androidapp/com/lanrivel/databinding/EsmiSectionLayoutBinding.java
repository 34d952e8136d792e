/*
 * Binds the esmi_section_layout resource: a ConstraintLayout with a text view, an image view and a
 * SpinnerCustomView. inflate builds the tree and passes the root to bind, which looks up the three
 * children in order and either returns them together or throws NullPointerException naming the
 * first id it could not find.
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
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView;

public final class EsmiSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkEsimTextView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final SpinnerCustomView spinnerCustomView;

  private EsmiSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkEsimTextView, @NonNull ImageView rightArrowImageView,
      @NonNull SpinnerCustomView spinnerCustomView) {
    this.rootView = rootView;
    this.checkEsimTextView = checkEsimTextView;
    this.rightArrowImageView = rightArrowImageView;
    this.spinnerCustomView = spinnerCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsmiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsmiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's own root for bind; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.esmi_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsmiSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; break missingId jumps past the return to the error path
    // with id still naming the missing view.
    missingId: {
      id = R.id.checkEsimTextView;
      TextView checkEsimTextView = rootView.findViewById(id);
      if (checkEsimTextView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = rootView.findViewById(id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.spinnerCustomView;
      SpinnerCustomView spinnerCustomView = rootView.findViewById(id);
      if (spinnerCustomView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EsmiSectionLayoutBinding((ConstraintLayout) rootView, checkEsimTextView,
          rightArrowImageView, spinnerCustomView);
    }
    // Example: if checkEsimTextView is found but rightArrowImageView is not, the message names
    // rightArrowImageView and spinnerCustomView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
