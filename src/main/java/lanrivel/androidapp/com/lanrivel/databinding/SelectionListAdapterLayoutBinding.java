/*
 * Binds the selection_list_adapter_layout resource: a ConstraintLayout root holding a View named
 * line, a TextView nameStreet and an ImageView tickIcon. inflate builds the tree, and bind
 * resolves the three children by ID in that order. bind returns a complete binding or throws with
 * the name of the first missing ID.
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

public final class SelectionListAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nameStreet;

  @NonNull
  public final ImageView tickIcon;

  private SelectionListAdapterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView nameStreet, @NonNull ImageView tickIcon) {
    this.rootView = rootView;
    this.line = line;
    this.nameStreet = nameStreet;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflated root is returned even when parent is given. parent
    // then only supplies layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.selection_list_adapter_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionListAdapterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The field nameStreet is found under R.id.name_street and tickIcon under R.id.tick_icon, so
      // these layout IDs must stay snake_case.
      id = R.id.name_street;
      TextView nameStreet = rootView.findViewById(id);
      if (nameStreet == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      ImageView tickIcon = rootView.findViewById(id);
      if (tickIcon == null) {
        break missingId;
      }

      return new SelectionListAdapterLayoutBinding((ConstraintLayout) rootView, line, nameStreet,
          tickIcon);
    }
    // If tick_icon alone is missing, id ends at R.id.tick_icon and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
