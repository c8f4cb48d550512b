/*
 * Binds the join-meeting layout to typed references for its meeting id and name fields, its three
 * SwitchButton toggles, the join button and the surrounding views. Either inflate method builds
 * the tree from R.layout.activity_login_join and passes it to bind. bind finds each child by id
 * and builds the holder through the private constructor. A missing required view makes bind throw,
 * so every field except linearLayout is non-null once a binding exists; linearLayout is looked up
 * without a check and may be null.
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
import cn.priridex.bvnext.im.view.SwitchButton;

public final class ActivityLoginJoinBinding implements ViewBinding {
  /**
   * Holds the same object as activityLogin and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final RelativeLayout autoMute;

  @NonNull
  public final FrameLayout btnMeetingList;

  @NonNull
  public final RelativeLayout connectVoice;

  @NonNull
  public final ImageView ivMeetingImg;

  @NonNull
  public final SwitchButton joinCheckboxAutomuteChecked;

  @NonNull
  public final SwitchButton joinCheckboxConnectVoiceChecked;

  @NonNull
  public final SwitchButton joinCheckboxOpenVideoChecked;

  /**
   * This is the only field that may be null: bind stores whatever the lookup returns without
   * checking it, so callers must test it before use.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final Button loginJoinButtonJoin;

  @NonNull
  public final EditText loginJoinId;

  @NonNull
  public final EditText loginJoinName;

  @NonNull
  public final LinearLayout meetingLogiJoinBackground;

  @NonNull
  public final RelativeLayout openVideo;

  @NonNull
  public final TextView tvTipsJoin;

  /**
   * Only bind calls this; linearLayout is the one argument allowed to be null. The argument order
   * must match that call exactly, since several arguments share a type.
   */
  private ActivityLoginJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull RelativeLayout autoMute,
      @NonNull FrameLayout btnMeetingList, @NonNull RelativeLayout connectVoice,
      @NonNull ImageView ivMeetingImg, @NonNull SwitchButton joinCheckboxAutomuteChecked,
      @NonNull SwitchButton joinCheckboxConnectVoiceChecked,
      @NonNull SwitchButton joinCheckboxOpenVideoChecked, @Nullable LinearLayout linearLayout,
      @NonNull Button loginJoinButtonJoin, @NonNull EditText loginJoinId,
      @NonNull EditText loginJoinName, @NonNull LinearLayout meetingLogiJoinBackground,
      @NonNull RelativeLayout openVideo, @NonNull TextView tvTipsJoin) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.autoMute = autoMute;
    this.btnMeetingList = btnMeetingList;
    this.connectVoice = connectVoice;
    this.ivMeetingImg = ivMeetingImg;
    this.joinCheckboxAutomuteChecked = joinCheckboxAutomuteChecked;
    this.joinCheckboxConnectVoiceChecked = joinCheckboxConnectVoiceChecked;
    this.joinCheckboxOpenVideoChecked = joinCheckboxOpenVideoChecked;
    this.linearLayout = linearLayout;
    this.loginJoinButtonJoin = loginJoinButtonJoin;
    this.loginJoinId = loginJoinId;
    this.loginJoinName = loginJoinName;
    this.meetingLogiJoinBackground = meetingLogiJoinBackground;
    this.openVideo = openVideo;
    this.tvTipsJoin = tvTipsJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree stays unattached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ActivityLoginJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and carried out by the explicit addView below, so
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_login_join, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout before any lookup, so a root of any other type throws
   * ClassCastException at once.
   */
  @NonNull
  public static ActivityLoginJoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      RelativeLayout activityLogin = (RelativeLayout) rootView;

      // Each required id is stored in id before its lookup, so a break leaves the failing id
      // available for the message at the end.
      id = R.id.autoMute;
      RelativeLayout autoMute = ViewBindings.findChildViewById(rootView, id);
      if (autoMute == null) {
        break missingId;
      }

      id = R.id.btn_meeting_list;
      FrameLayout btnMeetingList = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingList == null) {
        break missingId;
      }

      id = R.id.connect_voice;
      RelativeLayout connectVoice = ViewBindings.findChildViewById(rootView, id);
      if (connectVoice == null) {
        break missingId;
      }

      id = R.id.iv_meetingImg;
      ImageView ivMeetingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingImg == null) {
        break missingId;
      }

      id = R.id.join_checkbox_automute_checked;
      // A view under this id that is not a SwitchButton throws ClassCastException when the result
      // is assigned.
      SwitchButton joinCheckboxAutomuteChecked = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckboxAutomuteChecked == null) {
        break missingId;
      }

      id = R.id.join_checkbox_connect_voice_checked;
      SwitchButton joinCheckboxConnectVoiceChecked = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckboxConnectVoiceChecked == null) {
        break missingId;
      }

      id = R.id.join_checkbox_open_video_checked;
      SwitchButton joinCheckboxOpenVideoChecked = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckboxOpenVideoChecked == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);

      // The linear_layout lookup above has no null check and does not change id, so its absence
      // never reaches the error path. If login_join_button_join is missing, the message names that
      // id.
      id = R.id.login_join_button_join;
      Button loginJoinButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (loginJoinButtonJoin == null) {
        break missingId;
      }

      id = R.id.login_join_id;
      EditText loginJoinId = ViewBindings.findChildViewById(rootView, id);
      if (loginJoinId == null) {
        break missingId;
      }

      id = R.id.login_join_name;
      EditText loginJoinName = ViewBindings.findChildViewById(rootView, id);
      if (loginJoinName == null) {
        break missingId;
      }

      id = R.id.meeting_logi_join_background;
      LinearLayout meetingLogiJoinBackground = ViewBindings.findChildViewById(rootView, id);
      if (meetingLogiJoinBackground == null) {
        break missingId;
      }

      id = R.id.open_video;
      RelativeLayout openVideo = ViewBindings.findChildViewById(rootView, id);
      if (openVideo == null) {
        break missingId;
      }

      id = R.id.tv_tips_join;
      TextView tvTipsJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsJoin == null) {
        break missingId;
      }

      // This line is reached only when all thirteen required lookups found their views;
      // linearLayout is passed through as found, possibly null.
      return new ActivityLoginJoinBinding((RelativeLayout) rootView, activityLogin, autoMute,
          btnMeetingList, connectVoice, ivMeetingImg, joinCheckboxAutomuteChecked,
          joinCheckboxConnectVoiceChecked, joinCheckboxOpenVideoChecked, linearLayout,
          loginJoinButtonJoin, loginJoinId, loginJoinName, meetingLogiJoinBackground, openVideo,
          tvTipsJoin);
    }
    // For example, a tree without tv_tips_join passes every earlier check and breaks with id equal
    // to R.id.tv_tips_join. getResourceName then renders it as package:id/tv_tips_join for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
