/*
 * Binds the subscription_single_text_input_layout_item resource to its ConstraintLayout root, a
 * description TextView, an arrow ImageView and a TextInputLayoutCustomView. inflate builds the
 * tree and delegates to bind; bind can also be called directly on an existing root. Each lookup
 * must succeed in order, description, arrow, then input, or bind throws naming the first one that
 * failed.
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
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

public final class SubscriptionSingleTextInputLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView portabilityCodeDescriptionTextView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final TextInputLayoutCustomView subscriptionTextInputLayout;

  private SubscriptionSingleTextInputLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView portabilityCodeDescriptionTextView,
      @NonNull ImageView rightArrowImageView,
      @NonNull TextInputLayoutCustomView subscriptionTextInputLayout) {
    this.rootView = rootView;
    this.portabilityCodeDescriptionTextView = portabilityCodeDescriptionTextView;
    this.rightArrowImageView = rightArrowImageView;
    this.subscriptionTextInputLayout = subscriptionTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSingleTextInputLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSingleTextInputLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns this item's root for bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_single_text_input_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSingleTextInputLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so a break leaves it pointing at the view that was not
    // found, which the shared error path below reads.
    missingId: {
      id = R.id.portabilityCodeDescriptionTextView;
      TextView portabilityCodeDescriptionTextView = rootView.findViewById(id);
      if (portabilityCodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = rootView.findViewById(id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.subscriptionTextInputLayout;
      // The declared type drives the cast inside findViewById; a different class under this ID
      // throws ClassCastException rather than breaking out.
      TextInputLayoutCustomView subscriptionTextInputLayout = rootView.findViewById(id);
      if (subscriptionTextInputLayout == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a ConstraintLayout for the cast
      // to pass.
      return new SubscriptionSingleTextInputLayoutItemBinding((ConstraintLayout) rootView,
          portabilityCodeDescriptionTextView, rightArrowImageView, subscriptionTextInputLayout);
    }
    // For example, if only the arrow image is absent the lookups stop at the second step and the
    // message ends in id/rightArrowImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
