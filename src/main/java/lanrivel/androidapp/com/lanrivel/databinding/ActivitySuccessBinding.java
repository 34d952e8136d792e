/*
 * Wraps the views of the activity_success layout so callers reach each one through a typed field
 * instead of looking it up by ID. Either inflate method builds the layout and hands its root to
 * bind. bind finds every required child and passes them all to the private constructor. The
 * resulting object holds only final references, so its set of views is fixed once it exists, and
 * getRoot returns the top ConstraintLayout for display.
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

/**
 * Implements the AndroidX ViewBinding contract, whose only method is getRoot; the fourteen public
 * fields are the named children found under that root.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDateValue;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast; toolbar below is
   * declared the same way.
   */
  @NonNull
  public final View orderDetailsBackground;

  @NonNull
  public final TextView orderDetailsTitle;

  @NonNull
  public final TextView orderDetailsValues;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderStatusValue;

  @NonNull
  public final ImageView successOrderImage;

  @NonNull
  public final TextView successOrderMessageTextView;

  @NonNull
  public final TextView successScreenTitle;

  @NonNull
  public final View toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView orderDate, @NonNull TextView orderDateValue,
      @NonNull View orderDetailsBackground, @NonNull TextView orderDetailsTitle,
      @NonNull TextView orderDetailsValues, @NonNull TextView orderId,
      @NonNull TextView orderIdValue, @NonNull TextView orderStatus,
      @NonNull TextView orderStatusValue, @NonNull ImageView successOrderImage,
      @NonNull TextView successOrderMessageTextView, @NonNull TextView successScreenTitle,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.orderDate = orderDate;
    this.orderDateValue = orderDateValue;
    this.orderDetailsBackground = orderDetailsBackground;
    this.orderDetailsTitle = orderDetailsTitle;
    this.orderDetailsValues = orderDetailsValues;
    this.orderId = orderId;
    this.orderIdValue = orderIdValue;
    this.orderStatus = orderStatus;
    this.orderStatusValue = orderStatusValue;
    this.successOrderImage = successOrderImage;
    this.successOrderMessageTextView = successOrderMessageTextView;
    this.successScreenTitle = successScreenTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must place the
   * returned root in a view tree itself.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand only when attachToParent is true, so
   * parent must be non-null in that case because addView is called on it directly. A non-null
   * parent still lets the inflater give the root matching layout params.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set just before each lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if closeButton is found but orderDate is not, the message below
    // names orderDate and the later IDs are never checked.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = rootView.findViewById(id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderDateValue;
      TextView orderDateValue = rootView.findViewById(id);
      if (orderDateValue == null) {
        break missingId;
      }

      id = R.id.orderDetailsBackground;
      View orderDetailsBackground = rootView.findViewById(id);
      if (orderDetailsBackground == null) {
        break missingId;
      }

      id = R.id.orderDetailsTitle;
      TextView orderDetailsTitle = rootView.findViewById(id);
      if (orderDetailsTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailsValues;
      TextView orderDetailsValues = rootView.findViewById(id);
      if (orderDetailsValues == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderIdValue;
      TextView orderIdValue = rootView.findViewById(id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderStatusValue;
      TextView orderStatusValue = rootView.findViewById(id);
      if (orderStatusValue == null) {
        break missingId;
      }

      id = R.id.successOrderImage;
      ImageView successOrderImage = rootView.findViewById(id);
      if (successOrderImage == null) {
        break missingId;
      }

      id = R.id.successOrderMessageTextView;
      TextView successOrderMessageTextView = rootView.findViewById(id);
      if (successOrderMessageTextView == null) {
        break missingId;
      }

      id = R.id.successScreenTitle;
      TextView successScreenTitle = rootView.findViewById(id);
      if (successScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is some other view type.
      return new ActivitySuccessBinding((ConstraintLayout) rootView, closeButton, orderDate,
          orderDateValue, orderDetailsBackground, orderDetailsTitle, orderDetailsValues, orderId,
          orderIdValue, orderStatus, orderStatusValue, successOrderImage,
          successOrderMessageTextView, successScreenTitle, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message; the failure is raised as NullPointerException instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
