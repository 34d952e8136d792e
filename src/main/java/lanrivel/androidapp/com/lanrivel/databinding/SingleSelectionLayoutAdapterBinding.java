/*
 * Binds the single selection layout adapter: a ConstraintLayout root with one TextView, two
 * ImageViews and two views typed only as View. inflate builds
 * R.layout.single_selection_layout_adapter and passes its root to bind. bind checks five ids in a
 * fixed order and throws on the first one that is absent; otherwise it builds the binding with
 * every field final.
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

public final class SingleSelectionLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any type in the XML satisfies the lookup. Callers get only
   * the methods of View here.
   */
  @NonNull
  public final View clickViewSingle;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView selectingIcon;

  @NonNull
  public final TextView titles;

  /**
   * Also a bare View. bind demands it exists but places no constraint on its type.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Private; bind is the only caller, so all five views are known to be non-null.
   */
  private SingleSelectionLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickViewSingle, @NonNull ImageView iconFilter,
      @NonNull ImageView selectingIcon, @NonNull TextView titles, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clickViewSingle = clickViewSingle;
    this.iconFilter = iconFilter;
    this.selectingIcon = selectingIcon;
    this.titles = titles;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static SingleSelectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so root is always the layout's own root view and is the
    // one passed to bind.
    View root = inflater.inflate(R.layout.single_selection_layout_adapter, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionLayoutAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each break leaves id holding the failing resource id. The only way past this block is a
    // failed lookup.
    missingId: {
      // Checked first. If click_view_single and titles are both absent, the message names
      // click_view_single.
      id = R.id.click_view_single;
      View clickViewSingle = rootView.findViewById(id);
      if (clickViewSingle == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = rootView.findViewById(id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.selecting_icon;
      ImageView selectingIcon = rootView.findViewById(id);
      if (selectingIcon == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SingleSelectionLayoutAdapterBinding((ConstraintLayout) rootView, clickViewSingle,
          iconFilter, selectingIcon, titles, viewLine1);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
