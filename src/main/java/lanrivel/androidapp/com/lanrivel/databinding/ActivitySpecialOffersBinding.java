/*
 * Wraps the inflated activity_special_offers tree, exposing its root, a Toolbar and a RecyclerView
 * as final fields. inflate builds the tree and passes it to bind, which can also take a tree built
 * elsewhere. bind finds both children before calling the private constructor, so a binding never
 * holds only one of them.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

/**
 * Binding for R.layout.activity_special_offers, the special offers screen: its toolbar and the
 * offers list. Every bound view is required.
 */
public final class ActivitySpecialOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerViewSpecialOffer;

  private ActivitySpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerViewSpecialOffer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerViewSpecialOffer = recyclerViewSpecialOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters because attachToRoot is false. The addView below
    // attaches the root, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialOffersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is toolbar, recyclerViewSpecialOffer. Only the first missing one is reported.
    missingId: {
      id = R.id.toolbar;
      // The toolbar is looked up first, so a tree missing both views reports only the toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewSpecialOffer;
      RecyclerView recyclerViewSpecialOffer = rootView.findViewById(id);
      if (recyclerViewSpecialOffer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySpecialOffersBinding((ConstraintLayout) rootView, toolbar,
          recyclerViewSpecialOffer);
    }
    // With only recyclerViewSpecialOffer absent, the toolbar is found and dropped, id stays
    // R.id.recyclerViewSpecialOffer, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
