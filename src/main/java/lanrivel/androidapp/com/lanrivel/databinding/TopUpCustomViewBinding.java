/*
 * Gives typed access to the views of the top_up_custom_view resource. These are a LinearLayout,
 * four OtpView fields, a Button, an ImageView, two TextViews and two plain Views, all under a
 * ConstraintLayout root. The inflate overloads turn the resource into a tree and hand its root to
 * bind. bind resolves each child by id in a fixed order and stores it in a final public field.
 * Callers then reach the views through those fields and through getRoot.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;

import lanrivel.androidapp.com.lanrivel.R;

public final class TopUpCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allDigit;

  @NonNull
  public final OtpView digit0;

  @NonNull
  public final OtpView digit1;

  @NonNull
  public final OtpView digit2;

  @NonNull
  public final OtpView digit3;

  @NonNull
  public final Button digitConfirm;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View mainView;

  @NonNull
  public final TextView massageTop;

  @NonNull
  public final TextView messageBottom1;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind after all eleven child views were found, which is
   * what makes every field safe to read without a null check.
   */
  private TopUpCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allDigit, @NonNull OtpView digit0, @NonNull OtpView digit1,
      @NonNull OtpView digit2, @NonNull OtpView digit3, @NonNull Button digitConfirm,
      @NonNull ImageView imageView3, @NonNull View mainView, @NonNull TextView massageTop,
      @NonNull TextView messageBottom1, @NonNull View view1) {
    this.rootView = rootView;
    this.allDigit = allDigit;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digitConfirm = digitConfirm;
    this.imageView3 = imageView3;
    this.mainView = mainView;
    this.massageTop = massageTop;
    this.messageBottom1 = messageBottom1;
    this.view1 = view1;
  }

  @Override
  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the root is added with addView afterwards. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.top_up_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. Because id is updated before each
    // search, the exception names exactly that view: a root holding digit0 through digit2 but no
    // digit3 reports digit3.
    missingId: {
      id = R.id.allDigit;
      LinearLayout allDigit = rootView.findViewById(id);
      if (allDigit == null) {
        break missingId;
      }

      id = R.id.digit0;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type. An id found on a view of another class throws ClassCastException instead of the
      // missing-view error.
      OtpView digit0 = rootView.findViewById(id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      OtpView digit1 = rootView.findViewById(id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      OtpView digit2 = rootView.findViewById(id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      OtpView digit3 = rootView.findViewById(id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digitConfirm;
      Button digitConfirm = rootView.findViewById(id);
      if (digitConfirm == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.massageTop;
      TextView massageTop = rootView.findViewById(id);
      if (massageTop == null) {
        break missingId;
      }

      id = R.id.messageBottom1;
      TextView messageBottom1 = rootView.findViewById(id);
      if (messageBottom1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // A root passed straight to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException after all lookups have succeeded.
      return new TopUpCustomViewBinding((ConstraintLayout) rootView, allDigit, digit0, digit1,
          digit2, digit3, digitConfirm, imageView3, mainView, massageTop, messageBottom1, view1);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
