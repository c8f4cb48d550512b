/*
 * Gives typed, non-null references to the views of the activity_reserved layout so callers can use
 * them without their own id lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind, or a caller can pass an existing tree to bind directly. bind
 * looks up each required id in a fixed order and wraps the two included sections in their own
 * binding classes. Only after all of that does it call the private constructor, so an instance
 * exists only when every lookup succeeded. The first id that cannot be found ends binding with a
 * NullPointerException naming that resource.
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

/**
 * Implementing ViewBinding lets generic code reach the tree through getRoot. Every public field is
 * final and assigned once by the constructor, so the references never change after bind returns.
 */
public final class ActivityReservedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that bind received.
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

  /**
   * The four EditText fields are the only text-entry widgets here. This class never reads or
   * writes their contents; that is left to whoever holds the binding.
   */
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
   * Unlike the other fields this holds a binding, not a view. It is the result of
   * PublicAppointmentSettingBinding.bind applied to the view found under public_setting_appoint.
   */
  @NonNull
  public final PublicAppointmentSettingBinding publicSettingAppoint;

  /**
   * Also a nested binding, built by PublicTimezoneBinding.bind from the view found under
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

  @NonNull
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

  /**
   * Spelled to match the id turn_cycle_meeting_carrow that bind looks up. Field names follow their
   * ids, as btn_meeting_status becomes btnMeetingStatus. Renaming this field alone would not
   * change which view it holds.
   */
  @NonNull
  public final ImageView turnCycleMeetingCarrow;

  @NonNull
  public final RelativeLayout turnNumberPeople;

  @NonNull
  public final ImageView turnNumberPeopleArrow;

  @NonNull
  public final RelativeLayout turnNumberTime;

  @NonNull
  public final Button turnRoomList;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvearlytime;

  private ActivityReservedBinding(@NonNull LinearLayout rootView, @NonNull Button btnMeetingStatus,
      @NonNull RelativeLayout choiceCycleMeetingTime, @NonNull ImageView choiceCycleMeetingTimeArrow,
      @NonNull TextView confName, @NonNull TextView confParties,
      @NonNull TextView cycleMeetingEndTimeShow, @NonNull TextView cycleMeetingShow,
      @NonNull TextView earlyStartmeeting, @NonNull EditText editTextDate,
      @NonNull EditText editTextDurationHour, @NonNull EditText editTextDurationMinutes,
      @NonNull EditText editTextTime, @NonNull ImageView image,
      @NonNull LinearLayout layoutAddRoom, @NonNull LinearLayout layoutBottomShare,
      @NonNull PublicAppointmentSettingBinding publicSettingAppoint,
      @NonNull PublicTimezoneBinding publicZone, @NonNull TextView timeZoneName,
      @NonNull TextView timeZoneTimeResult, @NonNull RelativeLayout timeZoneTimeShow,
      @NonNull LinearLayout titleAppointmentTime, @NonNull Button turnAddRoom,
      @NonNull RelativeLayout turnChangeName, @NonNull ImageView turnChangeNameArrow,
      @NonNull RelativeLayout turnChangeTimeZone, @NonNull ImageView turnChangeTimeZoneArrow,
      @NonNull RelativeLayout turnCycleMeeting, @NonNull ImageView turnCycleMeetingCarrow,
      @NonNull RelativeLayout turnNumberPeople, @NonNull ImageView turnNumberPeopleArrow,
      @NonNull RelativeLayout turnNumberTime, @NonNull Button turnRoomList,
      @NonNull TextView tvTheme, @NonNull TextView tvearlytime) {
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

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With no container, the
   * inflater does not turn the root element's layout attributes into LayoutParams, and the caller
   * must add getRoot to a parent or window itself.
   */
  @NonNull
  public static ActivityReservedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from R.layout.activity_reserved and binds it. When attachToParent is true,
   * parent is dereferenced, so it must be non-null in that case; with false it may be null.
   */
  @NonNull
  public static ActivityReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. With true, the inflater would
    // return parent instead of the layout's root, and bind and getRoot would receive the
    // container. Passing parent still lets the inflater build LayoutParams suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_reserved, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing view, the root
    // remains inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required view under rootView in one pass and builds the binding only if all are
   * present. The order of the lookups below decides which id is reported when several are missing.
   * For example, with both conf_name and tvTheme absent, conf_name is checked first and is the one
   * named in the exception.
   */
  @NonNull
  public static ActivityReservedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is declared before the label because the code after the block reads it for the error
    // message. Each step assigns id before its lookup, so at any break it holds exactly the id
    // that failed. The block can only be left by a break or by the return at its end.
    missingId: {
      id = R.id.btn_meeting_status;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and yields null when no view has that id. That null is what each check tests for.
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
      // The included section is fetched as a plain View because only its presence is checked here.
      // Giving it a type is left to the nested binding built on the next step.
      View publicSettingAppoint = ViewBindings.findChildViewById(rootView, id);
      if (publicSettingAppoint == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws ends this
      // method before public_zone and the later ids are checked.
      PublicAppointmentSettingBinding binding_publicSettingAppoint = PublicAppointmentSettingBinding.bind(publicSettingAppoint);

      id = R.id.public_zone;
      View publicZone = ViewBindings.findChildViewById(rootView, id);
      if (publicZone == null) {
        break missingId;
      }
      // Same pattern as the section above, applied to the view found under public_zone.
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

      // Reached only when all 34 lookups succeeded. The cast assumes the layout's top element is a
      // LinearLayout; any other root type raises ClassCastException here, after every view was
      // found.
      return new ActivityReservedBinding((LinearLayout) rootView, btnMeetingStatus,
          choiceCycleMeetingTime, choiceCycleMeetingTimeArrow, confName, confParties,
          cycleMeetingEndTimeShow, cycleMeetingShow, earlyStartmeeting, editTextDate,
          editTextDurationHour, editTextDurationMinutes, editTextTime, image, layoutAddRoom,
          layoutBottomShare, binding_publicSettingAppoint, binding_publicZone, timeZoneName,
          timeZoneTimeResult, timeZoneTimeShow, titleAppointmentTime, turnAddRoom, turnChangeName,
          turnChangeNameArrow, turnChangeTimeZone, turnChangeTimeZoneArrow, turnCycleMeeting,
          turnCycleMeetingCarrow, turnNumberPeople, turnNumberPeopleArrow, turnNumberTime,
          turnRoomList, tvTheme, tvearlytime);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. If only
    // tvearlytime were absent, the message would end in id/tvearlytime.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers cannot receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
