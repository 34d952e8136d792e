/*
 * Wraps the activity_buy_with_plan_web_view layout, whose only required child is a WebView, in a
 * binding object. inflate builds the layout and hands its root to bind. bind finds
 * buyWithDeviceWebView by id and throws a NullPointerException naming that id if it is absent.
 * Otherwise it casts the root to ConstraintLayout and builds the binding.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityBuyWithPlanWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView buyWithDeviceWebView;

  private ActivityBuyWithPlanWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView buyWithDeviceWebView) {
    this.rootView = rootView;
    this.buyWithDeviceWebView = buyWithDeviceWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyWithPlanWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyWithPlanWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.activity_buy_with_plan_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyWithPlanWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.buyWithDeviceWebView;
      WebView buyWithDeviceWebView = rootView.findViewById(id);
      if (buyWithDeviceWebView == null) {
        break missingId;
      }

      // Reached only after the WebView lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityBuyWithPlanWebViewBinding((ConstraintLayout) rootView,
          buyWithDeviceWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
