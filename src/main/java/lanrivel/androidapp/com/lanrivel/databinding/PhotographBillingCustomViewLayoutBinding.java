/*
 * Binds photograph_billing_custom_view_layout, a ConstraintLayout root whose children
 * backgroundFrame, clicks, needMoreInfo and textClick become final public fields. bind resolves
 * them in that order and constructs the binding only when all four exist. A caller holding a
 * binding can therefore use every field without null checks.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/** View binding for the {@code photograph_billing_custom_view_layout} layout.
 */
@SuppressWarnings("unused")
public final class PhotographBillingCustomViewLayoutBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * backgroundFrame and clicks are typed as plain View, so any view class satisfies their lookup.
   * Only needMoreInfo and textClick require a TextView.
   */
  @NonNull public final View backgroundFrame;

  @NonNull public final View clicks;

  @NonNull public final TextView needMoreInfo;

  @NonNull public final TextView textClick;

  private PhotographBillingCustomViewLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull View backgroundFrame,
          @NonNull View clicks,
          @NonNull TextView needMoreInfo,
          @NonNull TextView textClick) {

    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.clicks = clicks;
    this.needMoreInfo = needMoreInfo;
    this.textClick = textClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographBillingCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographBillingCustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photograph_billing_custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographBillingCustomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View backgroundFrame = rootView.findViewById(R.id.backgroundFrame);
      if (backgroundFrame == null) {
        id = R.id.backgroundFrame;
        break missingId;
      }
      View clicks = rootView.findViewById(R.id.clicks);
      if (clicks == null) {
        id = R.id.clicks;
        break missingId;
      }
      TextView needMoreInfo = rootView.findViewById(R.id.needMoreInfo);
      if (needMoreInfo == null) {
        id = R.id.needMoreInfo;
        break missingId;
      }
      TextView textClick = rootView.findViewById(R.id.textClick);
      if (textClick == null) {
        id = R.id.textClick;
        break missingId;
      }
      // Wraps the found views as they are, without configuring them. Text, listeners and
      // visibility are set by callers through the fields.
      return new PhotographBillingCustomViewLayoutBinding((ConstraintLayout) rootView, backgroundFrame,
          clicks, needMoreInfo, textClick);
    }
    // Reached only when a lookup returned null. The NullPointerException is not caught here, so it
    // propagates to whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
