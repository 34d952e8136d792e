/*
 * Holds typed references to the four required child views of the
 * welcome_fragment_need_help_section_layout layout, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, and a caller with a view it has already inflated can call bind directly.
 * bind looks up each child by id in a fixed order. It then either builds the holder or throws,
 * naming the first id it could not find. The fields are final, so each view is found once and
 * never looked up again.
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

public final class WelcomeFragmentNeedHelpSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatWithAnExpert;

  @NonNull
  public final View contactUsBackgroundView;

  @NonNull
  public final ImageView contactUsIcon;

  @NonNull
  public final TextView contactUsTitle;

  private WelcomeFragmentNeedHelpSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatWithAnExpert, @NonNull View contactUsBackgroundView,
      @NonNull ImageView contactUsIcon, @NonNull TextView contactUsTitle) {
    this.rootView = rootView;
    this.chatWithAnExpert = chatWithAnExpert;
    this.contactUsBackgroundView = contactUsBackgroundView;
    this.contactUsIcon = contactUsIcon;
    this.contactUsTitle = contactUsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has nothing to build its layout parameters from and is
   * returned detached.
   */
  @NonNull
  public static WelcomeFragmentNeedHelpSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentNeedHelpSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always switched off here so the inflater returns the inflated root instead of
    // the parent. The parent is still passed so the root's layout attributes can be resolved
    // against it.
    View root = inflater.inflate(R.layout.welcome_fragment_need_help_section_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentNeedHelpSectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If any lookup returns null, the break skips the constructor call and falls through to the
    // throw below, with id still holding that view's id.
    missingId: {
      id = R.id.chatWithAnExpert;
      TextView chatWithAnExpert = rootView.findViewById(id);
      if (chatWithAnExpert == null) {
        break missingId;
      }

      id = R.id.contactUsBackgroundView;
      View contactUsBackgroundView = rootView.findViewById(id);
      if (contactUsBackgroundView == null) {
        break missingId;
      }

      id = R.id.contactUsIcon;
      ImageView contactUsIcon = rootView.findViewById(id);
      if (contactUsIcon == null) {
        break missingId;
      }

      id = R.id.contactUsTitle;
      TextView contactUsTitle = rootView.findViewById(id);
      if (contactUsTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, even after
      // every child was found.
      return new WelcomeFragmentNeedHelpSectionLayoutBinding((ConstraintLayout) rootView,
          chatWithAnExpert, contactUsBackgroundView, contactUsIcon, contactUsTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. For an id the resources do not know, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
