/*
 * Binds the fcr_members_set_host_dialog layout to four typed TextViews. It looks up the same ids
 * as FcrMembersApplyAudioDialogBinding (tv_member_apply_audio_info, tv_member_apply_audio_title,
 * tv_members_mute_dialog_cancel and tv_members_mute_dialog_submit), but inside this layout, so the
 * set-host layout must declare all four. inflate creates the FrameLayout tree and calls bind. bind
 * returns a filled instance or throws at the first id it cannot find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrMembersSetHostDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMemberApplyAudioInfo;

  @NonNull
  public final TextView tvMemberApplyAudioTitle;

  @NonNull
  public final TextView tvMembersMuteDialogCancel;

  @NonNull
  public final TextView tvMembersMuteDialogSubmit;

  /**
   * Private; only bind creates instances, each with four non-null views.
   */
  private FcrMembersSetHostDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMemberApplyAudioInfo, @NonNull TextView tvMemberApplyAudioTitle,
      @NonNull TextView tvMembersMuteDialogCancel, @NonNull TextView tvMembersMuteDialogSubmit) {
    this.rootView = rootView;
    this.tvMemberApplyAudioInfo = tvMemberApplyAudioInfo;
    this.tvMemberApplyAudioTitle = tvMemberApplyAudioTitle;
    this.tvMembersMuteDialogCancel = tvMembersMuteDialogCancel;
    this.tvMembersMuteDialogSubmit = tvMembersMuteDialogSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersSetHostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView when asked, so attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static FcrMembersSetHostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_set_host_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersSetHostDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The block is left at the first failed lookup, with id still holding that lookup's id; if
    // only the submit view is absent, the message names tv_members_mute_dialog_submit.
    missingId: {
      id = R.id.tv_member_apply_audio_info;
      TextView tvMemberApplyAudioInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberApplyAudioInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_apply_audio_title;
      TextView tvMemberApplyAudioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberApplyAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_mute_dialog_cancel;
      TextView tvMembersMuteDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersMuteDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_members_mute_dialog_submit;
      TextView tvMembersMuteDialogSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersMuteDialogSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of this layout is not a FrameLayout.
      return new FcrMembersSetHostDialogBinding((FrameLayout) rootView, tvMemberApplyAudioInfo,
          tvMemberApplyAudioTitle, tvMembersMuteDialogCancel, tvMembersMuteDialogSubmit);
    }
    // Converts the id to its "package:id/name" form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
