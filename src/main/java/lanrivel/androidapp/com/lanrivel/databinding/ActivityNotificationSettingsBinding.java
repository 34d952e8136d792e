/*
 * Gives typed access to the notification settings layout: its root, a RecyclerView, a toolbar and
 * a title text view. The inflate overloads load the layout resource and hand the tree to bind.
 * bind finds the three children by ID in a fixed order and throws, naming the first missing ID, if
 * any is absent. All fields are final and refer into the one tree passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView needs a layout manager and adapter set elsewhere before it shows anything; the
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView notificationSettingsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView notificationSettingsRecyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.notificationSettingsRecyclerView = notificationSettingsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives the layout's own root, whether or not a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // Attaching by hand after inflation needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The first lookup to fail breaks out, leaving its ID in id for the error message.
      id = R.id.notificationSettingsRecyclerView;
      RecyclerView notificationSettingsRecyclerView = rootView.findViewById(id);
      if (notificationSettingsRecyclerView == null) {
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

      // The root is cast to ConstraintLayout only after the three lookups pass.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView,
          notificationSettingsRecyclerView, toolbar, toolbarTitle);
    }
    // For a missing toolbar the message ends with a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
