/*
 * Gives typed, final references to the views of the activity_adjust_speding_limit layout. Callers
 * either use one of the two inflate methods, which inflate the layout and then call bind, or pass
 * an already inflated root straight to bind. bind looks up eight child views by id in a fixed
 * order and throws a NullPointerException at the first one not found, so a returned instance holds
 * all of them. getRoot returns the same root view that bind was given.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.warkiz.widget.IndicatorSeekBar;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Fields are final and set once by the private constructor, so the only way to get an instance is
 * through bind.
 */
public final class ActivityAdjustSpedingLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView saveLimit;

  /**
   * Declared as the library's IndicatorSeekBar, so the view under this id must be that class; any
   * other class fails with ClassCastException inside bind instead of the missing-view error.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewButton;

  /**
   * Private so that only bind builds instances, and bind calls it only after every lookup has
   * returned a view.
   */
  private ActivityAdjustSpedingLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull Button saveButton, @NonNull TextView saveLimit,
      @NonNull IndicatorSeekBar seekBar, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull View viewButton) {
    this.rootView = rootView;
    this.message = message;
    this.saveButton = saveButton;
    this.saveLimit = saveLimit;
    this.seekBar = seekBar;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustSpedingLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustSpedingLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // rather than the parent, which bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_adjust_speding_limit, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustSpedingLimitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveLimit;
      TextView saveLimit = rootView.findViewById(id);
      if (saveLimit == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.viewButton;
      View viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; if the layout's root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new ActivityAdjustSpedingLimitBinding((ConstraintLayout) rootView, message, saveButton,
          saveLimit, seekBar, title, toolbar, toolbarTitle, viewButton);
    }
    // Example: if seekBar is absent, the checks for message, saveButton and saveLimit pass, the
    // seekBar check exits with id set to R.id.seekBar, and the message ends with that id's full
    // name in package:type/entry form, ending in id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
