/*
 * Binds the login home screen layout to typed view references, so an activity can reach its
 * buttons, check box, images and text views without repeated id lookups. Both inflate methods
 * build the view tree from R.layout.activity_login_home and pass it to bind. bind finds each
 * required child by id and hands them all to the private constructor, and it can also be called
 * directly on a tree that already exists. Fields are set once and never reassigned. A missing
 * child makes bind throw rather than return a partly filled object, so every public field may be
 * read without a null check.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityLoginHomeBinding implements ViewBinding {
  /**
   * Holds the same object as activityLogin; it is kept private and returned through getRoot to
   * satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView enterAd;

  @NonNull
  public final ImageView enterSso;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final LinearLayout layEnterSSO;

  @NonNull
  public final Button loginButtonBackLogin;

  @NonNull
  public final Button loginJoinButtonJoin;

  @NonNull
  public final LinearLayout meetingLogiJoinBackground;

  @NonNull
  public final RelativeLayout relayEnterAd;

  @NonNull
  public final RelativeLayout relayEnterSso;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvReturnMeeting;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final LinearLayout wayLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameter order must match that call exactly: several arguments share a type, and a swap
   * would still compile while mixing up fields.
   */
  private ActivityLoginHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull CheckBox checkbox,
      @NonNull ImageView enterAd, @NonNull ImageView enterSso, @NonNull ImageView ivAbout,
      @NonNull LinearLayout layEnterSSO, @NonNull Button loginButtonBackLogin,
      @NonNull Button loginJoinButtonJoin, @NonNull LinearLayout meetingLogiJoinBackground,
      @NonNull RelativeLayout relayEnterAd, @NonNull RelativeLayout relayEnterSso,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrivate, @NonNull TextView tvReturnMeeting,
      @NonNull TextView versionCode, @NonNull LinearLayout wayLayout) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.checkbox = checkbox;
    this.enterAd = enterAd;
    this.enterSso = enterSso;
    this.ivAbout = ivAbout;
    this.layEnterSSO = layEnterSSO;
    this.loginButtonBackLogin = loginButtonBackLogin;
    this.loginJoinButtonJoin = loginJoinButtonJoin;
    this.meetingLogiJoinBackground = meetingLogiJoinBackground;
    this.relayEnterAd = relayEnterAd;
    this.relayEnterSso = relayEnterSso;
    this.tvAgreement = tvAgreement;
    this.tvPrivate = tvPrivate;
    this.tvReturnMeeting = tvReturnMeeting;
    this.versionCode = versionCode;
    this.wayLayout = wayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the new tree is left unattached and its root is not given layout
   * parameters for any container.
   */
  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and carried out by the addView call below, so bind
    // always receives the layout root rather than the parent. parent is still passed so the root
    // gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_login_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to RelativeLayout, so a view of any other
   * type throws ClassCastException, and the children are searched for among its descendants.
   */
  @NonNull
  public static ActivityLoginHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // No lookup is needed for activityLogin because it is the root itself, so it and getRoot()
      // return the same object.
      RelativeLayout activityLogin = (RelativeLayout) rootView;

      // id is set before each lookup rather than passed inline, so after a break it still holds
      // the id that failed. If both checkbox and enter_ad are missing, only checkbox is reported.
      id = R.id.checkbox;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type on assignment. A view with this id but another class therefore throws
      // ClassCastException here.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.enter_ad;
      ImageView enterAd = ViewBindings.findChildViewById(rootView, id);
      if (enterAd == null) {
        break missingId;
      }

      id = R.id.enter_sso;
      ImageView enterSso = ViewBindings.findChildViewById(rootView, id);
      if (enterSso == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.lay_enter_SSO;
      LinearLayout layEnterSSO = ViewBindings.findChildViewById(rootView, id);
      if (layEnterSSO == null) {
        break missingId;
      }

      id = R.id.login_button_back_login;
      Button loginButtonBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonBackLogin == null) {
        break missingId;
      }

      id = R.id.login_join_button_join;
      Button loginJoinButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (loginJoinButtonJoin == null) {
        break missingId;
      }

      id = R.id.meeting_logi_join_background;
      LinearLayout meetingLogiJoinBackground = ViewBindings.findChildViewById(rootView, id);
      if (meetingLogiJoinBackground == null) {
        break missingId;
      }

      id = R.id.relay_enter_ad;
      RelativeLayout relayEnterAd = ViewBindings.findChildViewById(rootView, id);
      if (relayEnterAd == null) {
        break missingId;
      }

      id = R.id.relay_enter_sso;
      RelativeLayout relayEnterSso = ViewBindings.findChildViewById(rootView, id);
      if (relayEnterSso == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_returnMeeting;
      TextView tvReturnMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMeeting == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.way_layout;
      LinearLayout wayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayLayout == null) {
        break missingId;
      }

      return new ActivityLoginHomeBinding((RelativeLayout) rootView, activityLogin, checkbox,
          enterAd, enterSso, ivAbout, layEnterSSO, loginButtonBackLogin, loginJoinButtonJoin,
          meetingLogiJoinBackground, relayEnterAd, relayEnterSso, tvAgreement, tvPrivate,
          tvReturnMeeting, versionCode, wayLayout);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing enter_sso
    // view yields a message ending in id/enter_sso. An id these resources do not know makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the rule that a returned binding never has
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
