/*
 * Binds the activity_support layout, whose root is a ScrollView, to typed fields for its sixteen
 * named children. inflate creates the layout and hands it to bind. bind looks each ID up under the
 * root in field order and either builds the object with all of them or throws, naming the first
 * absent one. getRoot returns that ScrollView, and the fields never change after construction.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galnolix.cocoontemplate.vector_support.VectorSupportTextView;

import lanrivel.androidapp.com.lanrivel.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * The root type here is ScrollView, so getRoot and the cast in bind use ScrollView; code that
   * treats every binding root as a ConstraintLayout would fail for this one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as VectorSupportTextView from the vector_support package, so the emailNow view in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final VectorSupportTextView emailNow;

  @NonNull
  public final TextView feedbackAndSuggestionsAboutApp;

  @NonNull
  public final TextView followUs;

  @NonNull
  public final TextView getInTouchTitle;

  @NonNull
  public final TextView helpCenterButton;

  @NonNull
  public final TextView helpCenterTitle;

  @NonNull
  public final ImageView messagerButton;

  @NonNull
  public final TextView needMoreHelpTitle;

  @NonNull
  public final ImageView socialFacebookButton;

  @NonNull
  public final ImageView socialInstagramButton;

  @NonNull
  public final ImageView socialLinkedinButton;

  @NonNull
  public final ImageView socialTwitterButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView viberButton;

  @NonNull
  public final ImageView whatsAppButton;

  /**
   * Private; bind is its only caller, after every argument has been checked for null.
   */
  private ActivitySupportBinding(@NonNull ScrollView rootView,
      @NonNull VectorSupportTextView emailNow, @NonNull TextView feedbackAndSuggestionsAboutApp,
      @NonNull TextView followUs, @NonNull TextView getInTouchTitle,
      @NonNull TextView helpCenterButton, @NonNull TextView helpCenterTitle,
      @NonNull ImageView messagerButton, @NonNull TextView needMoreHelpTitle,
      @NonNull ImageView socialFacebookButton, @NonNull ImageView socialInstagramButton,
      @NonNull ImageView socialLinkedinButton, @NonNull ImageView socialTwitterButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView viberButton,
      @NonNull ImageView whatsAppButton) {
    this.rootView = rootView;
    this.emailNow = emailNow;
    this.feedbackAndSuggestionsAboutApp = feedbackAndSuggestionsAboutApp;
    this.followUs = followUs;
    this.getInTouchTitle = getInTouchTitle;
    this.helpCenterButton = helpCenterButton;
    this.helpCenterTitle = helpCenterTitle;
    this.messagerButton = messagerButton;
    this.needMoreHelpTitle = needMoreHelpTitle;
    this.socialFacebookButton = socialFacebookButton;
    this.socialInstagramButton = socialInstagramButton;
    this.socialLinkedinButton = socialLinkedinButton;
    this.socialTwitterButton = socialTwitterButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viberButton = viberButton;
    this.whatsAppButton = whatsAppButton;
  }

  /**
   * Overrides the interface method with the narrower ScrollView return type, so callers get
   * scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the caller must place the
   * returned root in a window or view tree.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise;
   * a non-null parent still supplies layout params to the inflated root.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView and which holds all sixteen IDs with compatible
   * view types; findViewById checks the root and its descendants.
   */
  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With sixteen lookups, the order only decides which ID is reported. If both toolbar and
    // viberButton were absent, id would hold R.id.toolbar at the break, and the message would name
    // toolbar alone.
    missingId: {
      id = R.id.emailNow;
      VectorSupportTextView emailNow = rootView.findViewById(id);
      if (emailNow == null) {
        break missingId;
      }

      id = R.id.feedbackAndSuggestionsAboutApp;
      TextView feedbackAndSuggestionsAboutApp = rootView.findViewById(id);
      if (feedbackAndSuggestionsAboutApp == null) {
        break missingId;
      }

      id = R.id.followUs;
      TextView followUs = rootView.findViewById(id);
      if (followUs == null) {
        break missingId;
      }

      id = R.id.getInTouchTitle;
      TextView getInTouchTitle = rootView.findViewById(id);
      if (getInTouchTitle == null) {
        break missingId;
      }

      id = R.id.helpCenterButton;
      TextView helpCenterButton = rootView.findViewById(id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.helpCenterTitle;
      TextView helpCenterTitle = rootView.findViewById(id);
      if (helpCenterTitle == null) {
        break missingId;
      }

      id = R.id.messagerButton;
      ImageView messagerButton = rootView.findViewById(id);
      if (messagerButton == null) {
        break missingId;
      }

      id = R.id.needMoreHelpTitle;
      TextView needMoreHelpTitle = rootView.findViewById(id);
      if (needMoreHelpTitle == null) {
        break missingId;
      }

      id = R.id.socialFacebookButton;
      ImageView socialFacebookButton = rootView.findViewById(id);
      if (socialFacebookButton == null) {
        break missingId;
      }

      id = R.id.socialInstagramButton;
      ImageView socialInstagramButton = rootView.findViewById(id);
      if (socialInstagramButton == null) {
        break missingId;
      }

      id = R.id.socialLinkedinButton;
      ImageView socialLinkedinButton = rootView.findViewById(id);
      if (socialLinkedinButton == null) {
        break missingId;
      }

      id = R.id.socialTwitterButton;
      ImageView socialTwitterButton = rootView.findViewById(id);
      if (socialTwitterButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viberButton;
      ImageView viberButton = rootView.findViewById(id);
      if (viberButton == null) {
        break missingId;
      }

      id = R.id.whatsAppButton;
      ImageView whatsAppButton = rootView.findViewById(id);
      if (whatsAppButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views; the cast fails with
      // ClassCastException if the root is not a ScrollView.
      return new ActivitySupportBinding((ScrollView) rootView, emailNow,
          feedbackAndSuggestionsAboutApp, followUs, getInTouchTitle, helpCenterButton,
          helpCenterTitle, messagerButton, needMoreHelpTitle, socialFacebookButton,
          socialInstagramButton, socialLinkedinButton, socialTwitterButton, toolbar, toolbarTitle,
          viberButton, whatsAppButton);
    }
    // Converts the failed ID to its resource name so the NullPointerException text identifies the
    // layout entry, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
