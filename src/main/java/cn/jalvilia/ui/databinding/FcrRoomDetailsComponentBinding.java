/*
 * Binds the fcr_room_details_component layout to a holder with its ConstraintLayout root and
 * thirty-three required descendants: bars, dividers, lock frames, copy icons, row containers, a
 * scroll view and text fields. Both inflate overloads inflate the layout and pass the tree to
 * bind. bind looks up every descendant by ID in a fixed order and stops at the first absent one
 * with a NullPointerException naming it; only when all are found does it call the private
 * constructor. The public fields are final and set once there, so a caller reads the views
 * straight from the instance after bind returns.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrRoomDetailsComponentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as plain View because the binding needs only visibility and layout access; bind finds it
   * under divider_line3.
   */
  @NonNull
  public final View dividerLine3;

  /**
   * flLiveLock and flRoomLock are FrameLayouts found under fl_live_lock and fl_room_lock; bind
   * checks them in that order.
   */
  @NonNull
  public final FrameLayout flLiveLock;

  @NonNull
  public final FrameLayout flRoomLock;

  /**
   * The four copy icons are looked up in the order iv_copy_invited_link, iv_copy_room_id,
   * iv_copy_room_password, iv_live_copy_id, which sets which one a missing-view error names first.
   */
  @NonNull
  public final ImageView ivCopyInvitedLink;

  @NonNull
  public final ImageView ivCopyRoomId;

  @NonNull
  public final ImageView ivCopyRoomPassword;

  @NonNull
  public final ImageView ivFcrLive;

  @NonNull
  public final ImageView ivLiveCopyId;

  @NonNull
  public final ImageView ivLocked;

  /**
   * The six LinearLayout rows, from llAttendMeetingDuration to llTopic, are found by their
   * matching ll_ IDs and are as required as every other field.
   */
  @NonNull
  public final LinearLayout llAttendMeetingDuration;

  @NonNull
  public final LinearLayout llInvitedLink;

  @NonNull
  public final LinearLayout llMeetingPassword;

  @NonNull
  public final LinearLayout llMeetingTime;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llTopic;

  /**
   * Found under scroll_view; bind fails if the layout holds no ScrollView with that ID.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The text fields are checked one after another from tv_attend_meeting_duration to tv_unlock, so
   * one missing field hides any later missing ones from the error message.
   */
  @NonNull
  public final TextView tvAttendMeetingDuration;

  @NonNull
  public final TextView tvCopyDetails;

  @NonNull
  public final TextView tvInvitedLink;

  @NonNull
  public final TextView tvInvitedLinkHint;

  @NonNull
  public final TextView tvLiveValue;

  @NonNull
  public final TextView tvMeetingTimeTitle;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomIdHit;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomPassword;

  @NonNull
  public final TextView tvRoomPasswordHit;

  @NonNull
  public final TextView tvRoomTitleTip;

  @NonNull
  public final TextView tvScheduleDuration;

  @NonNull
  public final TextView tvShareToOthers;

  @NonNull
  public final TextView tvUnlock;

  /**
   * The last view bind checks; typed as plain View, as dividerLine3 is, and found under
   * view_password_line.
   */
  @NonNull
  public final View viewPasswordLine;

  /**
   * Private so an instance exists only once bind has found every view; the parameter order matches
   * the field order and the argument list at the end of bind.
   */
  private FcrRoomDetailsComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull View dividerLine3,
      @NonNull FrameLayout flLiveLock, @NonNull FrameLayout flRoomLock,
      @NonNull ImageView ivCopyInvitedLink, @NonNull ImageView ivCopyRoomId,
      @NonNull ImageView ivCopyRoomPassword, @NonNull ImageView ivFcrLive,
      @NonNull ImageView ivLiveCopyId, @NonNull ImageView ivLocked,
      @NonNull LinearLayout llAttendMeetingDuration, @NonNull LinearLayout llInvitedLink,
      @NonNull LinearLayout llMeetingPassword, @NonNull LinearLayout llMeetingTime,
      @NonNull LinearLayout llRoom, @NonNull LinearLayout llTopic, @NonNull ScrollView scrollView,
      @NonNull TextView tvAttendMeetingDuration, @NonNull TextView tvCopyDetails,
      @NonNull TextView tvInvitedLink, @NonNull TextView tvInvitedLinkHint,
      @NonNull TextView tvLiveValue, @NonNull TextView tvMeetingTimeTitle,
      @NonNull TextView tvRoomId, @NonNull TextView tvRoomIdHit, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomPassword, @NonNull TextView tvRoomPasswordHit,
      @NonNull TextView tvRoomTitleTip, @NonNull TextView tvScheduleDuration,
      @NonNull TextView tvShareToOthers, @NonNull TextView tvUnlock,
      @NonNull View viewPasswordLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.dividerLine3 = dividerLine3;
    this.flLiveLock = flLiveLock;
    this.flRoomLock = flRoomLock;
    this.ivCopyInvitedLink = ivCopyInvitedLink;
    this.ivCopyRoomId = ivCopyRoomId;
    this.ivCopyRoomPassword = ivCopyRoomPassword;
    this.ivFcrLive = ivFcrLive;
    this.ivLiveCopyId = ivLiveCopyId;
    this.ivLocked = ivLocked;
    this.llAttendMeetingDuration = llAttendMeetingDuration;
    this.llInvitedLink = llInvitedLink;
    this.llMeetingPassword = llMeetingPassword;
    this.llMeetingTime = llMeetingTime;
    this.llRoom = llRoom;
    this.llTopic = llTopic;
    this.scrollView = scrollView;
    this.tvAttendMeetingDuration = tvAttendMeetingDuration;
    this.tvCopyDetails = tvCopyDetails;
    this.tvInvitedLink = tvInvitedLink;
    this.tvInvitedLinkHint = tvInvitedLinkHint;
    this.tvLiveValue = tvLiveValue;
    this.tvMeetingTimeTitle = tvMeetingTimeTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomIdHit = tvRoomIdHit;
    this.tvRoomName = tvRoomName;
    this.tvRoomPassword = tvRoomPassword;
    this.tvRoomPasswordHit = tvRoomPasswordHit;
    this.tvRoomTitleTip = tvRoomTitleTip;
    this.tvScheduleDuration = tvScheduleDuration;
    this.tvShareToOthers = tvShareToOthers;
    this.tvUnlock = tvUnlock;
    this.viewPasswordLine = viewPasswordLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, for the caller to attach or display.
    return rootView;
  }

  @NonNull
  public static FcrRoomDetailsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to turn the root's layout attributes into
    // layout parameters; use the three-argument overload when the root should be sized by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomDetailsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout parameters; adding to the parent is done below so the method can still return the
    // binding.
    View root = inflater.inflate(R.layout.fcr_room_details_component, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws a
      // NullPointerException; with false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomDetailsComponentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value is still readable after a break.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables apart, so both are legal.
    missingId: {
      // Each step writes id before the lookup, so when a lookup returns null, id holds that view's
      // ID. If bottom_bar is found but divider_line3 is not, the break leaves id at divider_line3
      // and the error names it.
      id = R.id.bottom_bar;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.fl_live_lock;
      FrameLayout flLiveLock = ViewBindings.findChildViewById(rootView, id);
      if (flLiveLock == null) {
        break missingId;
      }

      id = R.id.fl_room_lock;
      FrameLayout flRoomLock = ViewBindings.findChildViewById(rootView, id);
      if (flRoomLock == null) {
        break missingId;
      }

      id = R.id.iv_copy_invited_link;
      ImageView ivCopyInvitedLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyInvitedLink == null) {
        break missingId;
      }

      id = R.id.iv_copy_room_id;
      ImageView ivCopyRoomId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRoomId == null) {
        break missingId;
      }

      id = R.id.iv_copy_room_password;
      ImageView ivCopyRoomPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRoomPassword == null) {
        break missingId;
      }

      id = R.id.iv_fcr_live;
      ImageView ivFcrLive = ViewBindings.findChildViewById(rootView, id);
      if (ivFcrLive == null) {
        break missingId;
      }

      id = R.id.iv_live_copy_id;
      ImageView ivLiveCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCopyId == null) {
        break missingId;
      }

      id = R.id.iv_locked;
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.ll_attend_meeting_duration;
      LinearLayout llAttendMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llAttendMeetingDuration == null) {
        break missingId;
      }

      id = R.id.ll_invited_link;
      LinearLayout llInvitedLink = ViewBindings.findChildViewById(rootView, id);
      if (llInvitedLink == null) {
        break missingId;
      }

      id = R.id.ll_meeting_password;
      LinearLayout llMeetingPassword = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingPassword == null) {
        break missingId;
      }

      id = R.id.ll_meeting_time;
      LinearLayout llMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingTime == null) {
        break missingId;
      }

      id = R.id.ll_room;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_attend_meeting_duration;
      TextView tvAttendMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendMeetingDuration == null) {
        break missingId;
      }

      id = R.id.tv_copy_details;
      TextView tvCopyDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDetails == null) {
        break missingId;
      }

      id = R.id.tv_invited_link;
      TextView tvInvitedLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedLink == null) {
        break missingId;
      }

      id = R.id.tv_invited_link_hint;
      TextView tvInvitedLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedLinkHint == null) {
        break missingId;
      }

      id = R.id.tv_live_value;
      TextView tvLiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveValue == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_title;
      TextView tvMeetingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_id_hit;
      TextView tvRoomIdHit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIdHit == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_password;
      TextView tvRoomPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPassword == null) {
        break missingId;
      }

      id = R.id.tv_room_password_hit;
      TextView tvRoomPasswordHit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPasswordHit == null) {
        break missingId;
      }

      id = R.id.tv_room_title_tip;
      TextView tvRoomTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_schedule_duration;
      TextView tvScheduleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDuration == null) {
        break missingId;
      }

      id = R.id.tv_share_to_others;
      TextView tvShareToOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToOthers == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.view_password_line;
      View viewPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordLine == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed. The cast requires the inflated root to
      // be a ConstraintLayout; another root type throws ClassCastException here.
      return new FcrRoomDetailsComponentBinding((ConstraintLayout) rootView, bottomBar,
          dividerLine3, flLiveLock, flRoomLock, ivCopyInvitedLink, ivCopyRoomId, ivCopyRoomPassword,
          ivFcrLive, ivLiveCopyId, ivLocked, llAttendMeetingDuration, llInvitedLink,
          llMeetingPassword, llMeetingTime, llRoom, llTopic, scrollView, tvAttendMeetingDuration,
          tvCopyDetails, tvInvitedLink, tvInvitedLinkHint, tvLiveValue, tvMeetingTimeTitle,
          tvRoomId, tvRoomIdHit, tvRoomName, tvRoomPassword, tvRoomPasswordHit, tvRoomTitleTip,
          tvScheduleDuration, tvShareToOthers, tvUnlock, viewPasswordLine);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view with that ID, not that a
    // caller passed null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
