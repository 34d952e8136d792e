/*
 * Binds the tab_custom_view_layout resource to its ConstraintLayout root and two TextViews,
 * getNewNumber and keepCurrentNumber. inflate creates the tree and passes it to bind, which
 * resolves both views and throws for the first one absent.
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

public final class TabCustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getNewNumber;

  @NonNull
  public final TextView keepCurrentNumber;

  private TabCustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getNewNumber, @NonNull TextView keepCurrentNumber) {
    this.rootView = rootView;
    this.getNewNumber = getNewNumber;
    this.keepCurrentNumber = keepCurrentNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root; attaching with a null
    // parent would throw.
    View root = inflater.inflate(R.layout.tab_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.getNewNumber;
      TextView getNewNumber = rootView.findViewById(id);
      if (getNewNumber == null) {
        break missingId;
      }

      // If getNewNumber was already missing this lookup is never reached, so only that first ID
      // appears in the error.
      id = R.id.keepCurrentNumber;
      TextView keepCurrentNumber = rootView.findViewById(id);
      if (keepCurrentNumber == null) {
        break missingId;
      }

      // Both fields are TextView, so the argument order getNewNumber then keepCurrentNumber must
      // match the constructor or the two would be silently swapped.
      return new TabCustomViewLayoutBinding((ConstraintLayout) rootView, getNewNumber,
          keepCurrentNumber);
    }
    // The failing id becomes its resource name, e.g. ending in id/keepCurrentNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
