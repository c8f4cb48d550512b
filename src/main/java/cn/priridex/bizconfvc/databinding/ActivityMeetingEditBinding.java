/*
 * Holds typed references to the views of the meeting-edit layout so callers can reach them without
 * their own id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, wraps the included appointment-setting subtree in its own
 * binding, and hands everything to the private constructor. Every field is set once there and
 * never changes. If a required child is absent, bind throws NullPointerException naming the first
 * missing id, so a binding object only exists when the whole set was found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a caller cannot build one from views it picked itself.
 */
public final class ActivityMeetingEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout activityMeetingEdit;

  @NonNull
  public final RelativeLayout choiceCycleMeetingTime;

  @NonNull
  public final TextView confName;

  @NonNull
  public final TextView cycleMeetingEndTimeShow;

  @NonNull
  public final TextView cycleMeetingShow;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextDurationHour;

  @NonNull
  public final EditText editTextDurationMinutes;

  @NonNull
  public final EditText editTextTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Holds the binding built by PublicAppointmentSettingBinding.bind over the subtree found under
   * public_setting_appoint, not the view itself.
   */
  @NonNull
  public final PublicAppointmentSettingBinding publicSettingAppoint;

  @NonNull
  public final RelativeLayout rlEarlyTime;

  @NonNull
  public final TextView roomsParties;

  @NonNull
  public final TextView timeZonesShow;

  @NonNull
  public final LinearLayout titleAppointmentTime;

  @NonNull
  public final RelativeLayout turnChangeName;

  @NonNull
  public final ImageView turnChangeNameArrow;

  @NonNull
  public final RelativeLayout turnChangeTimeZone;

  @NonNull
  public final RelativeLayout turnCycleMeeting;

  @NonNull
  public final ImageView turnCycleMeetingCarrow;

  @NonNull
  public final RelativeLayout turnRoomParties;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEarlyTime;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores the arguments. All lookups and null checks happen in bind before this runs, which
   * is what lets each field be marked NonNull.
   */
  private ActivityMeetingEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMeetingEdit, @NonNull RelativeLayout choiceCycleMeetingTime,
      @NonNull TextView confName, @NonNull TextView cycleMeetingEndTimeShow,
      @NonNull TextView cycleMeetingShow, @NonNull EditText editTextDate,
      @NonNull EditText editTextDurationHour, @NonNull EditText editTextDurationMinutes,
      @NonNull EditText editTextTime, @NonNull ImageView image, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llTime, @NonNull PublicAppointmentSettingBinding publicSettingAppoint,
      @NonNull RelativeLayout rlEarlyTime, @NonNull TextView roomsParties,
      @NonNull TextView timeZonesShow, @NonNull LinearLayout titleAppointmentTime,
      @NonNull RelativeLayout turnChangeName, @NonNull ImageView turnChangeNameArrow,
      @NonNull RelativeLayout turnChangeTimeZone, @NonNull RelativeLayout turnCycleMeeting,
      @NonNull ImageView turnCycleMeetingCarrow, @NonNull RelativeLayout turnRoomParties,
      @NonNull TextView tvDuration, @NonNull TextView tvEarlyTime, @NonNull TextView tvTheme,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.activityMeetingEdit = activityMeetingEdit;
    this.choiceCycleMeetingTime = choiceCycleMeetingTime;
    this.confName = confName;
    this.cycleMeetingEndTimeShow = cycleMeetingEndTimeShow;
    this.cycleMeetingShow = cycleMeetingShow;
    this.editTextDate = editTextDate;
    this.editTextDurationHour = editTextDurationHour;
    this.editTextDurationMinutes = editTextDurationMinutes;
    this.editTextTime = editTextTime;
    this.image = image;
    this.llDuration = llDuration;
    this.llTime = llTime;
    this.publicSettingAppoint = publicSettingAppoint;
    this.rlEarlyTime = rlEarlyTime;
    this.roomsParties = roomsParties;
    this.timeZonesShow = timeZonesShow;
    this.titleAppointmentTime = titleAppointmentTime;
    this.turnChangeName = turnChangeName;
    this.turnChangeNameArrow = turnChangeNameArrow;
    this.turnChangeTimeZone = turnChangeTimeZone;
    this.turnCycleMeeting = turnCycleMeeting;
    this.turnCycleMeetingCarrow = turnCycleMeetingCarrow;
    this.turnRoomParties = turnRoomParties;
    this.tvDuration = tvDuration;
    this.tvEarlyTime = tvEarlyTime;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
  }

  /**
   * Implements ViewBinding by returning the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes have no container
   * to produce LayoutParams from.
   */
  @NonNull
  public static ActivityMeetingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // always false here, so the view is not added yet.
    View root = inflater.inflate(R.layout.activity_meeting_edit, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root may
    // already sit in parent.
    return bind(root);
  }

  /**
   * Finds each required child under rootView in a fixed order and builds the binding. rootView
   * must be the LinearLayout at the top of this layout.
   */
  @NonNull
  public static ActivityMeetingEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is rewritten before each lookup, so when the block is left early it still holds the id of
    // the lookup that failed. The label and the String declared after the block share a name, but
    // Java keeps labels and variables apart.
    missingId: {
      LinearLayout activityMeetingEdit = (LinearLayout) rootView;

      id = R.id.choice_cycleMeeting_time;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when the id is not among them.
      RelativeLayout choiceCycleMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (choiceCycleMeetingTime == null) {
        break missingId;
      }

      id = R.id.conf_name;
      TextView confName = ViewBindings.findChildViewById(rootView, id);
      if (confName == null) {
        break missingId;
      }

      id = R.id.cycle_meeting_end_time_show;
      TextView cycleMeetingEndTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingEndTimeShow == null) {
        break missingId;
      }

      id = R.id.cycle_meeting_show;
      TextView cycleMeetingShow = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingShow == null) {
        break missingId;
      }

      id = R.id.editText_date;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editText_duration_hour;
      EditText editTextDurationHour = ViewBindings.findChildViewById(rootView, id);
      if (editTextDurationHour == null) {
        break missingId;
      }

      id = R.id.editText_duration_minutes;
      EditText editTextDurationMinutes = ViewBindings.findChildViewById(rootView, id);
      if (editTextDurationMinutes == null) {
        break missingId;
      }

      id = R.id.editText_time;
      EditText editTextTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.public_setting_appoint;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next line.
      View publicSettingAppoint = ViewBindings.findChildViewById(rootView, id);
      if (publicSettingAppoint == null) {
        break missingId;
      }
      // Wraps the included subtree in the binding class for that layout. This runs before the
      // later lookups, so anything this call throws surfaces ahead of a missing view further down.
      PublicAppointmentSettingBinding binding_publicSettingAppoint = PublicAppointmentSettingBinding.bind(publicSettingAppoint);

      id = R.id.rl_earlyTime;
      RelativeLayout rlEarlyTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEarlyTime == null) {
        break missingId;
      }

      id = R.id.rooms_parties;
      TextView roomsParties = ViewBindings.findChildViewById(rootView, id);
      if (roomsParties == null) {
        break missingId;
      }

      id = R.id.time_zones_show;
      TextView timeZonesShow = ViewBindings.findChildViewById(rootView, id);
      if (timeZonesShow == null) {
        break missingId;
      }

      id = R.id.title_appointment_time;
      LinearLayout titleAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (titleAppointmentTime == null) {
        break missingId;
      }

      id = R.id.turn_change_name;
      RelativeLayout turnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeName == null) {
        break missingId;
      }

      id = R.id.turn_change_name_arrow;
      ImageView turnChangeNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeNameArrow == null) {
        break missingId;
      }

      id = R.id.turn_change_time_zone;
      RelativeLayout turnChangeTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeTimeZone == null) {
        break missingId;
      }

      id = R.id.turn_cycle_meeting;
      RelativeLayout turnCycleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (turnCycleMeeting == null) {
        break missingId;
      }

      id = R.id.turn_cycle_meeting_carrow;
      ImageView turnCycleMeetingCarrow = ViewBindings.findChildViewById(rootView, id);
      if (turnCycleMeetingCarrow == null) {
        break missingId;
      }

      id = R.id.turn_room_parties;
      RelativeLayout turnRoomParties = ViewBindings.findChildViewById(rootView, id);
      if (turnRoomParties == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_earlyTime;
      TextView tvEarlyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyTime == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Arguments must follow the constructor's
      // parameter order: many share a type such as TextView, so swapping two would still compile
      // but wire the wrong view to a field.
      return new ActivityMeetingEditBinding((LinearLayout) rootView, activityMeetingEdit,
          choiceCycleMeetingTime, confName, cycleMeetingEndTimeShow, cycleMeetingShow,
          editTextDate, editTextDurationHour, editTextDurationMinutes, editTextTime, image,
          llDuration, llTime, binding_publicSettingAppoint, rlEarlyTime, roomsParties,
          timeZonesShow, titleAppointmentTime, turnChangeName, turnChangeNameArrow,
          turnChangeTimeZone, turnCycleMeeting, turnCycleMeetingCarrow, turnRoomParties,
          tvDuration, tvEarlyTime, tvTheme, tvTime);
    }
    // Turns the numeric id into its resource name, a string ending in id/conf_name for the
    // conf_name view, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned with some views missing. Callers see this exception instead, and
    // the message holds only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
