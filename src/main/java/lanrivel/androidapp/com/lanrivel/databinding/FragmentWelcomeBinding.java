/*
 * Binds the fragment_welcome layout to an image view and a recycler view found under a
 * ConstraintLayout root. The inflate overloads produce the root and hand it to bind, which looks
 * up both ids and creates the binding only when both exist. A missing view ends in an exception
 * naming its id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lanrivelLogo;

  @NonNull
  public final RecyclerView welcomeRecyclerview;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lanrivelLogo, @NonNull RecyclerView welcomeRecyclerview) {
    this.rootView = rootView;
    this.lanrivelLogo = lanrivelLogo;
    this.welcomeRecyclerview = welcomeRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the view bind receives; a
    // non-null parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lanrivelLogo;
      ImageView lanrivelLogo = rootView.findViewById(id);
      if (lanrivelLogo == null) {
        break missingId;
      }

      // Reached only after lanrivelLogo was found, so a failure here always reports
      // welcomeRecyclerview.
      id = R.id.welcomeRecyclerview;
      RecyclerView welcomeRecyclerview = rootView.findViewById(id);
      if (welcomeRecyclerview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must keep that root type or this line
      // throws ClassCastException.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, lanrivelLogo,
          welcomeRecyclerview);
    }
    // With lanrivelLogo present and welcomeRecyclerview absent, id equals R.id.welcomeRecyclerview
    // here and the message ends in id/welcomeRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
