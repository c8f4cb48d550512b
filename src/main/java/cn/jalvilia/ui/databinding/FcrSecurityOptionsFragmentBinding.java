/*
 * Binds the fcr_security_options_fragment layout, the largest tree in this set. It exposes 27
 * descendant views: toggles, RelativeLayout rows, watermark containers and labels, a close image
 * and two plain Views. Callers obtain an instance through inflate or bind and then read the public
 * fields to wire listeners and state. bind searches for every child in a fixed, alphabetical-by-id
 * order and constructs the binding only after all 27 are found. Otherwise it throws
 * NullPointerException naming the first id that is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUISwitch;

/**
 * Binding for fcr_security_options_fragment.
 */
public final class FcrSecurityOptionsFragmentBinding implements ViewBinding {
  /**
   * The outer FrameLayout. It is distinct from rootLayout, which is a LinearLayout found among the
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is an FcrUISwitch like the swi-prefixed fields, but it is bound under its own
   * fus-prefixed id.
   */
  @NonNull
  public final FcrUISwitch fusSecurityWatermarkSwitch;

  @NonNull
  public final ImageView ivSecurityClose;

  /**
   * Both watermark containers are LinearLayoutCompat, so the layout must use that class, or a
   * subclass, for these ids.
   */
  @NonNull
  public final LinearLayoutCompat llcWatermarkRoot;

  @NonNull
  public final LinearLayoutCompat llcWatermarkStyle;

  /**
   * Nine RelativeLayout fields and eight swi-prefixed switches are bound separately. Nothing in
   * this code pairs a row with a switch beyond their names.
   */
  @NonNull
  public final RelativeLayout rlEditBoard;

  @NonNull
  public final RelativeLayout rlLockMeet;

  @NonNull
  public final RelativeLayout rlSecurityChatWith;

  @NonNull
  public final RelativeLayout rlSecurityJoinMute;

  @NonNull
  public final RelativeLayout rlSecurityRename;

  @NonNull
  public final RelativeLayout rlSecurityStartVideo;

  @NonNull
  public final RelativeLayout rlSecurityUnmute;

  @NonNull
  public final RelativeLayout rlShareScreen;

  @NonNull
  public final RelativeLayout rlWaitingRoom;

  /**
   * Found by id among the root's descendants, so it is never the FrameLayout root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FcrUISwitch swiEditableBoard;

  @NonNull
  public final FcrUISwitch swiSecurityJoinMute;

  @NonNull
  public final FcrUISwitch swiSecurityLockMeeting;

  @NonNull
  public final FcrUISwitch swiSecurityRename;

  @NonNull
  public final FcrUISwitch swiSecurityShareScreen;

  @NonNull
  public final FcrUISwitch swiSecurityStartVideo;

  @NonNull
  public final FcrUISwitch swiSecurityUnmute;

  @NonNull
  public final FcrUISwitch swiSecurityWaitingRoom;

  /**
   * Declared as plain View despite its swi prefix. Only View methods are available without a cast,
   * and bind applies no switch type check to it.
   */
  @NonNull
  public final View swiSecurityWaitingRoomFloat;

  @NonNull
  public final TextView tvSecurityChatWith;

  /**
   * The multi-line and single-line watermark labels are both plain TextView references.
   */
  @NonNull
  public final TextView tvWatermarkMultiLine;

  @NonNull
  public final TextView tvWatermarkSingleLine;

