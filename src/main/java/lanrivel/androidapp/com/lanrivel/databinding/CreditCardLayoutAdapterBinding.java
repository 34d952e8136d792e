/*
 * Gives typed access to the views of the credit_card_layout_adapter layout: two ImageViews, two
 * TextViews and two plain Views. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds the six children by id in declaration order, casts the root to ConstraintLayout
 * and builds a binding whose fields never change. If a child is missing, bind throws a
 * NullPointerException naming the first absent id rather than returning.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class CreditCardLayoutAdapterBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and all six public fields were found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewClick;

  /**
   * Only stores its arguments; bind has already ensured none of them is null.
   */
  private CreditCardLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView icon, @NonNull TextView price,
      @NonNull TextView title, @NonNull View view1, @NonNull View viewClick) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.price = price;
    this.title = title;
    this.view1 = view1;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params;
    // use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params that match
    // that parent.
    View root = inflater.inflate(R.layout.credit_card_layout_adapter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardLayoutAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      return new CreditCardLayoutAdapterBinding((ConstraintLayout) rootView, arrow, icon, price,
          title, view1, viewClick);
    }
    // id still holds the failed lookup. For example, if view1 and viewClick are both absent, view1
    // is looked up first, so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
