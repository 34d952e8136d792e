/*
 * Binds notification_settings_adapter_layout and exposes five children of a ConstraintLayout root:
 * clickView, description, settingTitle, a SwitchCompat named switcher, and viewLine1. Inflation
 * and binding are split, so the same lookup logic serves both a freshly inflated tree and a tree
 * inflated elsewhere and passed straight to bind. bind calls the private constructor only after
 * all five ids resolve, so every field of a returned binding is non-null.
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

/** View binding for the {@code notification_settings_adapter_layout} layout.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsAdapterLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View clickView;

  @NonNull public final TextView description;

  @NonNull public final TextView settingTitle;

  /**
   * SwitchCompat comes from androidx appcompat. The assignment in bind casts to it, so a platform
   * Switch under this id would fail with ClassCastException.
   */
  @NonNull public final SwitchCompat switcher;

  @NonNull public final View viewLine1;

  private NotificationSettingsAdapterLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull View clickView,
          @NonNull TextView description,
          @NonNull TextView settingTitle,
          @NonNull SwitchCompat switcher,
          @NonNull View viewLine1) {

    this.rootView = rootView;
    this.clickView = clickView;
    this.description = description;
    this.settingTitle = settingTitle;
    this.switcher = switcher;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds or sets the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsAdapterLayoutBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_settings_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and fall through to the shared
    // error path with id set. The five checks run in declaration order and stop at the first
    // missing view.
    missingId: {
      View clickView = rootView.findViewById(R.id.clickView);
      if (clickView == null) {
        id = R.id.clickView;
        break missingId;
      }
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }
      TextView settingTitle = rootView.findViewById(R.id.settingTitle);
      if (settingTitle == null) {
        id = R.id.settingTitle;
        break missingId;
      }
      SwitchCompat switcher = rootView.findViewById(R.id.switcher);
      if (switcher == null) {
        id = R.id.switcher;
        break missingId;
      }
      View viewLine1 = rootView.findViewById(R.id.viewLine1);
      if (viewLine1 == null) {
        id = R.id.viewLine1;
        break missingId;
      }
      // The ConstraintLayout cast runs last. A tree with the right ids under a different root type
      // passes every lookup and then fails here with ClassCastException.
      return new NotificationSettingsAdapterLayoutBinding((ConstraintLayout) rootView, clickView,
              description, settingTitle, switcher, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
