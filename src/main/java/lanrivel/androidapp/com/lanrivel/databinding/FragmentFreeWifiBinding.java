/*
 * Binds fragment_free_wifi: a ConstraintLayout root with eight required children, among them an
 * androidx Toolbar, a Button, several TextViews, an ImageView, and a plain View with the ID
 * tapToCopyClickView. The inflate overloads inflate without attaching, optionally add the result
 * to a parent, and call bind. bind resolves the eight IDs in declaration order, stops at the first
 * that is absent, and throws with that ID's resource name. When all are present, it returns a
 * binding whose public fields point at the children for the fragment to use.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentFreeWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button requestForWifiPin;

  @NonNull
  public final TextView tapToCopy;

  @NonNull
  public final View tapToCopyClickView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView wifiPinHere;

  @NonNull
  public final ImageView wifiView;

  /**
   * Five of these arguments are TextViews and are matched by position only. The order here must
   * match the call in bind, or fields would silently point at the wrong views.
   */
  private FragmentFreeWifiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull Button requestForWifiPin, @NonNull TextView tapToCopy,
      @NonNull View tapToCopyClickView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView wifiPinHere, @NonNull ImageView wifiView) {
    this.rootView = rootView;
    this.message = message;
    this.requestForWifiPin = requestForWifiPin;
    this.tapToCopy = tapToCopy;
    this.tapToCopyClickView = tapToCopyClickView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.wifiPinHere = wifiPinHere;
    this.wifiView = wifiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root for bind. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_free_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. The first null result breaks out with id naming that
    // view. For example, a layout missing both toolbar and wifiView reports toolbar, since it is
    // checked earlier.
    missingId: {
      id = R.id.message;
      // The search is limited to rootView's subtree, so the same message ID in other layouts does
      // not interfere.
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.requestForWifiPin;
      Button requestForWifiPin = rootView.findViewById(id);
      if (requestForWifiPin == null) {
        break missingId;
      }

      id = R.id.tapToCopy;
      TextView tapToCopy = rootView.findViewById(id);
      if (tapToCopy == null) {
        break missingId;
      }

      id = R.id.tapToCopyClickView;
      // tapToCopyClickView is typed as a plain View, so any view class with this ID passes.
      View tapToCopyClickView = rootView.findViewById(id);
      if (tapToCopyClickView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This must be the androidx.appcompat Toolbar. A different view class with this ID throws
      // ClassCastException at the assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.wifiPinHere;
      TextView wifiPinHere = rootView.findViewById(id);
      if (wifiPinHere == null) {
        break missingId;
      }

      id = R.id.wifiView;
      ImageView wifiView = rootView.findViewById(id);
      if (wifiView == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new FragmentFreeWifiBinding((ConstraintLayout) rootView, message, requestForWifiPin,
          tapToCopy, tapToCopyClickView, toolbar, toolbarTitle, wifiPinHere, wifiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
