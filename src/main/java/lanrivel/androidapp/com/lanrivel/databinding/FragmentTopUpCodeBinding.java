/*
 * Binds the fragment_top_up_code layout, whose root is a ScrollView, to typed fields. bind casts
 * the root first and then looks up the one custom view it requires. The root is stored twice, as
 * the private root and as the public scrollView, both referring to the same object.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.TopUpCustomView;

public final class FragmentTopUpCodeBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TopUpCustomView topUpView;

  private FragmentTopUpCodeBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull TopUpCustomView topUpView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topUpView = topUpView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated ScrollView as the value passed to bind even when a parent is used
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_top_up_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpCodeBinding bind(@NonNull View rootView) {
    // The root itself is the scroll view; only the top-up view has to be looked up.
    ScrollView scrollView = (ScrollView) rootView;

    int id;
    missingId: {
      id = R.id.topUpView;
      TopUpCustomView topUpView = rootView.findViewById(id);
      if (topUpView == null) {
        break missingId;
      }

      // Passes rootView for both the root and scrollView, so the two fields always compare equal
      // by reference.
      return new FragmentTopUpCodeBinding((ScrollView) rootView, scrollView, topUpView);
    }
    // Only topUpView can trigger this path, so the message always names that id. A root that is
    // not a ScrollView fails earlier, at the cast, with ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
