/*
 * Binds the subscription_checkbox_item_layout resource, holding its ConstraintLayout root, a
 * CheckBoxLayout and a detail TextView. inflate builds the tree and delegates to bind, which
 * resolves both children by ID and either returns the holder or throws for the first one not
 * found.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout;

public final class SubscriptionCheckboxItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxLayout addOnCheckBox;

  @NonNull
  public final TextView addOnDetailsTextView;

  private SubscriptionCheckboxItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxLayout addOnCheckBox, @NonNull TextView addOnDetailsTextView) {
    this.rootView = rootView;
    this.addOnCheckBox = addOnCheckBox;
    this.addOnDetailsTextView = addOnDetailsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCheckboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_checkbox_item_layout, parent, false);
    // Attachment happens after inflating with false, so bind receives the item root and not the
    // parent; a true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCheckboxItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addOnCheckBox;
      // findViewById takes its return type from the variable, so a view of another class under
      // this ID fails with ClassCastException instead of yielding null.
      CheckBoxLayout addOnCheckBox = rootView.findViewById(id);
      if (addOnCheckBox == null) {
        break missingId;
      }

      id = R.id.addOnDetailsTextView;
      TextView addOnDetailsTextView = rootView.findViewById(id);
      if (addOnDetailsTextView == null) {
        break missingId;
      }

      return new SubscriptionCheckboxItemLayoutBinding((ConstraintLayout) rootView, addOnCheckBox,
          addOnDetailsTextView);
    }
    // The id left by the failed step is turned into its resource name, e.g. a missing detail view
    // yields a message ending in id/addOnDetailsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
