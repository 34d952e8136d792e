/*
 * Wraps the near_me_single_item_layout tree, a ConstraintLayout root holding four
 * PointOfInterestSingleItemCustomView children, and exposes each child as a final public field.
 * Control runs from either inflate overload into bind. bind resolves every child by id and calls
 * the private constructor only when all four are present; otherwise it throws.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.PointOfInterestSingleItemCustomView;

/** View binding for the
 * {@code near_me_single_item_layout} layout
 * file.
 */
@SuppressWarnings("unused")
public final class NearMeSingleItemLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final PointOfInterestSingleItemCustomView firstPointOfInterest;

  @NonNull public final PointOfInterestSingleItemCustomView fourthPointOfInterest;

  @NonNull public final PointOfInterestSingleItemCustomView secondPointOfInterest;

  @NonNull public final PointOfInterestSingleItemCustomView thirdPointOfInterest;

  /**
   * Parameters follow alphabetical name order, so fourthPointOfInterest comes before
   * secondPointOfInterest. All four share one type, so a positional mistake here or in the call in
   * bind would swap two views without any compile error.
   */
  private NearMeSingleItemLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull PointOfInterestSingleItemCustomView firstPointOfInterest,
          @NonNull PointOfInterestSingleItemCustomView fourthPointOfInterest,
          @NonNull PointOfInterestSingleItemCustomView secondPointOfInterest,
          @NonNull PointOfInterestSingleItemCustomView thirdPointOfInterest) {
    this.rootView = rootView;
    this.firstPointOfInterest = firstPointOfInterest;
    this.fourthPointOfInterest = fourthPointOfInterest;
    this.secondPointOfInterest = secondPointOfInterest;
    this.thirdPointOfInterest = thirdPointOfInterest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearMeSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against. The root gets no layout parameters from the XML until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMeSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.near_me_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMeSingleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The returned View is cast to
      // PointOfInterestSingleItemCustomView at this assignment, so a view of another type under
      // this id fails with ClassCastException rather than returning null.
      PointOfInterestSingleItemCustomView firstPointOfInterest = rootView.findViewById(R.id.firstPointOfInterest);
      if (firstPointOfInterest == null) {
        id = R.id.firstPointOfInterest;
        break missingId;
      }
      // Lookups run first, fourth, second, third. If both the second and fourth views are absent,
      // the message names fourthPointOfInterest because its check comes earlier.
      PointOfInterestSingleItemCustomView fourthPointOfInterest = rootView.findViewById(R.id.fourthPointOfInterest);
      if (fourthPointOfInterest == null) {
        id = R.id.fourthPointOfInterest;
        break missingId;
      }
      PointOfInterestSingleItemCustomView secondPointOfInterest = rootView.findViewById(R.id.secondPointOfInterest);
      if (secondPointOfInterest == null) {
        id = R.id.secondPointOfInterest;
        break missingId;
      }
      PointOfInterestSingleItemCustomView thirdPointOfInterest = rootView.findViewById(R.id.thirdPointOfInterest);
      if (thirdPointOfInterest == null) {
        id = R.id.thirdPointOfInterest;
        break missingId;
      }
      // This cast needs the root passed to bind to be a ConstraintLayout itself, not just a
      // container of these ids. It runs only after all four lookups have succeeded.
      return new NearMeSingleItemLayoutBinding((ConstraintLayout) rootView, firstPointOfInterest,
          fourthPointOfInterest, secondPointOfInterest, thirdPointOfInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
