/*
 * Holds typed references to the seven switch controls of the meeting-settings layout. inflate
 * builds the view tree and passes its root to bind. bind looks up each switch by id in a fixed
 * order and hands them to the private constructor. The first id not found makes bind throw
 * NullPointerException naming it. The root is also exposed a second time as
 * activityMeetingSetting.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SwitchButton;

public final class ActivityMeetingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout activityMeetingSetting;

  /**
   * SwitchButton comes from the app's own view package. The generic lookup result is cast to it on
   * assignment, so a view of another class under this id fails with ClassCastException rather than
   * reaching the null check.
   */
  @NonNull
  public final SwitchButton sbAutoMute;

  @NonNull
  public final SwitchButton sbCloseCamera;

  @NonNull
  public final SwitchButton sbConnectVoice;

  @NonNull
  public final SwitchButton sbDisableDriveMode;

  @NonNull
  public final SwitchButton sbDisableShowVideoPreviewWhenJoinMeeting;

  @NonNull
  public final SwitchButton sbGalleryVideoviewDisable;

  @NonNull
  public final SwitchButton sbShowMeetingtime;

  private ActivityMeetingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMeetingSetting, @NonNull SwitchButton sbAutoMute,
      @NonNull SwitchButton sbCloseCamera, @NonNull SwitchButton sbConnectVoice,
      @NonNull SwitchButton sbDisableDriveMode,
      @NonNull SwitchButton sbDisableShowVideoPreviewWhenJoinMeeting,
      @NonNull SwitchButton sbGalleryVideoviewDisable, @NonNull SwitchButton sbShowMeetingtime) {
    this.rootView = rootView;
    this.activityMeetingSetting = activityMeetingSetting;
    this.sbAutoMute = sbAutoMute;
    this.sbCloseCamera = sbCloseCamera;
    this.sbConnectVoice = sbConnectVoice;
    this.sbDisableDriveMode = sbDisableDriveMode;
    this.sbDisableShowVideoPreviewWhenJoinMeeting = sbDisableShowVideoPreviewWhenJoinMeeting;
    this.sbGalleryVideoviewDisable = sbGalleryVideoviewDisable;
    this.sbShowMeetingtime = sbShowMeetingtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive the root's LayoutParams, while attaching is left to
   * the explicit addView below. Calling this with attachToParent true and a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivityMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meeting_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child is checked.
      LinearLayout activityMeetingSetting = (LinearLayout) rootView;

      id = R.id.sb_auto_mute;
      SwitchButton sbAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoMute == null) {
        break missingId;
      }

      id = R.id.sb_close_camera;
      SwitchButton sbCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (sbCloseCamera == null) {
        break missingId;
      }

      id = R.id.sb_connect_voice;
      SwitchButton sbConnectVoice = ViewBindings.findChildViewById(rootView, id);
      if (sbConnectVoice == null) {
        break missingId;
      }

      id = R.id.sb_disableDriveMode;
      SwitchButton sbDisableDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (sbDisableDriveMode == null) {
        break missingId;
      }

      id = R.id.sb_disableShowVideoPreviewWhenJoinMeeting;
      SwitchButton sbDisableShowVideoPreviewWhenJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (sbDisableShowVideoPreviewWhenJoinMeeting == null) {
        break missingId;
      }

      id = R.id.sb_galleryVideoviewDisable;
      SwitchButton sbGalleryVideoviewDisable = ViewBindings.findChildViewById(rootView, id);
      if (sbGalleryVideoviewDisable == null) {
        break missingId;
      }

      id = R.id.sb_showMeetingtime;
      SwitchButton sbShowMeetingtime = ViewBindings.findChildViewById(rootView, id);
      if (sbShowMeetingtime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. All of them are SwitchButton, so
      // swapping two would still compile but wire the wrong switch to a field.
      return new ActivityMeetingSettingBinding((LinearLayout) rootView, activityMeetingSetting,
          sbAutoMute, sbCloseCamera, sbConnectVoice, sbDisableDriveMode,
          sbDisableShowVideoPreviewWhenJoinMeeting, sbGalleryVideoviewDisable, sbShowMeetingtime);
    }
    // id is the one whose lookup broke out of the block. Its resource name, such as one ending in
    // id/sb_auto_mute, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
