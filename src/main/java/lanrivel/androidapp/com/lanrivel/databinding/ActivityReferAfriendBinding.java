/*
 * Binds the refer-a-friend layout and exposes an image, an invite button, two title texts, a
 * toolbar and a WebView as non-null final fields. inflate builds the tree from
 * activity_refer_afriend without attaching it, attaches it only on request, and passes the root to
 * bind. All six of bind's lookups must succeed before the private constructor runs.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityReferAfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button inviteFriends;

  @NonNull
  public final TextView titleReferAFriend;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The WebView is only referenced here; loading content into it is left to the code that uses the
   * holder.
   */
  @NonNull
  public final WebView webView;

  private ActivityReferAfriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Button inviteFriends,
      @NonNull TextView titleReferAFriend, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.inviteFriends = inviteFriends;
    this.titleReferAFriend = titleReferAFriend;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. With attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_refer_afriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAfriendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in the order imageView, inviteFriends, titleReferAFriend, toolbar,
    // toolbarTitle, webView, and the first absent view decides which id is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inviteFriends;
      Button inviteFriends = rootView.findViewById(id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.titleReferAFriend;
      TextView titleReferAFriend = rootView.findViewById(id);
      if (titleReferAFriend == null) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ActivityReferAfriendBinding((ConstraintLayout) rootView, imageView, inviteFriends,
          titleReferAFriend, toolbar, toolbarTitle, webView);
    }
    // Example: a layout lacking toolbarTitle passes the first four checks and breaks at the fifth,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
