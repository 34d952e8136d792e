/*
 * Wraps the inflated activity_selected_customer_data_list tree, giving a caller its root plus a
 * Button, two TextViews, a RecyclerView and an androidx SearchView as final fields. inflate builds
 * the tree and hands it to bind, which can also take an existing tree. bind resolves all five
 * children before the private constructor runs, so no binding holds a partial set.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_selected_customer_data_list, the searchable selection list for
 * citizenship and street. Every bound view is required.
 */
public final class ActivitySelectedCustomerDataListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closes;

  @NonNull
  public final TextView enterPostalCodeLabel;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final SearchView search;

  private ActivitySelectedCustomerDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closes, @NonNull TextView enterPostalCodeLabel, @NonNull TextView label,
      @NonNull RecyclerView listItems, @NonNull SearchView search) {
    this.rootView = rootView;
    this.closes = closes;
    this.enterPostalCodeLabel = enterPostalCodeLabel;
    this.label = label;
    this.listItems = listItems;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedCustomerDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedCustomerDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attachToRoot false lets the root take the parent's layout
    // parameters without joining it. The addView that follows does the joining and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_selected_customer_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedCustomerDataListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is closes, enterPostalCodeLabel, label, listItems, search. Only the first missing one
    // is reported.
    missingId: {
      id = R.id.closes;
      Button closes = rootView.findViewById(id);
      if (closes == null) {
        break missingId;
      }

      id = R.id.enterPostalCodeLabel;
      TextView enterPostalCodeLabel = rootView.findViewById(id);
      if (enterPostalCodeLabel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.search;
      // The cast on assignment is to androidx.appcompat.widget.SearchView. A layout that used the
      // framework android.widget.SearchView under this id would throw ClassCastException here, not
      // reach the null check.
      SearchView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // Found views are passed in lookup order, which is also the field order.
      return new ActivitySelectedCustomerDataListBinding((ConstraintLayout) rootView, closes,
          enterPostalCodeLabel, label, listItems, search);
    }
    // id keeps the value from the step that broke out. If listItems alone is absent, closes,
    // enterPostalCodeLabel and label are found and then dropped, and the message names listItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
