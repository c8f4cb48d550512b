/*
 * Wraps the appointment form layout, which has a LinearLayout root, and exposes each required
 * child view as a final field, so callers do not repeat findViewById lookups. An instance comes
 * either from inflate, which inflates R.layout.fragment_appointment and passes the result to bind,
 * or from bind called directly on a view tree inflated elsewhere. bind looks up every id in a
 * fixed order. It builds separate binding objects for the three included sections and calls the
 * private constructor only after every lookup has succeeded. The first id that cannot be found
 * ends the process and is reported by resource name in a NullPointerException. As a result, every
 * view held by a returned instance was found non-null.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAppointmentBinding implements ViewBinding {
  /**
   * This is the view that bind received. bind casts it to LinearLayout, so a layout whose root is
   * some other type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMeetingStatus;

  @NonNull
  public final RelativeLayout choiceCycleMeetingTime;

  @NonNull
  public final ImageView choiceCycleMeetingTimeArrow;

  @NonNull
  public final TextView confName;

  @NonNull
  public final TextView confParties;

  @NonNull
  public final TextView cycleMeetingEndTimeShow;

  @NonNull
  public final TextView cycleMeetingShow;

  @NonNull
  public final TextView earlyStartmeeting;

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
  public final LinearLayout layoutAddRoom;

  @NonNull
  public final LinearLayout layoutBottomShare;

  /**
   * Holds the binding for the included settings section, which bind builds from the view with id
   * public_setting_appoint. Views inside that section are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final PublicAppointmentSettingBinding publicSettingAppoint;

  /**
   * Holds the nested binding for the included week section, built from the view with id
   * public_week in the same way as publicSettingAppoint.
   */
  @NonNull
  public final PublicWeekcalendarBinding publicWeek;

  /**
   * Holds the nested binding for the included time zone section, built from the view with id
   * public_zone.
   */
  @NonNull
  public final PublicTimezoneBinding publicZone;

  @NonNull
  public final TextView timeZoneName;

  @NonNull
  public final TextView timeZoneTimeResult;

  @NonNull
  public final RelativeLayout timeZoneTimeShow;

  public final LinearLayout titleAppointmentTime;

  @NonNull
  public final Button turnAddRoom;

  @NonNull
  public final RelativeLayout turnChangeName;

  @NonNull
  public final ImageView turnChangeNameArrow;

  @NonNull
  public final RelativeLayout turnChangeTimeZone;

  @NonNull
  public final ImageView turnChangeTimeZoneArrow;

  @NonNull
  public final RelativeLayout turnCycleMeeting;

  @NonNull
  public final ImageView turnCycleMeetingCarrow;

  @NonNull
  public final RelativeLayout turnNumberPeople;

  @NonNull
  public final ImageView turnNumberPeopleArrow;

  @NonNull
  public final RelativeLayout turnNumberTime;

  /**
   * Like titleAppointmentTime, this field is unannotated, but bind still requires the view with id
   * turn_room_list before it builds an instance.
   */
  public final Button turnRoomList;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvearlytime;

  /**
   * Only bind calls this constructor, after all lookups have passed. Each argument is stored
   * unchanged in the field of the same name. To add a view, update the field list, this parameter
   * list and the constructor call in bind together, keeping the positions aligned.
   */
  private FragmentAppointmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnMeetingStatus,
      @NonNull RelativeLayout choiceCycleMeetingTime,
      @NonNull ImageView choiceCycleMeetingTimeArrow, @NonNull TextView confName,
      @NonNull TextView confParties, @NonNull TextView cycleMeetingEndTimeShow,
      @NonNull TextView cycleMeetingShow, @NonNull TextView earlyStartmeeting,
      @NonNull EditText editTextDate, @NonNull EditText editTextDurationHour,
      @NonNull EditText editTextDurationMinutes, @NonNull EditText editTextTime,
      @NonNull ImageView image, @NonNull LinearLayout layoutAddRoom,
      @NonNull LinearLayout layoutBottomShare,
      @NonNull PublicAppointmentSettingBinding publicSettingAppoint,
      @NonNull PublicWeekcalendarBinding publicWeek, @NonNull PublicTimezoneBinding publicZone,
      @NonNull TextView timeZoneName, @NonNull TextView timeZoneTimeResult,
      @NonNull RelativeLayout timeZoneTimeShow, LinearLayout titleAppointmentTime,
      @NonNull Button turnAddRoom, @NonNull RelativeLayout turnChangeName,
      @NonNull ImageView turnChangeNameArrow, @NonNull RelativeLayout turnChangeTimeZone,
      @NonNull ImageView turnChangeTimeZoneArrow, @NonNull RelativeLayout turnCycleMeeting,
      @NonNull ImageView turnCycleMeetingCarrow, @NonNull RelativeLayout turnNumberPeople,
      @NonNull ImageView turnNumberPeopleArrow, @NonNull RelativeLayout turnNumberTime,
      Button turnRoomList, @NonNull TextView tvTheme, @NonNull TextView tvearlytime) {
    this.rootView = rootView;
    this.btnMeetingStatus = btnMeetingStatus;
    this.choiceCycleMeetingTime = choiceCycleMeetingTime;
    this.choiceCycleMeetingTimeArrow = choiceCycleMeetingTimeArrow;
    this.confName = confName;
    this.confParties = confParties;
    this.cycleMeetingEndTimeShow = cycleMeetingEndTimeShow;
    this.cycleMeetingShow = cycleMeetingShow;
    this.earlyStartmeeting = earlyStartmeeting;
    this.editTextDate = editTextDate;
    this.editTextDurationHour = editTextDurationHour;
    this.editTextDurationMinutes = editTextDurationMinutes;
    this.editTextTime = editTextTime;
    this.image = image;
    this.layoutAddRoom = layoutAddRoom;
    this.layoutBottomShare = layoutBottomShare;
    this.publicSettingAppoint = publicSettingAppoint;
    this.publicWeek = publicWeek;
    this.publicZone = publicZone;
    this.timeZoneName = timeZoneName;
    this.timeZoneTimeResult = timeZoneTimeResult;
    this.timeZoneTimeShow = timeZoneTimeShow;
    this.titleAppointmentTime = titleAppointmentTime;
    this.turnAddRoom = turnAddRoom;
    this.turnChangeName = turnChangeName;
    this.turnChangeNameArrow = turnChangeNameArrow;
    this.turnChangeTimeZone = turnChangeTimeZone;
    this.turnChangeTimeZoneArrow = turnChangeTimeZoneArrow;
    this.turnCycleMeeting = turnCycleMeeting;
    this.turnCycleMeetingCarrow = turnCycleMeetingCarrow;
    this.turnNumberPeople = turnNumberPeople;
    this.turnNumberPeopleArrow = turnNumberPeopleArrow;
    this.turnNumberTime = turnNumberTime;
    this.turnRoomList = turnRoomList;
    this.tvTheme = tvTheme;
    this.tvearlytime = tvearlytime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, typed as LinearLayout. For callers of inflate, this
    // is the freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
    // container and nothing is attached. Use the three-argument form when the parent's params
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from that parent without attaching it, so the returned view is the layout root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_appointment, parent, false);
    // The view is attached by hand so that bind still receives the layout root. parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each successful lookup falls through toward the return at the end of this block. Any break
    // skips that return and lands on the error path below, which gives an early exit without
    // nested ifs.
    missingId: {
      // Lookups stop at the first null, so only one missing id is ever reported. For example, if
      // both conf_name and tvTheme were absent, the message would name conf_name, because it is
      // checked earlier in this order.
      id = R.id.btn_meeting_status;
      Button btnMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingStatus == null) {
        break missingId;
      }

      id = R.id.choice_cycleMeeting_time;
      RelativeLayout choiceCycleMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (choiceCycleMeetingTime == null) {
        break missingId;
      }

      id = R.id.choice_cycleMeeting_time_arrow;
      ImageView choiceCycleMeetingTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (choiceCycleMeetingTimeArrow == null) {
        break missingId;
      }

      id = R.id.conf_name;
      TextView confName = ViewBindings.findChildViewById(rootView, id);
      if (confName == null) {
        break missingId;
      }

      id = R.id.conf_parties;
      TextView confParties = ViewBindings.findChildViewById(rootView, id);
      if (confParties == null) {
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

      id = R.id.early_startmeeting;
      TextView earlyStartmeeting = ViewBindings.findChildViewById(rootView, id);
      if (earlyStartmeeting == null) {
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

      id = R.id.layout_add_room;
      LinearLayout layoutAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddRoom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_share;
      LinearLayout layoutBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomShare == null) {
        break missingId;
      }

      id = R.id.public_setting_appoint;
      // The included section is fetched as a plain View because only its own binding class knows
      // the concrete root type.
      View publicSettingAppoint = ViewBindings.findChildViewById(rootView, id);
      if (publicSettingAppoint == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. If
      // a later id turns out to be missing, this object is dropped along with the other locals.
      PublicAppointmentSettingBinding binding_publicSettingAppoint = PublicAppointmentSettingBinding.bind(publicSettingAppoint);

      id = R.id.public_week;
      View publicWeek = ViewBindings.findChildViewById(rootView, id);
      if (publicWeek == null) {
        break missingId;
      }
      PublicWeekcalendarBinding binding_publicWeek = PublicWeekcalendarBinding.bind(publicWeek);

      id = R.id.public_zone;
      View publicZone = ViewBindings.findChildViewById(rootView, id);
      if (publicZone == null) {
        break missingId;
      }
      PublicTimezoneBinding binding_publicZone = PublicTimezoneBinding.bind(publicZone);

      id = R.id.time_zone_name;
      TextView timeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneName == null) {
        break missingId;
      }

      id = R.id.time_zone_time_result;
      TextView timeZoneTimeResult = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTimeResult == null) {
        break missingId;
      }

      id = R.id.time_zone_time_show;
      RelativeLayout timeZoneTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTimeShow == null) {
        break missingId;
      }

      id = R.id.title_appointment_time;
      // This view is required here, even though its field carries no @NonNull.
      LinearLayout titleAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (titleAppointmentTime == null) {
        break missingId;
      }

      id = R.id.turn_add_room;
      Button turnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (turnAddRoom == null) {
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

      id = R.id.turn_change_time_zone_arrow;
      ImageView turnChangeTimeZoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeTimeZoneArrow == null) {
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

      id = R.id.turn_number_people;
      RelativeLayout turnNumberPeople = ViewBindings.findChildViewById(rootView, id);
      if (turnNumberPeople == null) {
        break missingId;
      }

      id = R.id.turn_number_people_arrow;
      ImageView turnNumberPeopleArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnNumberPeopleArrow == null) {
        break missingId;
      }

      id = R.id.turn_number_time;
      RelativeLayout turnNumberTime = ViewBindings.findChildViewById(rootView, id);
      if (turnNumberTime == null) {
        break missingId;
      }

      id = R.id.turn_room_list;
      Button turnRoomList = ViewBindings.findChildViewById(rootView, id);
      if (turnRoomList == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvearlytime;
      TextView tvearlytime = ViewBindings.findChildViewById(rootView, id);
      if (tvearlytime == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast assumes the root of
      // fragment_appointment is a LinearLayout.
      return new FragmentAppointmentBinding((LinearLayout) rootView, btnMeetingStatus,
          choiceCycleMeetingTime, choiceCycleMeetingTimeArrow, confName, confParties,
          cycleMeetingEndTimeShow, cycleMeetingShow, earlyStartmeeting, editTextDate,
          editTextDurationHour, editTextDurationMinutes, editTextTime, image, layoutAddRoom,
          layoutBottomShare, binding_publicSettingAppoint, binding_publicWeek, binding_publicZone, timeZoneName,
          timeZoneTimeResult, timeZoneTimeShow, titleAppointmentTime,
                                          turnAddRoom,
          turnChangeName, turnChangeNameArrow, turnChangeTimeZone, turnChangeTimeZoneArrow,
          turnCycleMeeting, turnCycleMeetingCarrow, turnNumberPeople, turnNumberPeopleArrow,
          turnNumberTime, turnRoomList, tvTheme, tvearlytime);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing tvTheme is
    // reported as "cn.priridex.bizconfvc:id/tvTheme".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps the @NonNull return contract of bind and
    // of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
