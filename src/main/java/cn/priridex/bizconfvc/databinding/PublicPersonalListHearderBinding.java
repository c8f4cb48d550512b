/*
 * Binds the public_personal_list_hearder layout, whose LinearLayout root holds two ImageViews, a
 * nested LinearLayout and seven TextViews, all required and found by id. inflate creates the tree,
 * optionally adds it to the parent, and defers to bind. bind searches for the ten children one
 * after another and builds the instance only when all ten are present. Otherwise it throws, naming
 * the first id it could not find. The class holds nothing beyond these view references, so one
 * instance mirrors one inflated header.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicPersonalListHearderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cycleMeetingIcon;

  @NonNull
  public final ImageView liveMeetingIcon;

  /**
   * A LinearLayout inside the root and distinct from rootView, so unlike publicToolBar in the
   * toolbar binding it is looked up by id.
   */
  @NonNull
  public final LinearLayout myMeeting;

  @NonNull
  public final TextView myMeetingId;

  @NonNull
  public final TextView myMeetingMeetingidorhost;

  @NonNull
  public final TextView myMeetingMouthandday;

  @NonNull
  public final TextView myMeetingName;

  @NonNull
  public final TextView myMeetingTime;

  @NonNull
  public final TextView myMeetingTimeAll;

  @NonNull
  public final TextView myMeetingTimeZone;

  /**
   * Parameter order matches the lookup order in bind, which runs in alphabetical id order. Seven
   * parameters share the TextView type, so swapping two of them would still compile but bind the
   * wrong views.
   */
  private PublicPersonalListHearderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cycleMeetingIcon, @NonNull ImageView liveMeetingIcon,
      @NonNull LinearLayout myMeeting, @NonNull TextView myMeetingId,
      @NonNull TextView myMeetingMeetingidorhost, @NonNull TextView myMeetingMouthandday,
      @NonNull TextView myMeetingName, @NonNull TextView myMeetingTime,
      @NonNull TextView myMeetingTimeAll, @NonNull TextView myMeetingTimeZone) {
    this.rootView = rootView;
    this.cycleMeetingIcon = cycleMeetingIcon;
    this.liveMeetingIcon = liveMeetingIcon;
    this.myMeeting = myMeeting;
    this.myMeetingId = myMeetingId;
    this.myMeetingMeetingidorhost = myMeetingMeetingidorhost;
    this.myMeetingMouthandday = myMeetingMouthandday;
    this.myMeetingName = myMeetingName;
    this.myMeetingTime = myMeetingTime;
    this.myMeetingTimeAll = myMeetingTimeAll;
    this.myMeetingTimeZone = myMeetingTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPersonalListHearderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicPersonalListHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.public_personal_list_hearder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicPersonalListHearderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so on failure id is exactly the lookup that returned
    // null.
    missingId: {
      id = R.id.cycle_meeting_icon;
      ImageView cycleMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingIcon == null) {
        break missingId;
      }

      id = R.id.live_meeting_icon;
      ImageView liveMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveMeetingIcon == null) {
        break missingId;
      }

      id = R.id.my_meeting;
      // findChildViewById is generic, so the LinearLayout type comes from this assignment; a view
      // with id my_meeting of another class would throw ClassCastException instead of breaking
      // out.
      LinearLayout myMeeting = ViewBindings.findChildViewById(rootView, id);
      if (myMeeting == null) {
        break missingId;
      }

      id = R.id.my_meeting_id;
      TextView myMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingId == null) {
        break missingId;
      }

      id = R.id.my_meeting_meetingidorhost;
      TextView myMeetingMeetingidorhost = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingMeetingidorhost == null) {
        break missingId;
      }

      id = R.id.my_meeting_mouthandday;
      TextView myMeetingMouthandday = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingMouthandday == null) {
        break missingId;
      }

      id = R.id.my_meeting_name;
      TextView myMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingName == null) {
        break missingId;
      }

      id = R.id.my_meeting_time;
      TextView myMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingTime == null) {
        break missingId;
      }

      id = R.id.my_meeting_time_all;
      TextView myMeetingTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingTimeAll == null) {
        break missingId;
      }

      id = R.id.my_meeting_time_zone;
      TextView myMeetingTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingTimeZone == null) {
        break missingId;
      }

      return new PublicPersonalListHearderBinding((LinearLayout) rootView, cycleMeetingIcon,
          liveMeetingIcon, myMeeting, myMeetingId, myMeetingMeetingidorhost, myMeetingMouthandday,
          myMeetingName, myMeetingTime, myMeetingTimeAll, myMeetingTimeZone);
    }
    // Example: if my_meeting_time is absent, the seven lookups before it succeed and the break
    // leaves the block with id set to R.id.my_meeting_time. The message then ends in
    // id/my_meeting_time, and the time_all and time_zone lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
