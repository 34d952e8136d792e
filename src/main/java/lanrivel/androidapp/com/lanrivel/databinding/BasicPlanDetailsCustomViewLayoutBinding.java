/*
 * Wraps the basic_plan_details_custom_view_layout layout: a root ConstraintLayout with six
 * TextViews and two Guidelines, all required. inflate creates the root detached, optionally adds
 * it to a parent, and passes it to bind. bind resolves the eight children by id in a fixed order
 * and constructs the binding only if every one is found. Otherwise it throws NullPointerException
 * with the resource name of the first missing id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class BasicPlanDetailsCustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstField;

  /**
   * Guidelines are Views, so they are found and null-checked like the text fields, and a layout
   * lacking one fails bind just as a missing TextView would.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final TextView secondField;

  @NonNull
  public final TextView thirdField;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final TextView unit3;

  /**
   * Private, so the only path to an instance is bind, after all eight arguments have passed their
   * null checks. The argument order matches the lookup order.
   */
  private BasicPlanDetailsCustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstField, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull TextView secondField, @NonNull TextView thirdField, @NonNull TextView unit1,
      @NonNull TextView unit2, @NonNull TextView unit3) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.unit3 = unit3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicPlanDetailsCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached with layout parameters not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicPlanDetailsCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.basic_plan_details_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicPlanDetailsCustomViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in the order written. With both secondField and unit2 absent, the message
    // names secondField, because the block breaks out at the first failed lookup.
    missingId: {
      id = R.id.firstField;
      TextView firstField = rootView.findViewById(id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.secondField;
      TextView secondField = rootView.findViewById(id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.thirdField;
      TextView thirdField = rootView.findViewById(id);
      if (thirdField == null) {
        break missingId;
      }

      id = R.id.unit1;
      TextView unit1 = rootView.findViewById(id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit2;
      TextView unit2 = rootView.findViewById(id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.unit3;
      TextView unit3 = rootView.findViewById(id);
      if (unit3 == null) {
        break missingId;
      }

      // Every child is non-null here. The unchecked cast throws ClassCastException if the top view
      // is not a ConstraintLayout.
      return new BasicPlanDetailsCustomViewLayoutBinding((ConstraintLayout) rootView, firstField,
          guideline11, guideline12, secondField, thirdField, unit1, unit2, unit3);
    }
    // id still holds the last assigned value, so the resource name matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
