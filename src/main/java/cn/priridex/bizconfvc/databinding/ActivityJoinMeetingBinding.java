/*
 * Binds the activity_join_meeting layout: a LinearLayout root holding two EditText fields, a join
 * Button, three SwitchButton toggles and views around a meeting-id list. inflate builds the tree
 * and passes the root to bind. bind finds fourteen children by id and uses the root itself for
 * fragmentJoinView. The binding is built only when every child is present; otherwise bind throws,
 * naming the first missing id in lookup order.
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

/**
 * 加入会议的界面
 */
public final class ActivityJoinMeetingBinding implements ViewBinding {
  /**
   * This is the same object as fragmentJoinView. getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoMute;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final FrameLayout btnMeetingList;

  @NonNull
  public final RelativeLayout connectVoice;

  @NonNull
  public final EditText editMeetingid;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final LinearLayout fragmentJoinView;

  /**
   * findChildViewById is generic, so its result is cast at this assignment. If a view with this id
   * is not a SwitchButton, the assignment throws ClassCastException rather than yielding null. The
   * same holds for the other two toggles.
   */
  @NonNull
  public final SwitchButton joinCheckboxAutomuteChecked;

  @NonNull
  public final SwitchButton joinCheckboxConnectVoiceChecked;

  @NonNull
  public final SwitchButton joinCheckboxOpenVideoChecked;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout meetigListBackground;

  @NonNull
  public final ImageView meetingIdsPopwindow;

  @NonNull
  public final RelativeLayout openVideo;

  @NonNull
  public final TextView tvTipsJoin;

  /**
   * Private, so only bind can create instances, after every argument has passed its null check.
   */
  private ActivityJoinMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoMute, @NonNull Button btnJoin,
      @NonNull FrameLayout btnMeetingList, @NonNull RelativeLayout connectVoice,
      @NonNull EditText editMeetingid, @NonNull EditText editUsername,
      @NonNull LinearLayout fragmentJoinView, @NonNull SwitchButton joinCheckboxAutomuteChecked,
      @NonNull SwitchButton joinCheckboxConnectVoiceChecked,
      @NonNull SwitchButton joinCheckboxOpenVideoChecked, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout meetigListBackground, @NonNull ImageView meetingIdsPopwindow,
      @NonNull RelativeLayout openVideo, @NonNull TextView tvTipsJoin) {
    this.rootView = rootView;
    this.autoMute = autoMute;
    this.btnJoin = btnJoin;
    this.btnMeetingList = btnMeetingList;
    this.connectVoice = connectVoice;
    this.editMeetingid = editMeetingid;
    this.editUsername = editUsername;
    this.fragmentJoinView = fragmentJoinView;
    this.joinCheckboxAutomuteChecked = joinCheckboxAutomuteChecked;
    this.joinCheckboxConnectVoiceChecked = joinCheckboxConnectVoiceChecked;
    this.joinCheckboxOpenVideoChecked = joinCheckboxOpenVideoChecked;
    this.linearLayout = linearLayout;
    this.meetigListBackground = meetigListBackground;
    this.meetingIdsPopwindow = meetingIdsPopwindow;
    this.openVideo = openVideo;
    this.tvTipsJoin = tvTipsJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own LinearLayout. Attaching happens
    // separately below, because with attachToRoot true inflate would return the parent, and bind's
    // cast would then act on the wrong view.
    View root = inflater.inflate(R.layout.activity_join_meeting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id first, so a break leaves id holding the failing view's id. If both
    // edit_meetingid and tv_tips_join are absent, the message names edit_meetingid, because it is
    // checked first.
    missingId: {
      id = R.id.autoMute;
      RelativeLayout autoMute = ViewBindings.findChildViewById(rootView, id);
      if (autoMute == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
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

      id = R.id.edit_meetingid;
      EditText editMeetingid = ViewBindings.findChildViewById(rootView, id);
      if (editMeetingid == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // Taken from rootView by cast, with no null check, because findChildViewById only searches
      // the views beneath the root and would never return it. This step assigns no id, so it
      // cannot affect which id an error reports.
      LinearLayout fragmentJoinView = (LinearLayout) rootView;

      id = R.id.join_checkbox_automute_checked;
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

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.meetig_list_background;
      RelativeLayout meetigListBackground = ViewBindings.findChildViewById(rootView, id);
      if (meetigListBackground == null) {
        break missingId;
      }

      id = R.id.meeting_ids_popwindow;
      ImageView meetingIdsPopwindow = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdsPopwindow == null) {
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

      // This LinearLayout cast cannot fail here, because the cast for fragmentJoinView already
      // succeeded on the same object.
      return new ActivityJoinMeetingBinding((LinearLayout) rootView, autoMute, btnJoin,
          btnMeetingList, connectVoice, editMeetingid, editUsername, fragmentJoinView,
          joinCheckboxAutomuteChecked, joinCheckboxConnectVoiceChecked,
          joinCheckboxOpenVideoChecked, linearLayout, meetigListBackground, meetingIdsPopwindow,
          openVideo, tvTipsJoin);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name, which concat appends to the message, so a layout lacking a required view
    // fails here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
