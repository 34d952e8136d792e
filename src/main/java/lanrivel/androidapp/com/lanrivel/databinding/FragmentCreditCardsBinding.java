/*
 * Binds fragment_credit_cards: a ConstraintLayout root with an ImageView, two TextViews, a
 * RecyclerView and a plain View, all required. The inflate overloads produce the view tree and
 * delegate to bind. bind resolves the five children by ID in a fixed order and returns the binding
 * only when all are present; otherwise it throws, naming the first missing ID. Callers set up
 * recyclerViewCreditCard through its field. This class only locates it and does not configure it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentCreditCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView massageTop;

  @NonNull
  public final TextView messageBottom1;

  @NonNull
  public final RecyclerView recyclerViewCreditCard;

  @NonNull
  public final View view1;

  /**
   * massageTop and messageBottom1 are both TextViews and are passed by position. Swapping them
   * here or in bind would compile and silently bind each field to the other view.
   */
  private FragmentCreditCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView massageTop, @NonNull TextView messageBottom1,
      @NonNull RecyclerView recyclerViewCreditCard, @NonNull View view1) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.massageTop = massageTop;
    this.messageBottom1 = messageBottom1;
    this.recyclerViewCreditCard = recyclerViewCreditCard;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root. The optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. A break leaves id at the first missing ID,
    // so only that one is reported even if later ones are also absent.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // The resource ID is massage_top, and the lookup must keep that exact spelling to match the
      // layout.
      id = R.id.massage_top;
      TextView massageTop = rootView.findViewById(id);
      if (massageTop == null) {
        break missingId;
      }

      id = R.id.message_bottom1;
      TextView messageBottom1 = rootView.findViewById(id);
      if (messageBottom1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewCreditCard;
      RecyclerView recyclerViewCreditCard = rootView.findViewById(id);
      if (recyclerViewCreditCard == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is typed as a plain View, so any view class with this ID satisfies the lookup.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentCreditCardsBinding((ConstraintLayout) rootView, imageView3, massageTop,
          messageBottom1, recyclerViewCreditCard, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
