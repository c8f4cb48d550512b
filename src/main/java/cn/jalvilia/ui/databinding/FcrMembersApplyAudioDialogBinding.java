/*
 * Gives typed access to the four TextViews of the fcr_members_apply_audio_dialog layout. Both
 * inflate methods build the view tree and pass it to bind. bind looks up each child by id, checks
 * that it was found and casts it, and only then calls the private constructor. A caller that
 * already holds an inflated root can call bind directly. getRoot returns the FrameLayout at the
 * top of the layout, which is the view the caller attaches or shows.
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

public final class FcrMembersApplyAudioDialogBinding implements ViewBinding {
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
   * Private, so bind is the only way to create an instance, and every field holds a view that bind
   * has already checked for null.
   */
  private FcrMembersApplyAudioDialogBinding(@NonNull FrameLayout rootView,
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
  public static FcrMembersApplyAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach forced to false and added by hand afterwards, so parent
   * only supplies layout params during inflation; if attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FcrMembersApplyAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_apply_audio_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersApplyAudioDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id of the latest lookup, so a break leaves it naming the missing view;
    // for example, if only the title is absent, id is R.id.tv_member_apply_audio_title when the
    // message is built.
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

      // The cast throws ClassCastException if the root of the bound view is not a FrameLayout.
      return new FcrMembersApplyAudioDialogBinding((FrameLayout) rootView, tvMemberApplyAudioInfo,
          tvMemberApplyAudioTitle, tvMembersMuteDialogCancel, tvMembersMuteDialogSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
