/*
 * Binds the activity_appointment_success layout: a LinearLayout root, seven Buttons and four
 * TextViews, all required. inflate builds the tree and passes it to bind, which looks up the
 * eleven ids in a fixed order. bind stops at the first id not found and turns its resource name
 * into a NullPointerException message. Otherwise it constructs the binding with every field set.
 * The fields are final, so a binding always reflects the tree it was built from.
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

public final class ActivityAppointmentSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout activityAppointmentSuccess;

  @NonNull
  public final Button addEvent;

  @NonNull
  public final Button btnInviteBvrooms;

  @NonNull
  public final Button copyMsg;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final Button invitationByCompany;

  @NonNull
  public final Button invitationByEmail;

  @NonNull
  public final Button invitationByMessage;

  @NonNull
  public final Button invitationByWx;

  @NonNull
  public final TextView meetingId;

  @NonNull
  public final TextView meetingTheme;

  @NonNull
  public final TextView startTime;

  /**
   * Private: instances come only from bind, which passes non-null arguments only.
   */
  private ActivityAppointmentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppointmentSuccess, @NonNull Button addEvent,
      @NonNull Button btnInviteBvrooms, @NonNull Button copyMsg, @NonNull TextView durationTime,
      @NonNull Button invitationByCompany, @NonNull Button invitationByEmail,
      @NonNull Button invitationByMessage, @NonNull Button invitationByWx,
      @NonNull TextView meetingId, @NonNull TextView meetingTheme, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.activityAppointmentSuccess = activityAppointmentSuccess;
    this.addEvent = addEvent;
    this.btnInviteBvrooms = btnInviteBvrooms;
    this.copyMsg = copyMsg;
    this.durationTime = durationTime;
    this.invitationByCompany = invitationByCompany;
    this.invitationByEmail = invitationByEmail;
    this.invitationByMessage = invitationByMessage;
    this.invitationByWx = invitationByWx;
    this.meetingId = meetingId;
    this.meetingTheme = meetingTheme;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the addView below does it,
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_appointment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as the ids exist below it and the
   * root is a LinearLayout.
   */
  @NonNull
  public static ActivityAppointmentSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type throws ClassCastException instead of
      // reporting a missing id.
      LinearLayout activityAppointmentSuccess = (LinearLayout) rootView;

      // Ids are checked in this alphabetical order; with add_event and start_time both absent,
      // only add_event is reported.
      id = R.id.add_event;
      Button addEvent = ViewBindings.findChildViewById(rootView, id);
      if (addEvent == null) {
        break missingId;
      }

      id = R.id.btn_invite_bvrooms;
      Button btnInviteBvrooms = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteBvrooms == null) {
        break missingId;
      }

      id = R.id.copy_msg;
      Button copyMsg = ViewBindings.findChildViewById(rootView, id);
      if (copyMsg == null) {
        break missingId;
      }

      id = R.id.duration_time;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.invitation_by_company;
      Button invitationByCompany = ViewBindings.findChildViewById(rootView, id);
      if (invitationByCompany == null) {
        break missingId;
      }

      id = R.id.invitation_by_email;
      Button invitationByEmail = ViewBindings.findChildViewById(rootView, id);
      if (invitationByEmail == null) {
        break missingId;
      }

      id = R.id.invitation_by_message;
      Button invitationByMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitationByMessage == null) {
        break missingId;
      }

      id = R.id.invitation_by_wx;
      Button invitationByWx = ViewBindings.findChildViewById(rootView, id);
      if (invitationByWx == null) {
        break missingId;
      }

      id = R.id.meeting_id;
      TextView meetingId = ViewBindings.findChildViewById(rootView, id);
      if (meetingId == null) {
        break missingId;
      }

      // Uses the same R.id.meeting_theme constant as the add-to-calendar binding, but the lookup
      // is scoped to this rootView, so each binding finds its own view.
      id = R.id.meeting_theme;
      TextView meetingTheme = ViewBindings.findChildViewById(rootView, id);
      if (meetingTheme == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, so every @NonNull field is set.
      return new ActivityAppointmentSuccessBinding((LinearLayout) rootView,
          activityAppointmentSuccess, addEvent, btnInviteBvrooms, copyMsg, durationTime,
          invitationByCompany, invitationByEmail, invitationByMessage, invitationByWx, meetingId,
          meetingTheme, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException although no null was dereferenced; code catching bind failures
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
