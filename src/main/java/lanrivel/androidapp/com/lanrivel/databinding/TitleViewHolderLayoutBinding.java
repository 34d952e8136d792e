/*
 * Gives typed access to the two child views of the title_view_holder_layout resource, an ImageView
 * and a TextView under a ConstraintLayout root. Both inflate overloads build the view tree and
 * pass its root to bind, which finds each child once by id and keeps it in a final public field.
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

public final class TitleViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView titleCustomerData;

  /**
   * Private, so an instance exists only after bind has found every view, which is what keeps each
   * field non-null.
   */
  private TitleViewHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrow, @NonNull TextView titleCustomerData) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.titleCustomerData = titleCustomerData;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters while false keeps the
    // root detached; it is added by hand below only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.title_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewHolderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view; a root lacking
    // title_customer_data fails with that id's resource name.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title_customer_data;
      TextView titleCustomerData = rootView.findViewById(id);
      if (titleCustomerData == null) {
        break missingId;
      }

      return new TitleViewHolderLayoutBinding((ConstraintLayout) rootView, imageArrow,
          titleCustomerData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
