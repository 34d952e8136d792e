/*
 * Binds the activity_directory_service layout to fields for eight required views. They are a
 * VectorSupportTextView, three message TextViews, an ImageView, a Toolbar, a title TextView and a
 * plain View. Both inflate overloads inflate the layout and pass its root to bind, the only caller
 * of the private constructor. bind finds each view by id in a fixed order and stops with a
 * NullPointerException naming the first absent id. Once all eight are present, it casts the root
 * to ConstraintLayout.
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

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityDirectoryServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as VectorSupportTextView, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final VectorSupportTextView call11800;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final ImageView number;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Held only as a plain View; callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view3;

  /**
   * Private, so views reach it only from bind after each one has been found.
   */
  private ActivityDirectoryServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull VectorSupportTextView call11800, @NonNull TextView message1,
      @NonNull TextView message2, @NonNull TextView message3, @NonNull ImageView number,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull View view3) {
    this.rootView = rootView;
    this.call11800 = call11800;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.number = number;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectoryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectoryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root that bind needs; attaching happens below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_directory_service, parent, false);
    // This needs a non-null parent; a true flag with a null parent throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectoryServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.call11800;
      VectorSupportTextView call11800 = rootView.findViewById(id);
      if (call11800 == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = rootView.findViewById(id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = rootView.findViewById(id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3 = rootView.findViewById(id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.number;
      ImageView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The id searched is toolbar_title, with an underscore, even though the field is named
      // toolbarTitle, so this layout must declare the underscore form.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Runs after all eight lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityDirectoryServiceBinding((ConstraintLayout) rootView, call11800, message1,
          message2, message3, number, toolbar, toolbarTitle, view3);
    }
    // Example: if message2 is absent, the checks for call11800 and message1 pass, and the message
    // names message2 by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
