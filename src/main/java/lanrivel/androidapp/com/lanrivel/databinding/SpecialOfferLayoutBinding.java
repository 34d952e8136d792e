/*
 * Holds typed references to the special offer layout: an ImageView, a LinearLayout and three
 * Buttons under a ConstraintLayout root. inflate builds R.layout.special_offer_layout and passes
 * the root to bind. bind looks up five ids in order, throws on the first one it cannot find, and
 * otherwise passes them all to the private constructor.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class SpecialOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final Button requestSale;

  /**
   * bind searches the whole tree from the root, so the Button fields are found whether or not they
   * sit inside this LinearLayout.
   */
  @NonNull
  public final LinearLayout twoButton;

  @NonNull
  public final Button viewDetails;

  /**
   * A separate id from viewDetails. Both must be present for bind to succeed, and findViewById
   * finds a view whatever its visibility.
   */
  @NonNull
  public final Button viewDetailsPublic;

  /**
   * Private; only bind constructs instances, and only once all five views have been found.
   */
  private SpecialOfferLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offerImage, @NonNull Button requestSale,
      @NonNull LinearLayout twoButton, @NonNull Button viewDetails,
      @NonNull Button viewDetailsPublic) {
    this.rootView = rootView;
    this.offerImage = offerImage;
    this.requestSale = requestSale;
    this.twoButton = twoButton;
    this.viewDetails = viewDetails;
    this.viewDetailsPublic = viewDetailsPublic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static SpecialOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, so root is always the layout's own root and bind
    // receives it.
    View root = inflater.inflate(R.layout.special_offer_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // id keeps the value that failed, and the code after this block runs only on failure.
    missingId: {
      // Checked first. If offerImage and viewDetails are both absent, only offerImage is named.
      id = R.id.offerImage;
      ImageView offerImage = rootView.findViewById(id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.requestSale;
      Button requestSale = rootView.findViewById(id);
      if (requestSale == null) {
        break missingId;
      }

      id = R.id.twoButton;
      LinearLayout twoButton = rootView.findViewById(id);
      if (twoButton == null) {
        break missingId;
      }

      id = R.id.viewDetails;
      Button viewDetails = rootView.findViewById(id);
      if (viewDetails == null) {
        break missingId;
      }

      id = R.id.viewDetailsPublic;
      Button viewDetailsPublic = rootView.findViewById(id);
      if (viewDetailsPublic == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SpecialOfferLayoutBinding((ConstraintLayout) rootView, offerImage, requestSale,
          twoButton, viewDetails, viewDetailsPublic);
    }
    // Converts the failing id into its package:type/name form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
