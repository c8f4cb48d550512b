/*
 * Binds the activity_login layout: a RelativeLayout root with user name and password fields, a
 * login button, a forgot-password text and views whose ids mention adsiteName. inflate builds the
 * tree and hands its root to bind. bind requires nine children by id, uses the root itself for
 * activityLogin, and stores wayLayout whether or not it is found. The binding is built only when
 * all nine required children exist. After that, wayLayout is the only field that can be null.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * 登录界面
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the same object as activityLogin. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final FrameLayout framelayoutAdsiteName;

  @NonNull
  public final ImageView ivAdsiteName;

  @NonNull
  public final RelativeLayout llAdsiteName;

  @NonNull
  public final Button loginButtonLogin;

  @NonNull
  public final EditText loginUserName;

  @NonNull
  public final EditText loginUserPassword;

  @NonNull
  public final TextView tvAdlogin;

  @NonNull
  public final TextView tvAdsiteName;

  /**
   * The only nullable field. bind stores whatever the lookup returns, so callers must check it for
   * null before use.
   */
  @Nullable
  public final LinearLayout wayLayout;

  /**
   * Private, so only bind creates instances. Every argument except wayLayout has passed a null
   * check by then.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull TextView btnForgetPassword,
      @NonNull FrameLayout framelayoutAdsiteName, @NonNull ImageView ivAdsiteName,
      @NonNull RelativeLayout llAdsiteName, @NonNull Button loginButtonLogin,
      @NonNull EditText loginUserName, @NonNull EditText loginUserPassword,
      @NonNull TextView tvAdlogin, @NonNull TextView tvAdsiteName,
      @Nullable LinearLayout wayLayout) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.btnForgetPassword = btnForgetPassword;
    this.framelayoutAdsiteName = framelayoutAdsiteName;
    this.ivAdsiteName = ivAdsiteName;
    this.llAdsiteName = llAdsiteName;
    this.loginButtonLogin = loginButtonLogin;
    this.loginUserName = loginUserName;
    this.loginUserPassword = loginUserPassword;
    this.tvAdlogin = tvAdlogin;
    this.tvAdsiteName = tvAdsiteName;
    this.wayLayout = wayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own RelativeLayout rather than the
    // parent. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken by cast because findChildViewById searches only beneath the root. A root of any
      // other type throws ClassCastException here, before any id lookup.
      RelativeLayout activityLogin = (RelativeLayout) rootView;

      // Each required lookup assigns id first, so a break reports the first absent view. If both
      // btn_forget_password and tvAdlogin are missing, the message names btn_forget_password.
      id = R.id.btn_forget_password;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.framelayout_adsiteName;
      FrameLayout framelayoutAdsiteName = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutAdsiteName == null) {
        break missingId;
      }

      id = R.id.iv_adsiteName;
      ImageView ivAdsiteName = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsiteName == null) {
        break missingId;
      }

      id = R.id.ll_adsiteName;
      RelativeLayout llAdsiteName = ViewBindings.findChildViewById(rootView, id);
      if (llAdsiteName == null) {
        break missingId;
      }

      id = R.id.login_button_login;
      Button loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_user_name;
      EditText loginUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginUserName == null) {
        break missingId;
      }

      id = R.id.login_user_password;
      EditText loginUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginUserPassword == null) {
        break missingId;
      }

      id = R.id.tvAdlogin;
      TextView tvAdlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdlogin == null) {
        break missingId;
      }

      id = R.id.tv_adsiteName;
      TextView tvAdsiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsiteName == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout wayLayout = ViewBindings.findChildViewById(rootView, R.id.way_layout);

      // wayLayout is passed through even when null. Its lookup does not assign id, so id still
      // holds tv_adsiteName's value; that no longer matters, because nothing after it can break
      // out of the block.
      return new ActivityLoginBinding((RelativeLayout) rootView, activityLogin, btnForgetPassword,
          framelayoutAdsiteName, ivAdsiteName, llAdsiteName, loginButtonLogin, loginUserName,
          loginUserPassword, tvAdlogin, tvAdsiteName, wayLayout);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name, so the NullPointerException message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
