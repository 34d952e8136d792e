/*
 * Binds fragment_customer_data, a ConstraintLayout root with one required RecyclerView under the
 * ID customerDataList. The inflate overloads create the tree, optionally add it to a parent, and
 * call bind. bind returns the binding or throws, naming the ID if the list is absent.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentCustomerDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customerDataList;

  private FragmentCustomerDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customerDataList) {
    this.rootView = rootView;
    this.customerDataList = customerDataList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_customer_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerDataBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means customerDataList is missing, and that ID is
    // the one named below.
    missingId: {
      id = R.id.customerDataList;
      RecyclerView customerDataList = rootView.findViewById(id);
      if (customerDataList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentCustomerDataBinding((ConstraintLayout) rootView, customerDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
