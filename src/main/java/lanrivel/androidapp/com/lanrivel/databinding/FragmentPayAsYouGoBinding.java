/*
 * Gives typed access to the fragment_pay_as_you_go layout's WebView, GenericDoubleTabsCustomView
 * and FrameLayout. inflate creates the tree and hands the root to bind. bind finds the three
 * required ids in a fixed order and either builds the holder or throws, naming the first id it
 * could not find.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView;

public final class FragmentPayAsYouGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView eSimBundlesWebView;

  @NonNull
  public final GenericDoubleTabsCustomView genericDoubleTabs;

  @NonNull
  public final FrameLayout topUpMainView;

  private FragmentPayAsYouGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView eSimBundlesWebView, @NonNull GenericDoubleTabsCustomView genericDoubleTabs,
      @NonNull FrameLayout topUpMainView) {
    this.rootView = rootView;
    this.eSimBundlesWebView = eSimBundlesWebView;
    this.genericDoubleTabs = genericDoubleTabs;
    this.topUpMainView = topUpMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_as_you_go, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it; adding
    // after inflation means bind still gets the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayAsYouGoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the one that failed, for the
    // shared throw below.
    missingId: {
      id = R.id.eSimBundlesWebView;
      WebView eSimBundlesWebView = rootView.findViewById(id);
      if (eSimBundlesWebView == null) {
        break missingId;
      }

      // If the WebView is found but genericDoubleTabs is not, id equals R.id.genericDoubleTabs at
      // the break, the message names it, and topUpMainView is never looked up.
      id = R.id.genericDoubleTabs;
      GenericDoubleTabsCustomView genericDoubleTabs = rootView.findViewById(id);
      if (genericDoubleTabs == null) {
        break missingId;
      }

      id = R.id.topUpMainView;
      FrameLayout topUpMainView = rootView.findViewById(id);
      if (topUpMainView == null) {
        break missingId;
      }

      return new FragmentPayAsYouGoBinding((ConstraintLayout) rootView, eSimBundlesWebView,
          genericDoubleTabs, topUpMainView);
    }
    // getResourceName turns the int id back into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
