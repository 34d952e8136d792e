/*
 * Binds the fragment_subscriptions layout to typed fields so callers reach its views without their
 * own lookups. Either inflate overload builds the layout and passes the root to bind. bind finds
 * five views by id, checks each one, and only then calls the private constructor. If any view is
 * absent, bind throws before an instance exists, so every public field of a returned binding is
 * set and getRoot returns the same view bind received.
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

import me.relex.circleindicator.CircleIndicator3;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newNumber;

  @NonNull
  public final CircleIndicator3 pageIndicator;

  @NonNull
  public final ViewPager2 subscriptionViewPager;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newNumber, @NonNull CircleIndicator3 pageIndicator,
      @NonNull ViewPager2 subscriptionViewPager, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.newNumber = newNumber;
    this.pageIndicator = pageIndicator;
    this.subscriptionViewPager = subscriptionViewPager;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the parent only supplies layout params for the
    // root here. addView does the attaching below, so root is always the inflated layout and never
    // the parent that inflate returns when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.newNumber;
      TextView newNumber = rootView.findViewById(id);
      if (newNumber == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      CircleIndicator3 pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.subscriptionViewPager;
      ViewPager2 subscriptionViewPager = rootView.findViewById(id);
      if (subscriptionViewPager == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentSubscriptionsBinding((ConstraintLayout) rootView, newNumber, pageIndicator,
          subscriptionViewPager, title, toolbar);
    }
    // Reached only through a break, so id still holds the last id tried. For example, if newNumber
    // and pageIndicator are found but subscriptionViewPager is not, the message ends with
    // subscriptionViewPager's resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
