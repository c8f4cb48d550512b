/*
 * Gives typed access to the views of the fragment_me layout, built from a new inflation or from an
 * existing root. Both inflate overloads end in bind, which looks up twenty-two children by id in a
 * fixed order and creates the instance only when all of them are present. The child with id
 * hideView1 is wrapped in a PublicGraylineBinding, and the holder stores that nested binding
 * instead of the bare view. Every field is final and points into the single tree whose root
 * getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * This is the LinearLayout passed to bind, and it is the object getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choseUserPic;

  @NonNull
  public final RelativeLayout defaultUserPic;

  /**
   * This field holds a nested binding built over the hideView1 child, not a view. Callers reach
   * that child's own views through it.
   */
  @NonNull
  public final PublicGraylineBinding hideView1;

  @NonNull
  public final LinearLayout hideView2;

  /**
   * This field is typed as a plain View, so the layout may use any view class for it without
   * causing a cast failure in bind. The same holds for lineTwo.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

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

  /**
   * A RecyclerView is required here; a view of another class with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView recyTools;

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
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * every argument for null first.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView choseUserPic,
      @NonNull RelativeLayout defaultUserPic, @NonNull PublicGraylineBinding hideView1,
      @NonNull LinearLayout hideView2, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull LinearLayout llChangePawwword, @NonNull LinearLayout llHotline,
      @NonNull LinearLayout llOnline, @NonNull TextView loginNameShow,
      @NonNull TextView loginNameShowSiteurl, @NonNull TextView onlinePhone,
      @NonNull TextView onlineService, @NonNull RecyclerView recyTools, @NonNull Button signOut,
      @NonNull TextView turnAbout, @NonNull TextView turnChangePassword, @NonNull TextView turnHelp,
      @NonNull TextView turnMeetingSetting, @NonNull LinearLayout turnUserMessage,
      @NonNull TextView userNickName, @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.choseUserPic = choseUserPic;
    this.defaultUserPic = defaultUserPic;
    this.hideView1 = hideView1;
    this.hideView2 = hideView2;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.llChangePawwword = llChangePawwword;
    this.llHotline = llHotline;
    this.llOnline = llOnline;
    this.loginNameShow = loginNameShow;
    this.loginNameShowSiteurl = loginNameShowSiteurl;
    this.onlinePhone = onlinePhone;
    this.onlineService = onlineService;
    this.recyTools = recyTools;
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
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the return value is the new root and not the
    // parent. Attaching is done separately afterwards.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent, so a failed lookup leaves the root
    // attached.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast when the instance is built. All other
   * children are found by id beneath it.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last is kept so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found. Falling
    // out of the block is the only path to the throw below.
    missingId: {
      id = R.id.chose_user_pic;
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
      // The child is first looked up as a plain View, because only its presence is checked here.
      // Its contents are checked when the nested binding is built.
      View hideView1 = ViewBindings.findChildViewById(rootView, id);
      if (hideView1 == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the remaining
      // lookups. Any check it makes therefore happens at this point in the order, and its result
      // is passed to the constructor in place of the raw view.
      PublicGraylineBinding binding_hideView1 = PublicGraylineBinding.bind(hideView1);

      id = R.id.hideView2;
      LinearLayout hideView2 = ViewBindings.findChildViewById(rootView, id);
      if (hideView2 == null) {
        break missingId;
      }

      id = R.id.line_one;
      // The declared type is View, so any view class with this id is accepted.
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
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

      id = R.id.recy_tools;
      // Because the result is assigned to a RecyclerView, a view of another class with this id
      // throws ClassCastException here instead of breaking out.
      RecyclerView recyTools = ViewBindings.findChildViewById(rootView, id);
      if (recyTools == null) {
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

      // This return is reached only after all twenty-two lookups have succeeded. The cast of
      // rootView is where a root of the wrong type fails, even after every child was found.
      return new FragmentMeBinding((LinearLayout) rootView, choseUserPic, defaultUserPic,
          binding_hideView1, hideView2, lineOne, lineTwo, llChangePawwword, llHotline, llOnline,
          loginNameShow, loginNameShowSiteurl, onlinePhone, onlineService, recyTools, signOut,
          turnAbout, turnChangePassword, turnHelp, turnMeetingSetting, turnUserMessage, userNickName,
          userNickNameFrist);
    }
    // getResourceName converts the id kept from the failed lookup into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is named, for example
    // "cn.priridex.bizconfvc:id/chose_user_pic". Ids after it are never checked, so one failure can
    // hide others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
