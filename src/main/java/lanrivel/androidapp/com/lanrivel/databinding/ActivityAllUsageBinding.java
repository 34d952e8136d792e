/*
 * Binds four required views of the activity_all_usage layout to final fields: a RecyclerView, an
 * ImageView, a Toolbar and a title TextView. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks each view up in declaration order and throws a NullPointerException
 * naming the first missing id. It constructs the binding only when all four views are found.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityAllUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAllUsage;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAllUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAllUsage, @NonNull ImageView remove,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.recyclerViewAllUsage = recyclerViewAllUsage;
    this.remove = remove;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent-derived layout params and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // which is what bind must receive; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_all_usage, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllUsageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of checks decides which id is reported: a layout missing both remove and toolbar
      // reports remove, because remove is checked first.
      id = R.id.recycler_view_all_usage;
      RecyclerView recyclerViewAllUsage = rootView.findViewById(id);
      if (recyclerViewAllUsage == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new ActivityAllUsageBinding((ConstraintLayout) rootView, recyclerViewAllUsage, remove,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
