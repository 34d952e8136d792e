/*
 * Wraps the all_usage_adapter_layout layout: a root ConstraintLayout with seven required children,
 * among them a CircleProgressCustomView, four TextViews, an ImageView and a plain View. inflate
 * builds the root detached, optionally adds it to a parent, and passes it to bind. bind resolves
 * the children by id in a fixed order and constructs the binding only when none is missing.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name.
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
import lanrivel.androidapp.com.lanrivel.custom_views.CircleProgressCustomView;

public final class AllUsageAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's generic result is cast to this declared type. A view carrying this id but of
   * another class therefore fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleProgressCustomView circleProgressUsage;

  @NonNull
  public final TextView message1;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView unitRemaining;

  @NonNull
  public final TextView unlimited;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check.
   */
  private AllUsageAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressCustomView circleProgressUsage, @NonNull TextView message1,
      @NonNull ImageView typeImage, @NonNull TextView typeName, @NonNull TextView unitRemaining,
      @NonNull TextView unlimited, @NonNull View view1) {
    this.rootView = rootView;
    this.circleProgressUsage = circleProgressUsage;
    this.message1 = message1;
    this.typeImage = typeImage;
    this.typeName = typeName;
    this.unitRemaining = unitRemaining;
    this.unlimited = unlimited;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllUsageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllUsageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root rather than parent. The manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_usage_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllUsageAdapterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both type_name and unlimited were absent, the message names type_name, because checks run
    // in the order written and stop at the first failure.
    missingId: {
      id = R.id.circle_progress_usage;
      CircleProgressCustomView circleProgressUsage = rootView.findViewById(id);
      if (circleProgressUsage == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = rootView.findViewById(id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.type_image;
      ImageView typeImage = rootView.findViewById(id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // This id is written in camel case while most ids here use underscores. The message after
      // the block shows the id as written in the layout, such as unitRemaining or type_name.
      id = R.id.unitRemaining;
      TextView unitRemaining = rootView.findViewById(id);
      if (unitRemaining == null) {
        break missingId;
      }

      id = R.id.unlimited;
      TextView unlimited = rootView.findViewById(id);
      if (unlimited == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The unchecked cast of rootView throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AllUsageAdapterLayoutBinding((ConstraintLayout) rootView, circleProgressUsage,
          message1, typeImage, typeName, unitRemaining, unlimited, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
