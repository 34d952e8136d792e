/*
 * Binds payment_custom_view_layout, a ConstraintLayout root with two TextViews, an ImageView, a
 * TextInputLayoutCustomView named cardHolderName and a Stripe CardInputWidget. The inflate
 * overloads create the tree, and bind collects the five children into final public fields,
 * throwing if any id is absent. The binding keeps references to the card widget and the other
 * children for as long as it is held.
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

import com.stripe.android.view.CardInputWidget;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView;

/** View binding for the {@code payment_custom_view_layout} layout.
 */
@SuppressWarnings("unused")
public final class PaymentCustomViewLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView actualPaymentInformation;

  @NonNull public final TextInputLayoutCustomView cardHolderName;

  /**
   * CardInputWidget is the Stripe Android SDK's card entry view. This binding only holds the
   * reference and reads nothing from it.
   */
  @NonNull public final CardInputWidget cardInputWidget;

  @NonNull public final ImageView informationIcon;

  @NonNull public final TextView paymentDetailsTitle;

  private PaymentCustomViewLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull TextView actualPaymentInformation,
          @NonNull TextInputLayoutCustomView cardHolderName,
          @NonNull CardInputWidget cardInputWidget,
          @NonNull ImageView informationIcon,
          @NonNull TextView paymentDetailsTitle) {

    this.rootView = rootView;
    this.actualPaymentInformation = actualPaymentInformation;
    this.cardHolderName = cardHolderName;
    this.cardInputWidget = cardInputWidget;
    this.informationIcon = informationIcon;
    this.paymentDetailsTitle = paymentDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. When parent is present it only shapes the root's layout
    // parameters, because attachToRoot is false.
    View root = inflater.inflate(R.layout.payment_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCustomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView actualPaymentInformation = rootView.findViewById(R.id.actualPaymentInformation);
      if (actualPaymentInformation == null) {
        id = R.id.actualPaymentInformation;
        break missingId;
      }
      // The assignment casts to TextInputLayoutCustomView, so the view under cardHolderName must
      // be that class or a subclass. Otherwise bind ends in ClassCastException, not in the
      // missing-view exception.
      TextInputLayoutCustomView cardHolderName = rootView.findViewById(R.id.cardHolderName);
      if (cardHolderName == null) {
        id = R.id.cardHolderName;
        break missingId;
      }
      // A layout without cardInputWidget stops here. The check breaks out at once, so
      // informationIcon and paymentDetailsTitle are never looked up.
      CardInputWidget cardInputWidget = rootView.findViewById(R.id.cardInputWidget);
      if (cardInputWidget == null) {
        id = R.id.cardInputWidget;
        break missingId;
      }
      ImageView informationIcon = rootView.findViewById(R.id.informationIcon);
      if (informationIcon == null) {
        id = R.id.informationIcon;
        break missingId;
      }
      TextView paymentDetailsTitle = rootView.findViewById(R.id.paymentDetailsTitle);
      if (paymentDetailsTitle == null) {
        id = R.id.paymentDetailsTitle;
        break missingId;
      }
      return new PaymentCustomViewLayoutBinding((ConstraintLayout) rootView, actualPaymentInformation,
          cardHolderName, cardInputWidget, informationIcon, paymentDetailsTitle);
    }
    // Example: if only informationIcon is absent, the two earlier lookups succeed, id becomes
    // R.id.informationIcon, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
