/*
 * Wraps the inflated activity_shop_list tree, exposing its root and four children as final fields:
 * filterButton, goBack, shopListRecyclerView and toolbar. inflate builds the tree and passes it to
 * bind, which may also take a tree built elsewhere. bind finds every child before the private
 * constructor runs, so a binding never holds some views but not others.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_shop_list, the list form of the points of interest. Every bound
 * view is required.
 */
public final class ActivityShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VectorSupportTextView filterButton;

  @NonNull
  public final Button goBack;

  @NonNull
  public final RecyclerView shopListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull VectorSupportTextView filterButton, @NonNull Button goBack,
      @NonNull RecyclerView shopListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.goBack = goBack;
    this.shopListRecyclerView = shopListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, since attachToRoot is false. The addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is filterButton, goBack, shopListRecyclerView, toolbar. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.filterButton;
      // filterButton is declared as VectorSupportTextView, so the view with this id must be that
      // class or a subclass. Otherwise the assignment cast throws ClassCastException before the
      // null check.
      VectorSupportTextView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.goBack;
      Button goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.shopListRecyclerView;
      RecyclerView shopListRecyclerView = rootView.findViewById(id);
      if (shopListRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast too, and this throws ClassCastException unless the layout's top
      // view is a ConstraintLayout.
      return new ActivityShopListBinding((ConstraintLayout) rootView, filterButton, goBack,
          shopListRecyclerView, toolbar);
    }
    // If goBack alone is missing, filterButton is found and dropped, id stays R.id.goBack, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
