/*
 * Binds the meeting detail layout to typed references for its text fields, images and containers,
 * plus a nested binding for an included bottom section. Either inflate method builds the tree from
 * R.layout.activity_meeting_detail and hands it to bind. bind finds each child by id, wraps the
 * button_layout_enter view with LayoutBottomEnterBinding.bind, and passes everything to the
 * private constructor. A missing required view makes bind throw, so each field is non-null in any
 * binding that exists, and no field is reassigned after construction.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityMeetingDetailBinding implements ViewBinding {
  /**
   * Holds the same object as activityMeetingEdit and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMeetingEdit;

  /**
   * This field holds a binding object rather than a view: it is built from the view with id
   * button_layout_enter, and its own fields reach into that section.
   */
  @NonNull
  public final LayoutBottomEnterBinding buttonLayoutEnter;

  @NonNull
  public final ImageView choseUserPic;

  @NonNull
  public final TextView confBeforeTime;

  @NonNull
  public final TextView confName;

  @NonNull
  public final TextView cycleType;

  @NonNull
  public final TextView dateArea;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final RelativeLayout defaultUserPic;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final LinearLayout linearCyle;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView loginNameShow;

  @NonNull
  public final TextView meetingTimeLong;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final LinearLayout titleAppointmentTime;

  @NonNull
  public final RelativeLayout turnChangeName;

  @NonNull
  public final LinearLayout turnUserMessage;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvMeetingNumber;

  @NonNull
  public final TextView tvMeetingStatus;

  @NonNull
  public final TextView userNickNameFrist;

  /**
   * Only bind calls this. The parameter order must match that call exactly, because most arguments
   * are TextViews, and a swap would still compile while silently mixing up fields.
   */
  private ActivityMeetingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMeetingEdit,
      @NonNull LayoutBottomEnterBinding buttonLayoutEnter, @NonNull ImageView choseUserPic,
      @NonNull TextView confBeforeTime, @NonNull TextView confName, @NonNull TextView cycleType,
      @NonNull TextView dateArea, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull RelativeLayout defaultUserPic, @NonNull ImageView imageCopy,
      @NonNull LinearLayout linearCyle, @NonNull LinearLayout llTime,
      @NonNull TextView loginNameShow, @NonNull TextView meetingTimeLong,
      @NonNull TextView timeEnd, @NonNull TextView timeStart,
      @NonNull LinearLayout titleAppointmentTime, @NonNull RelativeLayout turnChangeName,
      @NonNull LinearLayout turnUserMessage, @NonNull TextView tvIdTitle,
      @NonNull TextView tvMeetingNumber, @NonNull TextView tvMeetingStatus,
      @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.activityMeetingEdit = activityMeetingEdit;
    this.buttonLayoutEnter = buttonLayoutEnter;
    this.choseUserPic = choseUserPic;
    this.confBeforeTime = confBeforeTime;
    this.confName = confName;
    this.cycleType = cycleType;
    this.dateArea = dateArea;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.defaultUserPic = defaultUserPic;
    this.imageCopy = imageCopy;
    this.linearCyle = linearCyle;
    this.llTime = llTime;
    this.loginNameShow = loginNameShow;
    this.meetingTimeLong = meetingTimeLong;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.titleAppointmentTime = titleAppointmentTime;
    this.turnChangeName = turnChangeName;
    this.turnUserMessage = turnUserMessage;
    this.tvIdTitle = tvIdTitle;
    this.tvMeetingNumber = tvMeetingNumber;
    this.tvMeetingStatus = tvMeetingStatus;
    this.userNickNameFrist = userNickNameFrist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the tree is left unattached and its root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here; attaching happens through addView below, so bind receives the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout up front, so a root of another type throws
   * ClassCastException; the child lookups then search its descendants.
   */
  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      RelativeLayout activityMeetingEdit = (RelativeLayout) rootView;

      // The included section is looked up as a plain View because only its presence is checked
      // here. Its typed children are resolved by LayoutBottomEnterBinding.bind on the next step.
      id = R.id.button_layout_enter;
      View buttonLayoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutEnter == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. Anything it
      // throws leaves this method unchanged, bypassing the missing-id message below.
      LayoutBottomEnterBinding binding_buttonLayoutEnter = LayoutBottomEnterBinding.bind(buttonLayoutEnter);

      // From here on, each lookup follows the same pattern: set id, find the view, and break on
      // null, so the failing id survives the break.
      id = R.id.chose_user_pic;
      ImageView choseUserPic = ViewBindings.findChildViewById(rootView, id);
      if (choseUserPic == null) {
        break missingId;
      }

      id = R.id.conf_before_time;
      TextView confBeforeTime = ViewBindings.findChildViewById(rootView, id);
      if (confBeforeTime == null) {
        break missingId;
      }

      id = R.id.conf_name;
      TextView confName = ViewBindings.findChildViewById(rootView, id);
      if (confName == null) {
        break missingId;
      }

      id = R.id.cycle_type;
      TextView cycleType = ViewBindings.findChildViewById(rootView, id);
      if (cycleType == null) {
        break missingId;
      }

      id = R.id.date_area;
      TextView dateArea = ViewBindings.findChildViewById(rootView, id);
      if (dateArea == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.default_user_pic;
      RelativeLayout defaultUserPic = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserPic == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.linear_cyle;
      LinearLayout linearCyle = ViewBindings.findChildViewById(rootView, id);
      if (linearCyle == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.login_name_show;
      TextView loginNameShow = ViewBindings.findChildViewById(rootView, id);
      if (loginNameShow == null) {
        break missingId;
      }

      id = R.id.meeting_time_long;
      TextView meetingTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeLong == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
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

      id = R.id.turn_user_message;
      LinearLayout turnUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (turnUserMessage == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_number;
      TextView tvMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNumber == null) {
        break missingId;
      }

      id = R.id.tv_meeting_status;
      TextView tvMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStatus == null) {
        break missingId;
      }

      id = R.id.user_nick_name_frist;
      TextView userNickNameFrist = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameFrist == null) {
        break missingId;
      }

      // This line is reached only when all twenty-three lookups, including the included section,
      // found a view. The constructor stores the nested binding, not the raw included view.
      return new ActivityMeetingDetailBinding((RelativeLayout) rootView, activityMeetingEdit,
          binding_buttonLayoutEnter, choseUserPic, confBeforeTime, confName, cycleType, dateArea,
          dateEnd, dateStart, defaultUserPic, imageCopy, linearCyle, llTime, loginNameShow,
          meetingTimeLong, timeEnd, timeStart, titleAppointmentTime, turnChangeName,
          turnUserMessage, tvIdTitle, tvMeetingNumber, tvMeetingStatus, userNickNameFrist);
    }
    // For example, if user_nick_name_frist is the only missing view, all twenty-two earlier checks
    // pass and id ends as R.id.user_nick_name_frist. getResourceName then gives
    // package:id/user_nick_name_frist for the message. An id these resources do not know makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that no caller ever receives a binding with a null field; only
    // the first missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
