/*
 * Binds the fragment_top_up layout to typed fields for two text views, a tab layout, a toolbar and
 * a pager. Inflating goes through bind, which resolves all five views under the root in a fixed
 * order. It constructs the binding only after every lookup succeeds, otherwise it throws with the
 * resource name of the first view it could not find. A returned instance therefore never carries a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView history;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 topUpViewPager;

  private FragmentTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView history,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 topUpViewPager) {
    this.rootView = rootView;
    this.history = history;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.topUpViewPager = topUpViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; attachment is left to the addView
    // call so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both history
      // and toolbar absent, the loop stops at history and reports it alone.
      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topUpViewPager;
      ViewPager2 topUpViewPager = rootView.findViewById(id);
      if (topUpViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the lookups above never
      // check its type.
      return new FragmentTopUpBinding((ConstraintLayout) rootView, history, tabLayout, title,
          toolbar, topUpViewPager);
    }
    // id was last set just before the failing break, so getResourceName turns it into a name such
    // as package:id/tabLayout when tabLayout is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
