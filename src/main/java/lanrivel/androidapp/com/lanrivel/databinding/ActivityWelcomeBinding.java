/*
 * Wraps the activity_welcome layout: a root ConstraintLayout plus ten required children, made up
 * of one Guideline, four ImageViews and five TextViews. inflate creates the layout detached, adds
 * it to a parent only on request, and hands it to bind. bind finds each child by id in a fixed
 * order and builds the instance only when all ten resolve. Callers get either a fully populated
 * binding or a NullPointerException that names the first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View, so bind finds it with findViewById and checks it for presence like any
   * visible child.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView imASuscriber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView pointsOfInterestsImage;

  @NonNull
  public final ImageView specialDayImage;

  @NonNull
  public final ImageView specialOffersImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView wantToBecomeSuscriber;

  /**
   * Private, so an instance can only be created through bind's null checks. The arguments follow
   * the same order as the lookups in bind.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
      @NonNull TextView imASuscriber, @NonNull ImageView imageView,
      @NonNull ImageView pointsOfInterestsImage, @NonNull ImageView specialDayImage,
      @NonNull ImageView specialOffersImage, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView wantToBecomeSuscriber) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.imASuscriber = imASuscriber;
    this.imageView = imageView;
    this.pointsOfInterestsImage = pointsOfInterestsImage;
    this.specialDayImage = specialDayImage;
    this.specialOffersImage = specialOffersImage;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.wantToBecomeSuscriber = wantToBecomeSuscriber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root that bind casts. Adding
    // to parent is handled separately.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order only affects the error. If textView2 and textView4 were both absent, the
    // message would name textView2, because its check runs first and breaks out before textView4
    // is tried.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imASuscriber;
      TextView imASuscriber = rootView.findViewById(id);
      if (imASuscriber == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pointsOfInterestsImage;
      ImageView pointsOfInterestsImage = rootView.findViewById(id);
      if (pointsOfInterestsImage == null) {
        break missingId;
      }

      id = R.id.specialDayImage;
      ImageView specialDayImage = rootView.findViewById(id);
      if (specialDayImage == null) {
        break missingId;
      }

      id = R.id.specialOffersImage;
      ImageView specialOffersImage = rootView.findViewById(id);
      if (specialOffersImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.wantToBecomeSuscriber;
      TextView wantToBecomeSuscriber = rootView.findViewById(id);
      if (wantToBecomeSuscriber == null) {
        break missingId;
      }

      // Each local reaching this point has passed its null check. The cast of rootView is not
      // checked, so a non-ConstraintLayout root fails here with ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, guideline3, imASuscriber,
          imageView, pointsOfInterestsImage, specialDayImage, specialOffersImage, textView2,
          textView3, textView4, wantToBecomeSuscriber);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
