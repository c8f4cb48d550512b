/*
 * Holds typed references to the nineteen required child views of the fragment_setting layout, plus
 * its LinearLayout root. inflate builds the tree and always finishes in bind, which can also be
 * called on a tree that already exists. bind checks the views one at a time in declaration order
 * and throws on the first id it cannot find. If all are found, it passes them to the private
 * constructor. One child, hideView1, is wrapped in its own PublicGraylineBinding rather than kept
 * as a bare view. The object holds only final references and never changes after bind returns.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so the layout's root must be a
   * LinearLayout or binding fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choseUserPic;

  @NonNull
  public final RelativeLayout defaultUserPic;

  /**
   * Unlike hideView2, this field is a nested binding, so the included layout's children are
   * reached through it, not through a plain view.
   */
  @NonNull
  public final PublicGraylineBinding hideView1;

  @NonNull
  public final LinearLayout hideView2;

  @NonNull
  public final LinearLayout llChangePawwword;

  @NonNull
  public final LinearLayout llHotline;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final TextView loginNameShow;

  @NonNull
  public final TextView loginNameShowSiteurl;

  @NonNull
  public final TextView onlinePhone;

  @NonNull
  public final TextView onlineService;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView turnAbout;

  @NonNull
  public final TextView turnChangePassword;

  @NonNull
  public final TextView turnHelp;

  @NonNull
  public final TextView turnMeetingSetting;

  @NonNull
  public final LinearLayout turnUserMessage;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userNickNameFrist;

  /**
   * Private, and called only from the end of bind, so every argument has been checked as non-null.
   * The argument order in that call must match this parameter list exactly, because several
   * parameters share a type and a swap would still compile.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView choseUserPic,
      @NonNull RelativeLayout defaultUserPic, @NonNull PublicGraylineBinding hideView1,
      @NonNull LinearLayout hideView2, @NonNull LinearLayout llChangePawwword,
      @NonNull LinearLayout llHotline, @NonNull LinearLayout llOnline,
      @NonNull TextView loginNameShow, @NonNull TextView loginNameShowSiteurl,
      @NonNull TextView onlinePhone, @NonNull TextView onlineService, @NonNull Button signOut,
      @NonNull TextView turnAbout, @NonNull TextView turnChangePassword, @NonNull TextView turnHelp,
      @NonNull TextView turnMeetingSetting, @NonNull LinearLayout turnUserMessage,
      @NonNull TextView userNickName, @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.choseUserPic = choseUserPic;
    this.defaultUserPic = defaultUserPic;
    this.hideView1 = hideView1;
    this.hideView2 = hideView2;
    this.llChangePawwword = llChangePawwword;
    this.llHotline = llHotline;
    this.llOnline = llOnline;
    this.loginNameShow = loginNameShow;
    this.loginNameShowSiteurl = loginNameShowSiteurl;
    this.onlinePhone = onlinePhone;
    this.onlineService = onlineService;
    this.signOut = signOut;
    this.turnAbout = turnAbout;
    this.turnChangePassword = turnChangePassword;
    this.turnHelp = turnHelp;
    this.turnMeetingSetting = turnMeetingSetting;
    this.turnUserMessage = turnUserMessage;
    this.userNickName = userNickName;
    this.userNickNameFrist = userNickNameFrist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to create layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater build the root's layout parameters, but attaching is always
    // left false here and done explicitly below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each failed check breaks out of this labeled block while id still holds the id that failed.
    // For example, if chose_user_pic is found but default_user_pic is not, id ends as
    // R.id.default_user_pic, and that name appears in the exception below.
    missingId: {
      id = R.id.chose_user_pic;
      // findChildViewById looks only among descendants of rootView, not at rootView itself, and
      // yields null when the id is absent.
      ImageView choseUserPic = ViewBindings.findChildViewById(rootView, id);
      if (choseUserPic == null) {
        break missingId;
      }

      id = R.id.default_user_pic;
      RelativeLayout defaultUserPic = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserPic == null) {
        break missingId;
      }

      id = R.id.hideView1;
      View hideView1 = ViewBindings.findChildViewById(rootView, id);
      if (hideView1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as hideView1 is found, before the later lookups. So it has
      // already run even when a later view, such as sign_out, turns out to be missing and the
      // method throws.
      PublicGraylineBinding binding_hideView1 = PublicGraylineBinding.bind(hideView1);

      id = R.id.hideView2;
      LinearLayout hideView2 = ViewBindings.findChildViewById(rootView, id);
      if (hideView2 == null) {
        break missingId;
      }

      id = R.id.ll_changePawwword;
      LinearLayout llChangePawwword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePawwword == null) {
        break missingId;
      }

      id = R.id.ll_hotline;
      LinearLayout llHotline = ViewBindings.findChildViewById(rootView, id);
      if (llHotline == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.login_name_show;
      TextView loginNameShow = ViewBindings.findChildViewById(rootView, id);
      if (loginNameShow == null) {
        break missingId;
      }

      id = R.id.login_name_show_siteurl;
      TextView loginNameShowSiteurl = ViewBindings.findChildViewById(rootView, id);
      if (loginNameShowSiteurl == null) {
        break missingId;
      }

      id = R.id.onlinePhone;
      TextView onlinePhone = ViewBindings.findChildViewById(rootView, id);
      if (onlinePhone == null) {
        break missingId;
      }

      id = R.id.onlineService;
      TextView onlineService = ViewBindings.findChildViewById(rootView, id);
      if (onlineService == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.turn_about;
      TextView turnAbout = ViewBindings.findChildViewById(rootView, id);
      if (turnAbout == null) {
        break missingId;
      }

      id = R.id.turn_change_password;
      TextView turnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (turnChangePassword == null) {
        break missingId;
      }

      id = R.id.turn_help;
      TextView turnHelp = ViewBindings.findChildViewById(rootView, id);
      if (turnHelp == null) {
        break missingId;
      }

      id = R.id.turn_meeting_setting;
      TextView turnMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (turnMeetingSetting == null) {
        break missingId;
      }

      id = R.id.turn_user_message;
      LinearLayout turnUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (turnUserMessage == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_nick_name_frist;
      TextView userNickNameFrist = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameFrist == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. hideView1 is passed as its nested
      // binding, not as the raw view found above.
      return new FragmentSettingBinding((LinearLayout) rootView, choseUserPic, defaultUserPic,
          binding_hideView1, hideView2, llChangePawwword, llHotline, llOnline, loginNameShow,
          loginNameShowSiteurl, onlinePhone, onlineService, signOut, turnAbout, turnChangePassword,
          turnHelp, turnMeetingSetting, turnUserMessage, userNickName, userNickNameFrist);
    }
    // Only a break reaches this point. getResourceName expands the numeric id into its
    // package:type/entry name, so the message names the exact view that is missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
