/*
 * Holds typed references to the personal-room settings layout: two text views, a switch and a
 * RelativeLayout row. The root is also exposed a second time as activityPersonalRoomSeeting.
 * inflate builds the view tree and calls bind. bind casts the root, finds each child by id in
 * order, and throws NullPointerException naming the first one missing.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SwitchButton;

public final class ActivityPersonalRoomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout activityPersonalRoomSeeting;

  @NonNull
  public final TextView hostPasswordShow;

  @NonNull
  public final TextView meetingIdShow;

  /**
   * SwitchButton is the app's own widget class. The lookup result is cast to it on assignment, so
   * the layout must use that class under sb_allow_front_moderator.
   */
  @NonNull
  public final SwitchButton sbAllowFrontModerator;

  @NonNull
  public final RelativeLayout turnHostPassword;

  private ActivityPersonalRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPersonalRoomSeeting, @NonNull TextView hostPasswordShow,
      @NonNull TextView meetingIdShow, @NonNull SwitchButton sbAllowFrontModerator,
      @NonNull RelativeLayout turnHostPassword) {
    this.rootView = rootView;
    this.activityPersonalRoomSeeting = activityPersonalRoomSeeting;
    this.hostPasswordShow = hostPasswordShow;
    this.meetingIdShow = meetingIdShow;
    this.sbAllowFrontModerator = sbAllowFrontModerator;
    this.turnHostPassword = turnHostPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalRoomSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-view check can report anything.
      LinearLayout activityPersonalRoomSeeting = (LinearLayout) rootView;

      id = R.id.host_password_show;
      TextView hostPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (hostPasswordShow == null) {
        break missingId;
      }

      id = R.id.meeting_id_show;
      TextView meetingIdShow = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdShow == null) {
        break missingId;
      }

      id = R.id.sb_allow_front_moderator;
      SwitchButton sbAllowFrontModerator = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowFrontModerator == null) {
        break missingId;
      }

      id = R.id.turn_host_password;
      RelativeLayout turnHostPassword = ViewBindings.findChildViewById(rootView, id);
      if (turnHostPassword == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The same root object goes in as both the first
      // and the second argument.
      return new ActivityPersonalRoomSettingBinding((LinearLayout) rootView,
          activityPersonalRoomSeeting, hostPasswordShow, meetingIdShow, sbAllowFrontModerator,
          turnHostPassword);
    }
    // Converts the id of the failed lookup into a readable resource name for the message. For
    // example, if only the turn_host_password row is absent, it ends in id/turn_host_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
