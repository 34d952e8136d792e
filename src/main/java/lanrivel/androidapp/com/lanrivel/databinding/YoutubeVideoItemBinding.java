/*
 * Binds the youtube_video_item layout, whose root is a CardView, to an image view and a title text
 * view. The cardView field holds the same object as the root, so it is never looked up by id. The
 * inflate overloads create the view tree and hand it to bind. bind either returns a holder with
 * both children set or throws on the first missing id.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class YoutubeVideoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoTitle;

  private YoutubeVideoItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView videoImage, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the card itself, and addView below attaches it
    // only on request. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.youtube_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoItemBinding bind(@NonNull View rootView) {
    // The root view itself is the card.
    CardView cardView = (CardView) rootView;

    int id;
    // videoImage is checked before videoTitle. If both are missing, only the videoImage id appears
    // in the message.
    missingId: {
      id = R.id.videoImage;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView and cardView refer to the same object, so getRoot and the cardView field return
      // one and the same card.
      return new YoutubeVideoItemBinding((CardView) rootView, cardView, videoImage, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
