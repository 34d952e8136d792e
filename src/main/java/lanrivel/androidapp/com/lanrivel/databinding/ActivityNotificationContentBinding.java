/*
 * Gives typed access to the notification detail layout: its root, four text views and a toolbar.
 * The inflate overloads load the layout resource and always return through bind. bind looks up
 * each child by ID in declaration order and stops at the first one that is missing. In that case
 * it throws a NullPointerException carrying that ID's resource name; otherwise it returns a
 * binding holding final references into that tree.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityNotificationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdDay;

  /**
   * Declared as TextView, so the view with ID go can be any TextView subclass; any other view
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView go;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNotificationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdDay, @NonNull TextView go, @NonNull TextView notificationContent,
      @NonNull TextView notificationTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.createdDay = createdDay;
    this.go = go;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_notification_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The six lookups run in a fixed order; a tree lacking both createdDay and toolbar reports
      // createdDay, because it is checked first.
      id = R.id.createdDay;
      TextView createdDay = rootView.findViewById(id);
      if (createdDay == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.notificationContent;
      TextView notificationContent = rootView.findViewById(id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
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

      // Built only when all six views were found; the root cast to ConstraintLayout can still
      // throw ClassCastException.
      return new ActivityNotificationContentBinding((ConstraintLayout) rootView, createdDay, go,
          notificationContent, notificationTitle, toolbar, toolbarTitle);
    }
    // id holds the ID whose lookup returned null, which getResourceName turns into a name such as
    // package:id/go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
