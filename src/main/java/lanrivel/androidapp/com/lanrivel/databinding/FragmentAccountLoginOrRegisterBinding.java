/*
 * Holds typed references to the views of fragment_account_login_or_register, from a ScrollView
 * root down to nine required children: text views, an EditText, and a plain View under the ID
 * constraintLayout. The inflate overloads create the tree and delegate to bind. bind looks up the
 * nine IDs in a fixed order and builds the binding only when every one is present. Callers use the
 * root from getRoot as the fragment's content and reach the children through the public final
 * fields, which never change after construction.
 */
package lanrivel.androidapp.com.lanrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanrivel.androidapp.com.lanrivel.R;

public final class FragmentAccountLoginOrRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final View constraintLayout;

  @NonNull
  public final TextView joinOnline;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView loginSubText;

  @NonNull
  public final TextView loginTextTitle;

  @NonNull
  public final TextView orJoinLanrivelTitle;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView textView6;

  /**
   * The arguments are positional and seven of them are TextViews. Passing two of them in swapped
   * order would still compile but would wire the fields to the wrong views, so this order must
   * match the call in bind.
   */
  private FragmentAccountLoginOrRegisterBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountTitle, @NonNull View constraintLayout, @NonNull TextView joinOnline,
      @NonNull TextView login, @NonNull TextView loginSubText, @NonNull TextView loginTextTitle,
      @NonNull TextView orJoinLanrivelTitle, @NonNull EditText phoneNumber,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.constraintLayout = constraintLayout;
    this.joinOnline = joinOnline;
    this.login = login;
    this.loginSubText = loginSubText;
    this.loginTextTitle = loginTextTitle;
    this.orJoinLanrivelTitle = orJoinLanrivelTitle;
    this.phoneNumber = phoneNumber;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated ScrollView itself, which bind
    // needs as its root. Attaching happens only through the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_login_or_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginOrRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, and the first null ends the block. If both login and
    // phoneNumber were absent, the exception would name only login, the earlier of the two, so
    // fixing one missing ID can reveal the next.
    missingId: {
      id = R.id.accountTitle;
      TextView accountTitle = rootView.findViewById(id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      View constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.joinOnline;
      TextView joinOnline = rootView.findViewById(id);
      if (joinOnline == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginSubText;
      TextView loginSubText = rootView.findViewById(id);
      if (loginSubText == null) {
        break missingId;
      }

      id = R.id.loginTextTitle;
      TextView loginTextTitle = rootView.findViewById(id);
      if (loginTextTitle == null) {
        break missingId;
      }

      id = R.id.orJoinLanrivelTitle;
      TextView orJoinLanrivelTitle = rootView.findViewById(id);
      if (orJoinLanrivelTitle == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      // findViewById is generic, so the type is checked when the result is assigned. If a view
      // with this ID exists but is not an EditText, ClassCastException is thrown here instead of
      // the missing-view error.
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's top element must be a ScrollView or a
      // subclass of it.
      return new FragmentAccountLoginOrRegisterBinding((ScrollView) rootView, accountTitle,
          constraintLayout, joinOnline, login, loginSubText, loginTextTitle, orJoinLanrivelTitle,
          phoneNumber, textView6);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // failure is raised as a NullPointerException naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
