/*
 * Binds fragment_balance: the ConstraintLayout root, two TextViews, and a FrameLayout with the ID
 * main_holder. The inflate overloads create the tree, optionally add it to a parent, and then call
 * bind. bind checks the three children in a fixed order and either returns a binding with all of
 * them set or throws, naming the first ID it could not find.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mBalanceButton;

  @NonNull
  public final FrameLayout mainHolder;

  @NonNull
  public final TextView pBalanceButton;

  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mBalanceButton, @NonNull FrameLayout mainHolder,
      @NonNull TextView pBalanceButton) {
    this.rootView = rootView;
    this.mBalanceButton = mBalanceButton;
    this.mainHolder = mainHolder;
    this.pBalanceButton = pBalanceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the fragment's own root for bind to use.
    // Attaching is done separately below, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block leaves the missing ID
    // in place for the error message.
    missingId: {
      id = R.id.mBalanceButton;
      TextView mBalanceButton = rootView.findViewById(id);
      if (mBalanceButton == null) {
        break missingId;
      }

      // The resource ID is main_holder while the field is mainHolder. Renaming the ID in the
      // layout requires changing this lookup, not the field name.
      id = R.id.main_holder;
      FrameLayout mainHolder = rootView.findViewById(id);
      if (mainHolder == null) {
        break missingId;
      }

      id = R.id.pBalanceButton;
      TextView pBalanceButton = rootView.findViewById(id);
      if (pBalanceButton == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown even though every child was found.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, mBalanceButton, mainHolder,
          pBalanceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
