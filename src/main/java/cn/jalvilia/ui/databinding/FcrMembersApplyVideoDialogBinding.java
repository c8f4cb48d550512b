/*
 * Binds the fcr_members_apply_video_dialog layout to four typed TextView fields: an info line, a
 * title, and the cancel and submit controls. Inflation and binding run as one path: each inflate
 * method creates the tree and returns bind(root). bind finds every child under the root, stops at
 * the first one that is not present, and builds the object only when all four exist. The caller
 * then reaches the views through the public fields and gets the FrameLayout root from getRoot.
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

public final class FcrMembersApplyVideoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMemberApplyVideoInfo;

  @NonNull
  public final TextView tvMemberApplyVideoTitle;

  @NonNull
  public final TextView tvMembersVideoDialogCancel;

  @NonNull
  public final TextView tvMembersVideoDialogSubmit;

  private FcrMembersApplyVideoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMemberApplyVideoInfo, @NonNull TextView tvMemberApplyVideoTitle,
      @NonNull TextView tvMembersVideoDialogCancel, @NonNull TextView tvMembersVideoDialogSubmit) {
    this.rootView = rootView;
    this.tvMemberApplyVideoInfo = tvMemberApplyVideoInfo;
    this.tvMemberApplyVideoTitle = tvMemberApplyVideoTitle;
    this.tvMembersVideoDialogCancel = tvMembersVideoDialogCancel;
    this.tvMembersVideoDialogSubmit = tvMembersVideoDialogSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersApplyVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView separately keeps the choice of attaching
   * with the caller; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static FcrMembersApplyVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_apply_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersApplyVideoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in a fixed order (info, title, cancel, submit), and that order decides which id
    // is reported when more than one view is absent: with both cancel and submit missing, the
    // error names the cancel id.
    missingId: {
      id = R.id.tv_member_apply_video_info;
      TextView tvMemberApplyVideoInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberApplyVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_apply_video_title;
      TextView tvMemberApplyVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberApplyVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_video_dialog_cancel;
      TextView tvMembersVideoDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersVideoDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_members_video_dialog_submit;
      TextView tvMembersVideoDialogSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersVideoDialogSubmit == null) {
        break missingId;
      }

      return new FcrMembersApplyVideoDialogBinding((FrameLayout) rootView, tvMemberApplyVideoInfo,
          tvMemberApplyVideoTitle, tvMembersVideoDialogCancel, tvMembersVideoDialogSubmit);
    }
    // getResourceName turns the numeric id back into its "package:id/name" form, so the
    // NullPointerException message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
