/*
 * Binds the fragment_menu layout, exposing its ConstraintLayout root and six children: a
 * guideline, two text views, a MenuTopCustomView, the menu RecyclerView and a nested
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind resolves the children one
 * by one and stops at the first absent id, turning that id into its resource name for the
 * exception. A binding is returned only when all six children exist.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;
import lanrivel.androidapp.com.lanrivel.custom_views.MenuTopCustomView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final TextView joinOnline;

  @NonNull
  public final TextView login;

  @NonNull
  public final MenuTopCustomView menuTopCustomView;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final ConstraintLayout userNoLogInView;

  /**
   * Reached only from bind, after every argument has been found.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline17,
      @NonNull TextView joinOnline, @NonNull TextView login, @NonNull MenuTopCustomView menuTopCustomView,
      @NonNull RecyclerView recyclerViewMenu, @NonNull ConstraintLayout userNoLogInView) {
    this.rootView = rootView;
    this.guideline17 = guideline17;
    this.joinOnline = joinOnline;
    this.login = login;
    this.menuTopCustomView = menuTopCustomView;
    this.recyclerViewMenu = recyclerViewMenu;
    this.userNoLogInView = userNoLogInView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back instead of the parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The order of lookups decides which id is reported: if guideline17 and login are both absent,
    // the message names guideline17.
    missingId: {
      id = R.id.guideline17;
      Guideline guideline17 = rootView.findViewById(id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.joinOnline;
      TextView joinOnline = rootView.findViewById(id);
      if (joinOnline == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.menuTopCustomView;
      // findViewById casts to the variable's type, so a view with this id that is not a
      // MenuTopCustomView throws ClassCastException here rather than reaching the null check.
      MenuTopCustomView menuTopCustomView = rootView.findViewById(id);
      if (menuTopCustomView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      RecyclerView recyclerViewMenu = rootView.findViewById(id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.userNoLogInView;
      // A ConstraintLayout child distinct from the root. If the layout reused an id, only the
      // first match in the tree search would be bound.
      ConstraintLayout userNoLogInView = rootView.findViewById(id);
      if (userNoLogInView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new FragmentMenuBinding((ConstraintLayout) rootView, guideline17, joinOnline, login,
          menuTopCustomView, recyclerViewMenu, userNoLogInView);
    }
    // id is the one whose lookup just failed, so the message reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
