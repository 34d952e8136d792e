/*
 * Binds fragment_fixed_plans: a ConstraintLayout root with an app-specific
 * GenericDoubleTabsCustomView and a WebView, both required. The inflate overloads create the tree
 * and delegate to bind. bind checks the tabs view first and then the WebView, and it throws on the
 * first one missing. The binding only holds the references and does not load content into the
 * WebView.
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
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView;

public final class FragmentFixedPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericDoubleTabsCustomView fixedPlansTabCustomView;

  @NonNull
  public final WebView fixedPlansWebView;

  private FragmentFixedPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericDoubleTabsCustomView fixedPlansTabCustomView,
      @NonNull WebView fixedPlansWebView) {
    this.rootView = rootView;
    this.fixedPlansTabCustomView = fixedPlansTabCustomView;
    this.fixedPlansWebView = fixedPlansWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixedPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixedPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the inflated root. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fixed_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixedPlansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fixedPlansTabCustomView;
      // A view with this ID must be a GenericDoubleTabsCustomView or a subclass. Otherwise the
      // generic assignment throws ClassCastException rather than the missing-view error.
      GenericDoubleTabsCustomView fixedPlansTabCustomView = rootView.findViewById(id);
      if (fixedPlansTabCustomView == null) {
        break missingId;
      }

      // This lookup runs only after the tabs view was found. If both are absent, only
      // fixedPlansTabCustomView is reported.
      id = R.id.fixedPlansWebView;
      WebView fixedPlansWebView = rootView.findViewById(id);
      if (fixedPlansWebView == null) {
        break missingId;
      }

      return new FragmentFixedPlansBinding((ConstraintLayout) rootView, fixedPlansTabCustomView,
          fixedPlansWebView);
    }
    // id holds whichever of the two IDs failed. getResourceName turns it into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
