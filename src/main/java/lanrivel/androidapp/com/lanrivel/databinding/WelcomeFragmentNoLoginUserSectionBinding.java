/*
 * Binds the welcome_fragment_no_login_user_section layout to five typed fields: two text views,
 * two image views and a plain view named view5, all under a ConstraintLayout root. The inflate
 * overloads create the view tree and hand it to bind, which does every lookup. bind checks the ids
 * in a fixed order and stops at the first that is absent. In that case it throws instead of
 * returning a partly filled holder, so a returned binding always has every field set.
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

public final class WelcomeFragmentNoLoginUserSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyOnline;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final ImageView lanrivelIcon;

  @NonNull
  public final View view5;

  private WelcomeFragmentNoLoginUserSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyOnline, @NonNull TextView login, @NonNull ImageView loginIcon,
      @NonNull ImageView lanrivelIcon, @NonNull View view5) {
    this.rootView = rootView;
    this.applyOnline = applyOnline;
    this.login = login;
    this.loginIcon = loginIcon;
    this.lanrivelIcon = lanrivelIcon;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentNoLoginUserSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root is not yet in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentNoLoginUserSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflater returns the section's own root, and the
    // attachment is done by hand below when asked for.
    View root = inflater.inflate(R.layout.welcome_fragment_no_login_user_section, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentNoLoginUserSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and later ones are skipped once one fails. For example, if
    // applyOnline is found but login is not, the break leaves id set to the login id, and
    // loginIcon, lanrivelIcon and view5 are never checked.
    missingId: {
      id = R.id.applyOnline;
      TextView applyOnline = rootView.findViewById(id);
      if (applyOnline == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView loginIcon = rootView.findViewById(id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.lanrivelIcon;
      ImageView lanrivelIcon = rootView.findViewById(id);
      if (lanrivelIcon == null) {
        break missingId;
      }

      id = R.id.view5;
      // findViewById returns the matching view or a descendant of the root. A view of any type is
      // accepted here because the field is declared as View.
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new WelcomeFragmentNoLoginUserSectionBinding((ConstraintLayout) rootView, applyOnline,
          login, loginIcon, lanrivelIcon, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
