/*
 * Looks up and holds five views of the activity_deep_link_ixsafen layout: two text views, an
 * ImageView, a Toolbar and the toolbar's title TextView. inflate builds the view tree from that
 * layout and passes its root to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first view that is absent. Otherwise it casts the root to
 * ConstraintLayout, which getRoot then returns.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Holds a direct reference to each required view in the activity_deep_link_ixsafen layout. Every
 * field is non-null once constructed.
 */
public final class ActivityDeepLinkIxsafenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueValidation;

  @NonNull
  public final TextView textSuccess;

  @NonNull
  public final ImageView tickSuccess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityDeepLinkIxsafenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueValidation, @NonNull TextView textSuccess,
      @NonNull ImageView tickSuccess, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.continueValidation = continueValidation;
    this.textSuccess = textSuccess;
    this.tickSuccess = tickSuccess;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepLinkIxsafenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepLinkIxsafenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects; the
    // parent, if any, only shapes the layout params here.
    View root = inflater.inflate(R.layout.activity_deep_link_ixsafen, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepLinkIxsafenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.continue_validation;
      TextView continueValidation = rootView.findViewById(id);
      if (continueValidation == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = rootView.findViewById(id);
      if (textSuccess == null) {
        break missingId;
      }

      // Example: if text_success is present but tick_success is absent, two lookups pass, the
      // block exits here, and the exception names tick_success; toolbar and toolbarTitle are not
      // checked.
      id = R.id.tick_success;
      ImageView tickSuccess = rootView.findViewById(id);
      if (tickSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityDeepLinkIxsafenBinding((ConstraintLayout) rootView, continueValidation,
          textSuccess, tickSuccess, toolbar, toolbarTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
