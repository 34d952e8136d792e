/*
 * Binds notification_adapter_layout, a ConstraintLayout root whose children clickView, icon, line
 * and textNotification become final public fields. Either inflate overload inflates the tree and
 * passes it to bind. bind checks each id in turn and builds the binding only when all four
 * resolve.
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

/** View binding for the
 * {@code notification_adapter_layout} layout
 * file.
 */
@SuppressWarnings("unused")
public final class NotificationAdapterLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * clickView and line are typed as plain View, so bind accepts any view class under these ids.
   * icon and textNotification are narrower and fail with ClassCastException if the layout puts
   * another type there.
   */
  @NonNull public final View clickView;

  @NonNull public final ImageView icon;

  @NonNull public final View line;

  @NonNull public final TextView textNotification;

  private NotificationAdapterLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull View clickView,
          @NonNull ImageView icon,
          @NonNull View line,
          @NonNull TextView textNotification) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.icon = icon;
    this.line = line;
    this.textNotification = textNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_adapter_layout, parent, false);
    if (attachToParent) {
      // Inflation above never attaches, so this addView is the only place the root joins parent.
      // That keeps the root from being added twice when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
        id = R.id.clickView;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      TextView textNotification = rootView.findViewById(R.id.textNotification);
      if (textNotification == null) {
        id = R.id.textNotification;
        break missingId;
      }
      return new NotificationAdapterLayoutBinding((ConstraintLayout) rootView, clickView, icon, line,
          textNotification);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName turns
    // that numeric id into its package:type/entry name, and the joined text becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
