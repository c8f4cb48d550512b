/*
 * Binds the fcr_room_main_fragment layout, whose root is a MotionLayout, to typed fields for the
 * room screen's bars, chat, notification, sharing, recording, language and menu views. The inflate
 * overloads create the view tree and pass its root to bind, which resolves required views in a
 * fixed order and stops at the first missing one. Five views are looked up without a check and may
 * stay null, so code reading fcrChatMsgTablet, padVerticalLine or the three audio tips views must
 * test them first. The instance holds only final references and does no work after construction.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.chat.component.floating.FcrChatFloatingComponent;
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgComponent;
import cn.jalvilia.component.audio.FcrPadAudioTipsComponent;
import cn.jalvilia.component.audio.FcrPhoneLandscapeAudioTipsComponent;
import cn.jalvilia.component.audio.FcrPhonePortraitAudioTipsComponent;
import cn.jalvilia.component.bars.actionbar.FcrActionBarComponent;
import cn.jalvilia.component.bars.statusbar.FcrStatusBarComponent;
import cn.jalvilia.component.cloudrecord.FcrCloudRecordingComponent;
import cn.jalvilia.interpreter.component.FcrChangeLanguageComponent;
import cn.jalvilia.interpreter.component.FcrRoomMenuSwitchComponent;
import cn.jalvilia.ui.FcrInterceptTouchFrameLayout;
import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.notify.FcrUiNotifyLayout;
import cn.jalvilia.ui.room.component.FcrShareSnackComponent;

public final class FcrRoomMainFragmentBinding implements ViewBinding {
  /**
   * The same object as motionLayout; both come from the inflated root.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FcrActionBarComponent actionBar;

  @NonNull
  public final FcrChangeLanguageComponent changeLanguage;

  @NonNull
  public final FcrChatFloatingMsgComponent chatFloatingMsg;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final FcrCloudRecordingComponent cloudRecordStateView;

  @NonNull
  public final FcrChatFloatingComponent fcrChatFloating;

  /**
   * Null when the inflated layout has no fcr_chat_msg_tablet view.
   */
  @Nullable
  public final FrameLayout fcrChatMsgTablet;

  @NonNull
  public final FcrUiNotifyLayout fnlNotify;

  @NonNull
  public final FcrShareSnackComponent fsscSharing;

  @NonNull
  public final ConstraintLayout mainRoom;

  /**
   * Taken from the root by cast rather than by lookup, so it is always the MotionLayout returned
   * by getRoot.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Null when the layout in use has no pad_vertical_line.
   */
  @Nullable
  public final Guideline padVerticalLine;

  /**
   * Null unless the layout contains rl_audio_tips_landscape; likewise for the pad and portrait
   * tips views below.
   */
  @Nullable
  public final FcrPhoneLandscapeAudioTipsComponent rlAudioTipsLandscape;

  @Nullable
  public final FcrPadAudioTipsComponent rlAudioTipsPad;

  @Nullable
  public final FcrPhonePortraitAudioTipsComponent rlAudioTipsPortrait;

  @NonNull
  public final FcrInterceptTouchFrameLayout roomWindow;

  @NonNull
  public final FcrStatusBarComponent statusBar;

  @NonNull
  public final FcrRoomMenuSwitchComponent swtMenu;

  private FcrRoomMainFragmentBinding(@NonNull MotionLayout rootView,
      @NonNull FcrActionBarComponent actionBar,
      @NonNull FcrChangeLanguageComponent changeLanguage,
      @NonNull FcrChatFloatingMsgComponent chatFloatingMsg, @NonNull ConstraintLayout clChat,
      @NonNull FcrCloudRecordingComponent cloudRecordStateView,
      @NonNull FcrChatFloatingComponent fcrChatFloating, @Nullable FrameLayout fcrChatMsgTablet,
      @NonNull FcrUiNotifyLayout fnlNotify, @NonNull FcrShareSnackComponent fsscSharing,
      @NonNull ConstraintLayout mainRoom, @NonNull MotionLayout motionLayout,
      @Nullable Guideline padVerticalLine,
      @Nullable FcrPhoneLandscapeAudioTipsComponent rlAudioTipsLandscape,
      @Nullable FcrPadAudioTipsComponent rlAudioTipsPad,
      @Nullable FcrPhonePortraitAudioTipsComponent rlAudioTipsPortrait,
      @NonNull FcrInterceptTouchFrameLayout roomWindow, @NonNull FcrStatusBarComponent statusBar,
      @NonNull FcrRoomMenuSwitchComponent swtMenu) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.changeLanguage = changeLanguage;
    this.chatFloatingMsg = chatFloatingMsg;
    this.clChat = clChat;
    this.cloudRecordStateView = cloudRecordStateView;
    this.fcrChatFloating = fcrChatFloating;
    this.fcrChatMsgTablet = fcrChatMsgTablet;
    this.fnlNotify = fnlNotify;
    this.fsscSharing = fsscSharing;
    this.mainRoom = mainRoom;
    this.motionLayout = motionLayout;
    this.padVerticalLine = padVerticalLine;
    this.rlAudioTipsLandscape = rlAudioTipsLandscape;
    this.rlAudioTipsPad = rlAudioTipsPad;
    this.rlAudioTipsPortrait = rlAudioTipsPortrait;
    this.roomWindow = roomWindow;
    this.statusBar = statusBar;
    this.swtMenu = swtMenu;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new MotionLayout itself rather than the
    // parent; a non-null parent still supplies layout params, and attachToParent true requires
    // one, since parent.addView is then called.
    View root = inflater.inflate(R.layout.fcr_room_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomMainFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    // Views that only some layout variants contain may be null.
    int id;
    // Required views are checked in this order, so when several are absent the exception names the
    // first one; for example, if both action_bar and status_bar are missing, the message names
    // action_bar.
    missingId: {
      id = R.id.action_bar;
      FcrActionBarComponent actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.change_language;
      FcrChangeLanguageComponent changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.chatFloatingMsg;
      FcrChatFloatingMsgComponent chatFloatingMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatingMsg == null) {
        break missingId;
      }

      id = R.id.cl_chat;
      ConstraintLayout clChat = ViewBindings.findChildViewById(rootView, id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cloud_record_state_view;
      FcrCloudRecordingComponent cloudRecordStateView = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordStateView == null) {
        break missingId;
      }

      id = R.id.fcr_chat_floating;
      FcrChatFloatingComponent fcrChatFloating = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatFloating == null) {
        break missingId;
      }

      // Optional lookups leave id unchanged, so a later failure still reports the id of a required
      // view and never this one.
      FrameLayout fcrChatMsgTablet = ViewBindings.findChildViewById(rootView, R.id.fcr_chat_msg_tablet);

      id = R.id.fnl_notify;
      FcrUiNotifyLayout fnlNotify = ViewBindings.findChildViewById(rootView, id);
      if (fnlNotify == null) {
        break missingId;
      }

      id = R.id.fssc_sharing;
      FcrShareSnackComponent fsscSharing = ViewBindings.findChildViewById(rootView, id);
      if (fsscSharing == null) {
        break missingId;
      }

      id = R.id.main_room;
      ConstraintLayout mainRoom = ViewBindings.findChildViewById(rootView, id);
      if (mainRoom == null) {
        break missingId;
      }

      // The root is the MotionLayout itself, which findChildViewById would not match because it
      // searches only descendants; a root of any other type throws ClassCastException here, before
      // the remaining lookups run.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // These four optional views are accepted as null without any check.
      Guideline padVerticalLine = ViewBindings.findChildViewById(rootView, R.id.pad_vertical_line);

      FcrPhoneLandscapeAudioTipsComponent rlAudioTipsLandscape = ViewBindings.findChildViewById(rootView, R.id.rl_audio_tips_landscape);

      FcrPadAudioTipsComponent rlAudioTipsPad = ViewBindings.findChildViewById(rootView, R.id.rl_audio_tips_pad);

      FcrPhonePortraitAudioTipsComponent rlAudioTipsPortrait = ViewBindings.findChildViewById(rootView, R.id.rl_audio_tips_portrait);

      id = R.id.room_window;
      FcrInterceptTouchFrameLayout roomWindow = ViewBindings.findChildViewById(rootView, id);
      if (roomWindow == null) {
        break missingId;
      }

      id = R.id.status_bar;
      FcrStatusBarComponent statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swt_menu;
      FcrRoomMenuSwitchComponent swtMenu = ViewBindings.findChildViewById(rootView, id);
      if (swtMenu == null) {
        break missingId;
      }

      // rootView is cast a second time and is the same instance passed as motionLayout.
      return new FcrRoomMainFragmentBinding((MotionLayout) rootView, actionBar, changeLanguage,
          chatFloatingMsg, clChat, cloudRecordStateView, fcrChatFloating, fcrChatMsgTablet,
          fnlNotify, fsscSharing, mainRoom, motionLayout, padVerticalLine, rlAudioTipsLandscape,
          rlAudioTipsPad, rlAudioTipsPortrait, roomWindow, statusBar, swtMenu);
    }
    // getResourceName yields the full package:id/entry name for the id that triggered the break,
    // for example one ending in id/cl_chat when the cl_chat check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
