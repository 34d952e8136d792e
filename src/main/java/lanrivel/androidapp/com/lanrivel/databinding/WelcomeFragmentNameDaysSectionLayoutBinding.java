/*
 * Gives typed access to the welcome_fragment_name_days_section_layout resource's views under a
 * ConstraintLayout root. These are three NameDaysLineCustomView fields, a plain View, an ImageView
 * and a TextView. The inflate overloads turn the resource into a tree and pass its root to bind.
 * bind resolves each child by id in a fixed order and keeps it in a final public field. A child
 * that cannot be found makes bind throw with that child's resource name.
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
import lanrivel.androidapp.com.lanrivel.custom_views.NameDaysLineCustomView;

public final class WelcomeFragmentNameDaysSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NameDaysLineCustomView nameDayLineOne;

  @NonNull
  public final NameDaysLineCustomView nameDayLineThree;

  @NonNull
  public final NameDaysLineCustomView nameDayLineTwo;

  @NonNull
  public final View specialDayBackgroundView;

  @NonNull
  public final ImageView specialDayIcon;

  @NonNull
  public final TextView specialDayTitle;

  /**
   * The three line views share one type and arrive in the order One, Three, Two. Swapping
   * arguments here or at the call in bind would compile yet wire the wrong view to a field.
   */
  private WelcomeFragmentNameDaysSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NameDaysLineCustomView nameDayLineOne,
      @NonNull NameDaysLineCustomView nameDayLineThree,
      @NonNull NameDaysLineCustomView nameDayLineTwo, @NonNull View specialDayBackgroundView,
      @NonNull ImageView specialDayIcon, @NonNull TextView specialDayTitle) {
    this.rootView = rootView;
    this.nameDayLineOne = nameDayLineOne;
    this.nameDayLineThree = nameDayLineThree;
    this.nameDayLineTwo = nameDayLineTwo;
    this.specialDayBackgroundView = specialDayBackgroundView;
    this.specialDayIcon = specialDayIcon;
    this.specialDayTitle = specialDayTitle;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentNameDaysSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentNameDaysSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.welcome_fragment_name_days_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentNameDaysSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, so nameDayLineThree is checked before nameDayLineTwo. If both
    // are absent, only nameDayLineThree is reported, since id is set just before each search.
    missingId: {
      id = R.id.nameDayLineOne;
      NameDaysLineCustomView nameDayLineOne = rootView.findViewById(id);
      if (nameDayLineOne == null) {
        break missingId;
      }

      id = R.id.nameDayLineThree;
      NameDaysLineCustomView nameDayLineThree = rootView.findViewById(id);
      if (nameDayLineThree == null) {
        break missingId;
      }

      id = R.id.nameDayLineTwo;
      NameDaysLineCustomView nameDayLineTwo = rootView.findViewById(id);
      if (nameDayLineTwo == null) {
        break missingId;
      }

      id = R.id.specialDayBackgroundView;
      View specialDayBackgroundView = rootView.findViewById(id);
      if (specialDayBackgroundView == null) {
        break missingId;
      }

      id = R.id.specialDayIcon;
      ImageView specialDayIcon = rootView.findViewById(id);
      if (specialDayIcon == null) {
        break missingId;
      }

      id = R.id.specialDayTitle;
      TextView specialDayTitle = rootView.findViewById(id);
      if (specialDayTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with Three ahead of Two. The root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new WelcomeFragmentNameDaysSectionLayoutBinding((ConstraintLayout) rootView,
          nameDayLineOne, nameDayLineThree, nameDayLineTwo, specialDayBackgroundView,
          specialDayIcon, specialDayTitle);
    }
    // Only a break reaches here. id then holds the first view that was not found, and its resource
    // name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
