/*
 * Binds the activity_user_message layout, a LinearLayout screen whose rows, icons and text fields
 * are looked up by id and stored as public final fields. bind makes eighteen child lookups in a
 * fixed order, wraps one of the results in its own PublicToolbarBinding, and constructs the object
 * only once every lookup succeeds. inflate produces the view tree and funnels into bind, so both
 * entry points share the same checks and the same NullPointerException when a required view is
 * absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view object that getRoot returns; bind fills it with the cast root instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout activityUserMessage;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout changeUserPic;

  @NonNull
  public final ImageView choseUserPic;

  @NonNull
  public final RelativeLayout defaultUserPic;

  /**
   * Holds a nested binding for the toolbar rather than the toolbar View itself.
   */
  @NonNull
  public final PublicToolbarBinding publicToolBar;

  @NonNull
  public final RelativeLayout turnChangeEmail;

  @NonNull
  public final RelativeLayout turnChangeLoginname;

  @NonNull
  public final RelativeLayout turnChangeName;

  @NonNull
  public final RelativeLayout turnChangePhone;

  @NonNull
  public final ImageView turnEmailNext;

  @NonNull
  public final ImageView turnEmailNext2;

  @NonNull
  public final ImageView turnNext;

  @NonNull
  public final TextView tvusername;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userLoginname;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userNickNameFrist;

  @NonNull
  public final TextView userPhone;

  /**
   * The constructor is private so that instances come only from bind, which has checked every
   * argument for null beforehand.
   */
  private ActivityUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUserMessage, @NonNull ImageView arrowRight,
      @NonNull RelativeLayout changeUserPic, @NonNull ImageView choseUserPic,
      @NonNull RelativeLayout defaultUserPic, @NonNull PublicToolbarBinding publicToolBar,
      @NonNull RelativeLayout turnChangeEmail, @NonNull RelativeLayout turnChangeLoginname,
      @NonNull RelativeLayout turnChangeName, @NonNull RelativeLayout turnChangePhone,
      @NonNull ImageView turnEmailNext, @NonNull ImageView turnEmailNext2,
      @NonNull ImageView turnNext, @NonNull TextView tvusername, @NonNull TextView userEmail,
      @NonNull TextView userLoginname, @NonNull TextView userNickName,
      @NonNull TextView userNickNameFrist, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.activityUserMessage = activityUserMessage;
    this.arrowRight = arrowRight;
    this.changeUserPic = changeUserPic;
    this.choseUserPic = choseUserPic;
    this.defaultUserPic = defaultUserPic;
    this.publicToolBar = publicToolBar;
    this.turnChangeEmail = turnChangeEmail;
    this.turnChangeLoginname = turnChangeLoginname;
    this.turnChangeName = turnChangeName;
    this.turnChangePhone = turnChangePhone;
    this.turnEmailNext = turnEmailNext;
    this.turnEmailNext2 = turnEmailNext2;
    this.turnNext = turnNext;
    this.tvusername = tvusername;
    this.userEmail = userEmail;
    this.userLoginname = userLoginname;
    this.userNickName = userNickName;
    this.userNickNameFrist = userNickNameFrist;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload inflates without a parent and without attaching, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by addView below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a null result breaks out of this block, id still
    // holds the id that was not found, and the code after the block reports it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all child ids are present. This same reference later becomes
      // activityUserMessage.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.change_user_pic;
      RelativeLayout changeUserPic = ViewBindings.findChildViewById(rootView, id);
      if (changeUserPic == null) {
        break missingId;
      }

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

      id = R.id.public_tool_bar;
      // The view is fetched as a plain View and then passed to PublicToolbarBinding.bind, so the
      // stored field is the nested binding rather than this view.
      View publicToolBar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolBar == null) {
        break missingId;
      }
      // This call runs in the middle of the sequence, so anything it throws surfaces before
      // turn_change_email and the later ids are checked.
      PublicToolbarBinding binding_publicToolBar = PublicToolbarBinding.bind(publicToolBar);

      id = R.id.turn_change_email;
      RelativeLayout turnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeEmail == null) {
        break missingId;
      }

      id = R.id.turn_change_loginname;
      RelativeLayout turnChangeLoginname = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeLoginname == null) {
        break missingId;
      }

      id = R.id.turn_change_name;
      RelativeLayout turnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeName == null) {
        break missingId;
      }

      id = R.id.turn_change_phone;
      RelativeLayout turnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (turnChangePhone == null) {
        break missingId;
      }

      id = R.id.turn_email_next;
      ImageView turnEmailNext = ViewBindings.findChildViewById(rootView, id);
      if (turnEmailNext == null) {
        break missingId;
      }

      id = R.id.turn_email_next2;
      ImageView turnEmailNext2 = ViewBindings.findChildViewById(rootView, id);
      if (turnEmailNext2 == null) {
        break missingId;
      }

      id = R.id.turn_next;
      ImageView turnNext = ViewBindings.findChildViewById(rootView, id);
      if (turnNext == null) {
        break missingId;
      }

      id = R.id.tvusername;
      TextView tvusername = ViewBindings.findChildViewById(rootView, id);
      if (tvusername == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_loginname;
      TextView userLoginname = ViewBindings.findChildViewById(rootView, id);
      if (userLoginname == null) {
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

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as rootView1, so getRoot() and
      // activityUserMessage return the same LinearLayout. The remaining arguments follow the
      // constructor's field order.
      return new ActivityUserMessageBinding((LinearLayout) rootView, rootView1, arrowRight,
          changeUserPic, choseUserPic, defaultUserPic, binding_publicToolBar, turnChangeEmail,
          turnChangeLoginname, turnChangeName, turnChangePhone, turnEmailNext, turnEmailNext2,
          turnNext, tvusername, userEmail, userLoginname, userNickName, userNickNameFrist,
          userPhone);
    }
    // This point is reached only by a break. For example, if user_email is absent, every earlier
    // lookup has passed, id equals R.id.user_email, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
