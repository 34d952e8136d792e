/*
 * Wraps the inflated activity_menu_web_view tree so a caller gets its root and three child views
 * as typed final fields. Control runs one way: inflate builds the tree and hands it to bind, or
 * bind is given a tree already built. bind finds each child under the root and calls the private
 * constructor only after all three are found, so a binding never holds a partial set of views.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_menu_web_view, the menu web page screen. Every bound view is
 * required.
 */
public final class ActivityMenuWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView menuWebView;

  @NonNull
  public final TextView menuWebViewTitleBar;

  @NonNull
  public final Toolbar menuWebViewToolbar;

  private ActivityMenuWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView menuWebView, @NonNull TextView menuWebViewTitleBar,
      @NonNull Toolbar menuWebViewToolbar) {
    this.rootView = rootView;
    this.menuWebView = menuWebView;
    this.menuWebViewTitleBar = menuWebViewTitleBar;
    this.menuWebViewToolbar = menuWebViewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root takes its layout parameters from
    // the parent but is not added to it. The addView below does the adding, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is menuWebView, menuWebViewTitleBar, menuWebViewToolbar. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.menuWebView;
      // The result is cast to WebView on assignment. A view with this id but of another class
      // throws ClassCastException instead of reaching the null check.
      WebView menuWebView = rootView.findViewById(id);
      if (menuWebView == null) {
        break missingId;
      }

      id = R.id.menuWebViewTitleBar;
      TextView menuWebViewTitleBar = rootView.findViewById(id);
      if (menuWebViewTitleBar == null) {
        break missingId;
      }

      id = R.id.menuWebViewToolbar;
      Toolbar menuWebViewToolbar = rootView.findViewById(id);
      if (menuWebViewToolbar == null) {
        break missingId;
      }

      return new ActivityMenuWebViewBinding((ConstraintLayout) rootView, menuWebView,
          menuWebViewTitleBar, menuWebViewToolbar);
    }
    // After a break, id still holds the id last tried. With only the toolbar absent, the first two
    // lookups succeed and the message names menuWebViewToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
