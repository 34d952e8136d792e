/*
 * Wraps the banner_cards_layout layout, whose root is a CardView holding a required ImageView.
 * inflate creates the root detached, optionally adds it to a parent, and passes it to bind. bind
 * looks up only the image and reuses the root itself as bannerLayout.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class BannerCardsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * The same CardView object that getRoot returns. No separate child is looked up for it.
   */
  @NonNull
  public final CardView bannerLayout;

  private BannerCardsLayoutBinding(@NonNull CardView rootView, @NonNull ImageView bannerImage,
      @NonNull CardView bannerLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the CardView root, which bind casts.
    View root = inflater.inflate(R.layout.banner_cards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCardsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing. The only failure
      // here is a ClassCastException if the root is not a CardView.
      CardView bannerLayout = (CardView) rootView;

      return new BannerCardsLayoutBinding((CardView) rootView, bannerImage, bannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
