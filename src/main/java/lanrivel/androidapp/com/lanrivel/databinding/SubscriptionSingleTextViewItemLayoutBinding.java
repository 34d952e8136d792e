/*
 * Binds the subscription_single_text_view_item_layout resource to its ConstraintLayout root and
 * one title TextView. inflate builds the tree and passes it to bind, which either returns the
 * holder or throws if the title view is absent.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class SubscriptionSingleTextViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalServicesTitleTextView;

  private SubscriptionSingleTextViewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalServicesTitleTextView) {
    this.rootView = rootView;
    this.additionalServicesTitleTextView = additionalServicesTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSingleTextViewItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSingleTextViewItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_single_text_view_item_layout, parent, false);
    // The inflater was told not to attach, so the item root reaches bind; a true attachToParent
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSingleTextViewItemLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is nothing to share, so the error is thrown in place instead of
    // through a labelled block.
    int id = R.id.additionalServicesTitleTextView;
    TextView additionalServicesTitleTextView = rootView.findViewById(id);
    if (additionalServicesTitleTextView == null) {
      // The message carries the resource name, ending in id/additionalServicesTitleTextView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new SubscriptionSingleTextViewItemLayoutBinding((ConstraintLayout) rootView,
        additionalServicesTitleTextView);
  }
}
