/*
 * Wraps the all_selection_layout_adapter layout: a root ConstraintLayout with a SwitchCompat, a
 * TextView and two plain Views. inflate produces a detached root, optionally adds it to a parent,
 * and passes it to bind. bind resolves all four children by id and throws NullPointerException
 * naming the first one it cannot find.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class AllSelectionLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine1;

  private AllSelectionLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickView, @NonNull SwitchCompat switcher, @NonNull TextView title,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.switcher = switcher;
    this.title = title;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSelectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllSelectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row's own root, which bind needs. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.all_selection_layout_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSelectionLayoutAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The exception message uses the layout's id name, click_view, not the field name clickView.
      // The same holds for view_line1 and viewLine1, so search the layout by the id shown in the
      // message.
      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // All four children are non-null by this point. The cast fails with ClassCastException if
      // the top view is not a ConstraintLayout.
      return new AllSelectionLayoutAdapterBinding((ConstraintLayout) rootView, clickView, switcher,
          title, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
