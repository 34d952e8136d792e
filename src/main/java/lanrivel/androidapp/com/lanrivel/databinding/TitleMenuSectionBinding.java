/*
 * Binds the title_menu_section resource to its ConstraintLayout root and one sectionTitle
 * TextView. inflate builds the tree and hands it to bind, which returns the holder or throws if
 * the title is absent.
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

public final class TitleMenuSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  private TitleMenuSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns the section root for bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.title_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleMenuSectionBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; the error is raised right where the lookup
    // fails.
    int id = R.id.sectionTitle;
    TextView sectionTitle = rootView.findViewById(id);
    if (sectionTitle == null) {
      // The message names the resource, ending in id/sectionTitle.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new TitleMenuSectionBinding((ConstraintLayout) rootView, sectionTitle);
  }
}
