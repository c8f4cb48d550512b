/*
 * Binds the speaker-switch layout to typed fields. Its FrameLayout root holds rows named for
 * speaker, receiver, earphone and mute, each an image and a text inside a LinearLayout, plus a
 * content container, a cancel text and a mask view. Callers reach it through inflate or bind, and
 * inflate always ends in bind. bind looks up fifteen children by id in a fixed order and builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first absent id. Fields are final and set once, so a binding's views never change after it is
 * created.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrSpeakerSwitchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView earphoneImage;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEarphone;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llReceiver;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final ImageView receiverImage;

  @NonNull
  public final ImageView speakerImage;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEarphone;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvReceiver;

  /**
   * Held as a plain View, so any view type under v_mask satisfies bind.
   */
  @NonNull
  public final View vMask;

  private FcrSpeakerSwitchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView earphoneImage, @NonNull ImageView ivMute, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEarphone, @NonNull LinearLayout llMute,
      @NonNull LinearLayout llReceiver, @NonNull LinearLayout llSpeaker,
      @NonNull ImageView receiverImage, @NonNull ImageView speakerImage,
      @NonNull TextView speakerText, @NonNull TextView tvCancel, @NonNull TextView tvEarphone,
      @NonNull TextView tvMute, @NonNull TextView tvReceiver, @NonNull View vMask) {
    this.rootView = rootView;
    this.earphoneImage = earphoneImage;
    this.ivMute = ivMute;
    this.llContent = llContent;
    this.llEarphone = llEarphone;
    this.llMute = llMute;
    this.llReceiver = llReceiver;
    this.llSpeaker = llSpeaker;
    this.receiverImage = receiverImage;
    this.speakerImage = speakerImage;
    this.speakerText = speakerText;
    this.tvCancel = tvCancel;
    this.tvEarphone = tvEarphone;
    this.tvMute = tvMute;
    this.tvReceiver = tvReceiver;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSpeakerSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSpeakerSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true it must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fcr_speaker_switch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FcrSpeakerSwitchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.earphone_image;
      // Order matters only for the error. If ll_mute and tv_receiver are both missing, the block
      // is left at ll_mute, the fifth lookup, and tv_receiver is never checked.
      ImageView earphoneImage = ViewBindings.findChildViewById(rootView, id);
      if (earphoneImage == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_earphone;
      LinearLayout llEarphone = ViewBindings.findChildViewById(rootView, id);
      if (llEarphone == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_receiver;
      LinearLayout llReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llReceiver == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.receiver_image;
      ImageView receiverImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverImage == null) {
        break missingId;
      }

      id = R.id.speaker_image;
      ImageView speakerImage = ViewBindings.findChildViewById(rootView, id);
      if (speakerImage == null) {
        break missingId;
      }

      id = R.id.speaker_text;
      TextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The lookup is made under this root, so only a tv_cancel inside this layout can satisfy it.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_earphone;
      TextView tvEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphone == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FcrSpeakerSwitchFragmentBinding((FrameLayout) rootView, earphoneImage, ivMute,
          llContent, llEarphone, llMute, llReceiver, llSpeaker, receiverImage, speakerImage,
          speakerText, tvCancel, tvEarphone, tvMute, tvReceiver, vMask);
    }
    // getResourceName yields the "package:id/name" form, so a missing v_mask is reported as text
    // ending in ":id/v_mask" rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
