/*
 * Holds typed references to the home_meeting_item layout, whose root is a SwipeMenuLayout rather
 * than a plain layout. The inflate overloads build the tree and finish in bind. bind looks up nine
 * children by id, takes the swipe layout from the root itself, then looks up tv_delete, and throws
 * with the first id that is not found. The swipeMenuLayout field and getRoot return the same
 * object, and all references are final once the private constructor runs.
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
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class HomeMeetingItemBinding implements ViewBinding {
  /**
   * bind casts the received view to SwipeMenuLayout twice, so a root of any other type fails with
   * ClassCastException. That happens only after the first nine lookups have succeeded.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView idMeetingStatus;

  @NonNull
  public final ImageView idMeetingType;

  @NonNull
  public final ImageView idMeetingVideo;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView meetingTopic;

  @NonNull
  public final RelativeLayout myMeeting;

  @NonNull
  public final TextView myMeetingJoin;

  @NonNull
  public final TextView myMeetingNum;

  @NonNull
  public final TextView myMeetingTime;

  /**
   * Refers to the same object as the root. bind assigns it by casting rootView instead of
   * searching, because the child search never returns the root itself.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private HomeMeetingItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView idMeetingStatus, @NonNull ImageView idMeetingType,
      @NonNull ImageView idMeetingVideo, @NonNull LinearLayout linearlayout,
      @NonNull TextView meetingTopic, @NonNull RelativeLayout myMeeting,
      @NonNull TextView myMeetingJoin, @NonNull TextView myMeetingNum,
      @NonNull TextView myMeetingTime, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.idMeetingStatus = idMeetingStatus;
    this.idMeetingType = idMeetingType;
    this.idMeetingVideo = idMeetingVideo;
    this.linearlayout = linearlayout;
    this.meetingTopic = meetingTopic;
    this.myMeeting = myMeeting;
    this.myMeetingJoin = myMeetingJoin;
    this.myMeetingNum = myMeetingNum;
    this.myMeetingTime = myMeetingTime;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. If attachToParent is true, the
    // root is added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.home_meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMeetingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Any failed lookup breaks out with id still holding that lookup's id. For example, if all
    // nine earlier views exist but tv_delete is missing, id stays R.id.tv_delete and the message
    // names it.
    missingId: {
      id = R.id.id_meeting_status;
      // findChildViewById checks only descendants of rootView, never rootView, and returns null
      // when the id is absent.
      TextView idMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (idMeetingStatus == null) {
        break missingId;
      }

      id = R.id.id_meeting_type;
      ImageView idMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (idMeetingType == null) {
        break missingId;
      }

      id = R.id.id_meeting_video;
      ImageView idMeetingVideo = ViewBindings.findChildViewById(rootView, id);
      if (idMeetingVideo == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.meeting_topic;
      TextView meetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (meetingTopic == null) {
        break missingId;
      }

      id = R.id.my_meeting;
      RelativeLayout myMeeting = ViewBindings.findChildViewById(rootView, id);
      if (myMeeting == null) {
        break missingId;
      }

      id = R.id.my_meeting_join;
      TextView myMeetingJoin = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingJoin == null) {
        break missingId;
      }

      id = R.id.my_meeting_num;
      TextView myMeetingNum = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingNum == null) {
        break missingId;
      }

      id = R.id.my_meeting_time;
      TextView myMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingTime == null) {
        break missingId;
      }

      // The root view itself is the swipe menu layout.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      // This lookup comes after the root cast, so a missing tv_delete is reported only when the
      // root really is a SwipeMenuLayout.
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Passes the same SwipeMenuLayout twice: once as the root and once as the swipeMenuLayout
      // field.
      return new HomeMeetingItemBinding((SwipeMenuLayout) rootView, idMeetingStatus, idMeetingType,
          idMeetingVideo, linearlayout, meetingTopic, myMeeting, myMeetingJoin, myMeetingNum,
          myMeetingTime, swipeMenuLayout, tvDelete);
    }
    // Only a break reaches here. getResourceName expands id into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
