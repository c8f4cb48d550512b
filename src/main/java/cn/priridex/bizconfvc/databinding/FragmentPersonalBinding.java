/*
 * Holds typed references to the views of the fragment_personal layout, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id in a fixed order and throws, naming the first id it cannot find.
 * Otherwise it hands every found view to the private constructor. The object keeps only final
 * references set at construction, and getRoot returns the same LinearLayout that bind received.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.expandlayout.ExpandableLayoutListView;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appointmentMeetingNumber;

  @NonNull
  public final TextView exclusiveConferenceId;

  @NonNull
  public final LinearLayout exclusiveLayout;

  @NonNull
  public final LinearLayout haveMeetings;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ExpandableLayoutListView listView;

  @NonNull
  public final LinearLayout noMeeting;

  @NonNull
  public final Button startMeeting;

  @NonNull
  public final Button turnPersonalRoomSetting;

  /**
   * Stores a nested binding built from the week_calendar view rather than the view itself, so the
   * calendar's own children are reached through this object.
   */
  @NonNull
  public final PublicWeekcalendarBinding weekCalendar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appointmentMeetingNumber, @NonNull TextView exclusiveConferenceId,
      @NonNull LinearLayout exclusiveLayout, @NonNull LinearLayout haveMeetings,
      @NonNull LinearLayout linearLayout, @NonNull ExpandableLayoutListView listView,
      @NonNull LinearLayout noMeeting, @NonNull Button startMeeting,
      @NonNull Button turnPersonalRoomSetting, @NonNull PublicWeekcalendarBinding weekCalendar) {
    this.rootView = rootView;
    this.appointmentMeetingNumber = appointmentMeetingNumber;
    this.exclusiveConferenceId = exclusiveConferenceId;
    this.exclusiveLayout = exclusiveLayout;
    this.haveMeetings = haveMeetings;
    this.linearLayout = linearLayout;
    this.listView = listView;
    this.noMeeting = noMeeting;
    this.startMeeting = startMeeting;
    this.turnPersonalRoomSetting = turnPersonalRoomSetting;
    this.weekCalendar = weekCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout parameters for the root.
    // Attaching is always false here and is done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the id that
    // failed, which skips the constructor and reaches the throw below. Lookups run in the listed
    // order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.appointment_meeting_number;
      // findChildViewById searches below rootView but not rootView itself, and returns null when
      // no such view exists.
      TextView appointmentMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (appointmentMeetingNumber == null) {
        break missingId;
      }

      id = R.id.exclusive_conference_id;
      TextView exclusiveConferenceId = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveConferenceId == null) {
        break missingId;
      }

      id = R.id.exclusive_layout;
      LinearLayout exclusiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLayout == null) {
        break missingId;
      }

      id = R.id.have_meetings;
      LinearLayout haveMeetings = ViewBindings.findChildViewById(rootView, id);
      if (haveMeetings == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ExpandableLayoutListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_meeting;
      LinearLayout noMeeting = ViewBindings.findChildViewById(rootView, id);
      if (noMeeting == null) {
        break missingId;
      }

      id = R.id.start_meeting;
      Button startMeeting = ViewBindings.findChildViewById(rootView, id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.turn_personal_room_setting;
      Button turnPersonalRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (turnPersonalRoomSetting == null) {
        break missingId;
      }

      id = R.id.week_calendar;
      View weekCalendar = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendar == null) {
        break missingId;
      }
      // Reached only after the calendar view was found, so the nested bind is never given null.
      PublicWeekcalendarBinding binding_weekCalendar = PublicWeekcalendarBinding.bind(weekCalendar);

      return new FragmentPersonalBinding((LinearLayout) rootView, appointmentMeetingNumber,
          exclusiveConferenceId, exclusiveLayout, haveMeetings, linearLayout, listView, noMeeting,
          startMeeting, turnPersonalRoomSetting, binding_weekCalendar);
    }
    // Reached only through a break. For example, if the first six lookups succeed and no_meeting
    // is absent, id is R.id.no_meeting and getResourceName gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
