/*
 * Binds the fcr_members_mute_all_dialog layout to two CheckBoxes, a title TextView, and cancel and
 * submit TextViews, all under a FrameLayout root. Each inflate method creates the tree and returns
 * bind(root). bind looks up the five children one by one, leaves the labeled block at the first
 * one that is missing, and otherwise passes all five to the private constructor. Callers read the
 * checkbox states and attach listeners through the public fields.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrMembersMuteAllDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and cbMembersMuteDialogJoin are CheckBoxes, so unlike the other dialog bindings
   * here, this one exposes checked state.
   */
  @NonNull
  public final CheckBox cbMembersMuteDialogForce;

  @NonNull
  public final CheckBox cbMembersMuteDialogJoin;

  @NonNull
  public final TextView tvMemberMuteAllTitle;

  @NonNull
  public final TextView tvMembersMuteDialogCancel;

  @NonNull
  public final TextView tvMembersMuteDialogSubmit;

  /**
   * Private, so an instance exists only after bind has confirmed all five views are present.
   */
  private FcrMembersMuteAllDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbMembersMuteDialogForce, @NonNull CheckBox cbMembersMuteDialogJoin,
      @NonNull TextView tvMemberMuteAllTitle, @NonNull TextView tvMembersMuteDialogCancel,
      @NonNull TextView tvMembersMuteDialogSubmit) {
    this.rootView = rootView;
    this.cbMembersMuteDialogForce = cbMembersMuteDialogForce;
    this.cbMembersMuteDialogJoin = cbMembersMuteDialogJoin;
    this.tvMemberMuteAllTitle = tvMemberMuteAllTitle;
    this.tvMembersMuteDialogCancel = tvMembersMuteDialogCancel;
    this.tvMembersMuteDialogSubmit = tvMembersMuteDialogSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersMuteAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; addView does it afterwards, and a null parent
   * with attachToParent true throws there.
   */
  @NonNull
  public static FcrMembersMuteAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_members_mute_all_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersMuteAllDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Checks run force, join, title, cancel, submit. For example, with the join checkbox missing,
    // id is R.id.cb_members_mute_dialog_join at the break, and the later views are never searched.
    missingId: {
      id = R.id.cb_members_mute_dialog_force;
      CheckBox cbMembersMuteDialogForce = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMembersMuteDialogForce == null) {
        break missingId;
      }

      id = R.id.cb_members_mute_dialog_join;
      CheckBox cbMembersMuteDialogJoin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMembersMuteDialogJoin == null) {
        break missingId;
      }

      id = R.id.tv_member_mute_all_title;
      TextView tvMemberMuteAllTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMuteAllTitle == null) {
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

      // The FrameLayout cast runs last, so a wrong root type throws ClassCastException only after
      // every child lookup has succeeded.
      return new FcrMembersMuteAllDialogBinding((FrameLayout) rootView, cbMembersMuteDialogForce,
          cbMembersMuteDialogJoin, tvMemberMuteAllTitle, tvMembersMuteDialogCancel,
          tvMembersMuteDialogSubmit);
    }
    // Builds the message from the resource name of the id saved before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