  /**
   * A plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View vActionBg;

  /**
   * The 28 arguments are positional, with nine RelativeLayouts and eight switches sharing types. A
   * misordered call compiles yet assigns views to the wrong fields, so the order here must match
   * the order of the call in bind.
   */
  private FcrSecurityOptionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull FcrUISwitch fusSecurityWatermarkSwitch, @NonNull ImageView ivSecurityClose, @NonNull LinearLayoutCompat llcWatermarkRoot, @NonNull LinearLayoutCompat llcWatermarkStyle, @NonNull RelativeLayout rlEditBoard, @NonNull RelativeLayout rlLockMeet, @NonNull RelativeLayout rlSecurityChatWith, @NonNull RelativeLayout rlSecurityJoinMute, @NonNull RelativeLayout rlSecurityRename, @NonNull RelativeLayout rlSecurityStartVideo, @NonNull RelativeLayout rlSecurityUnmute, @NonNull RelativeLayout rlShareScreen, @NonNull RelativeLayout rlWaitingRoom, @NonNull LinearLayout rootLayout, @NonNull FcrUISwitch swiEditableBoard, @NonNull FcrUISwitch swiSecurityJoinMute, @NonNull FcrUISwitch swiSecurityLockMeeting, @NonNull FcrUISwitch swiSecurityRename, @NonNull FcrUISwitch swiSecurityShareScreen, @NonNull FcrUISwitch swiSecurityStartVideo, @NonNull FcrUISwitch swiSecurityUnmute, @NonNull FcrUISwitch swiSecurityWaitingRoom, @NonNull View swiSecurityWaitingRoomFloat, @NonNull TextView tvSecurityChatWith, @NonNull TextView tvWatermarkMultiLine, @NonNull TextView tvWatermarkSingleLine, @NonNull View vActionBg) {
    this.rootView = rootView;
    this.fusSecurityWatermarkSwitch = fusSecurityWatermarkSwitch;
    this.ivSecurityClose = ivSecurityClose;
    this.llcWatermarkRoot = llcWatermarkRoot;
    this.llcWatermarkStyle = llcWatermarkStyle;
    this.rlEditBoard = rlEditBoard;
    this.rlLockMeet = rlLockMeet;
    this.rlSecurityChatWith = rlSecurityChatWith;
    this.rlSecurityJoinMute = rlSecurityJoinMute;
    this.rlSecurityRename = rlSecurityRename;
    this.rlSecurityStartVideo = rlSecurityStartVideo;
    this.rlSecurityUnmute = rlSecurityUnmute;
    this.rlShareScreen = rlShareScreen;
    this.rlWaitingRoom = rlWaitingRoom;
    this.rootLayout = rootLayout;
    this.swiEditableBoard = swiEditableBoard;
    this.swiSecurityJoinMute = swiSecurityJoinMute;
    this.swiSecurityLockMeeting = swiSecurityLockMeeting;
    this.swiSecurityRename = swiSecurityRename;
    this.swiSecurityShareScreen = swiSecurityShareScreen;
    this.swiSecurityStartVideo = swiSecurityStartVideo;
    this.swiSecurityUnmute = swiSecurityUnmute;
    this.swiSecurityWaitingRoom = swiSecurityWaitingRoom;
    this.swiSecurityWaitingRoomFloat = swiSecurityWaitingRoomFloat;
    this.tvSecurityChatWith = tvSecurityChatWith;
    this.tvWatermarkMultiLine = tvWatermarkMultiLine;
    this.tvWatermarkSingleLine = tvWatermarkSingleLine;
    this.vActionBg = vActionBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSecurityOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the detached root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSecurityOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the fragment root, which bind
    // requires. Manual attaching then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_security_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrSecurityOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow id name order: fus, iv, llc, rl, root, swi, tv, v. When several views are
    // missing, the one reported is the earliest in that order. For example, if rl_share_screen and
    // tv_security_chat_with are both absent, only rl_share_screen is named.
    missingId: {
      id = R.id.fus_security_watermark_switch;
      // Assigning the generic result to FcrUISwitch inserts a cast. A view with this id but
      // another class throws ClassCastException rather than taking the missing-id path.
      FcrUISwitch fusSecurityWatermarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fusSecurityWatermarkSwitch == null) {
        break missingId;
      }

      id = R.id.iv_security_close;
      ImageView ivSecurityClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityClose == null) {
        break missingId;
      }

      id = R.id.llc_watermark_root;
      LinearLayoutCompat llcWatermarkRoot = ViewBindings.findChildViewById(rootView, id);
      if (llcWatermarkRoot == null) {
        break missingId;
      }

      id = R.id.llc_watermark_style;
      LinearLayoutCompat llcWatermarkStyle = ViewBindings.findChildViewById(rootView, id);
      if (llcWatermarkStyle == null) {
        break missingId;
      }

      id = R.id.rl_edit_board;
      RelativeLayout rlEditBoard = ViewBindings.findChildViewById(rootView, id);
      if (rlEditBoard == null) {
        break missingId;
      }

      id = R.id.rl_lock_meet;
      RelativeLayout rlLockMeet = ViewBindings.findChildViewById(rootView, id);
      if (rlLockMeet == null) {
        break missingId;
      }

      id = R.id.rl_security_chat_with;
      RelativeLayout rlSecurityChatWith = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityChatWith == null) {
        break missingId;
      }

      id = R.id.rl_security_join_mute;
      RelativeLayout rlSecurityJoinMute = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityJoinMute == null) {
        break missingId;
      }

      id = R.id.rl_security_rename;
      RelativeLayout rlSecurityRename = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityRename == null) {
        break missingId;
      }

      id = R.id.rl_security_start_video;
      RelativeLayout rlSecurityStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityStartVideo == null) {
        break missingId;
      }

      id = R.id.rl_security_unmute;
      RelativeLayout rlSecurityUnmute = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityUnmute == null) {
        break missingId;
      }

      id = R.id.rl_share_screen;
      RelativeLayout rlShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlShareScreen == null) {
        break missingId;
      }

      id = R.id.rl_waiting_room;
      RelativeLayout rlWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingRoom == null) {
        break missingId;
      }

      // Looked up like any other child, so the layout must give a descendant this id.
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.swi_editable_board;
      FcrUISwitch swiEditableBoard = ViewBindings.findChildViewById(rootView, id);
      if (swiEditableBoard == null) {
        break missingId;
      }

      id = R.id.swi_security_join_mute;
      FcrUISwitch swiSecurityJoinMute = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityJoinMute == null) {
        break missingId;
      }

      id = R.id.swi_security_lock_meeting;
      FcrUISwitch swiSecurityLockMeeting = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityLockMeeting == null) {
        break missingId;
      }

      id = R.id.swi_security_rename;
      FcrUISwitch swiSecurityRename = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityRename == null) {
        break missingId;
      }

      id = R.id.swi_security_share_screen;
      FcrUISwitch swiSecurityShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityShareScreen == null) {
        break missingId;
      }

      id = R.id.swi_security_start_video;
      FcrUISwitch swiSecurityStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityStartVideo == null) {
        break missingId;
      }

      id = R.id.swi_security_unmute;
      FcrUISwitch swiSecurityUnmute = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityUnmute == null) {
        break missingId;
      }

      id = R.id.swi_security_waiting_room;
      FcrUISwitch swiSecurityWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityWaitingRoom == null) {
        break missingId;
      }

      // Assigned to View, so the only failure here is the id being absent.
      id = R.id.swi_security_waiting_room_float;
      View swiSecurityWaitingRoomFloat = ViewBindings.findChildViewById(rootView, id);
      if (swiSecurityWaitingRoomFloat == null) {
        break missingId;
      }

      id = R.id.tv_security_chat_with;
      TextView tvSecurityChatWith = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityChatWith == null) {
        break missingId;
      }

      id = R.id.tv_watermark_multi_line;
      TextView tvWatermarkMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkMultiLine == null) {
        break missingId;
      }

      id = R.id.tv_watermark_single_line;
      TextView tvWatermarkSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkSingleLine == null) {
        break missingId;
      }

      id = R.id.v_action_bg;
      View vActionBg = ViewBindings.findChildViewById(rootView, id);
      if (vActionBg == null) {
        break missingId;
      }

      // Reached only with all 27 views present. The FrameLayout cast is the final check, and it
      // fails with ClassCastException if the layout's top element has another type.
      return new FcrSecurityOptionsFragmentBinding((FrameLayout) rootView, fusSecurityWatermarkSwitch, ivSecurityClose, llcWatermarkRoot, llcWatermarkStyle, rlEditBoard, rlLockMeet, rlSecurityChatWith, rlSecurityJoinMute, rlSecurityRename, rlSecurityStartVideo, rlSecurityUnmute, rlShareScreen, rlWaitingRoom, rootLayout, swiEditableBoard, swiSecurityJoinMute, swiSecurityLockMeeting, swiSecurityRename, swiSecurityShareScreen, swiSecurityStartVideo, swiSecurityUnmute, swiSecurityWaitingRoom, swiSecurityWaitingRoomFloat, tvSecurityChatWith, tvWatermarkMultiLine, tvWatermarkSingleLine, vActionBg);
    }
    // For example, a missing swi_security_unmute yields a message ending in
    // id/swi_security_unmute, which identifies the view without looking up the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
