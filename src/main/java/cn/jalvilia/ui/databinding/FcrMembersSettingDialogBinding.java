/*
 * Holds typed references to the views of the member-settings dialog layout, whose root is a
 * FrameLayout. Callers get an instance from inflate, which inflates the layout and passes its root
 * to bind, or they call bind directly on a root that is already inflated. bind looks up seven
 * child views by id and builds the instance only when it finds all of them; otherwise it throws.
 * The fields are final and set once in the private constructor, so they keep pointing at the views
 * found at bind time.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrMembersSettingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvMemberSettingRevokeHost;

  @NonNull
  public final LinearLayout llMemberSettingOptions;

  @NonNull
  public final RelativeLayout rlMemberSettingRevokeHost;

  @NonNull
  public final RelativeLayout rlMemberSettingUnmuteAll;

  @NonNull
  public final TextView tvMemberSettingCancel;

  @NonNull
  public final TextView tvMemberSettingInfo;

  @NonNull
  public final TextView tvMemberSettingUnmuteAll;

  private FcrMembersSettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvMemberSettingRevokeHost, @NonNull LinearLayout llMemberSettingOptions,
      @NonNull RelativeLayout rlMemberSettingRevokeHost,
      @NonNull RelativeLayout rlMemberSettingUnmuteAll, @NonNull TextView tvMemberSettingCancel,
      @NonNull TextView tvMemberSettingInfo, @NonNull TextView tvMemberSettingUnmuteAll) {
    this.rootView = rootView;
    this.cvMemberSettingRevokeHost = cvMemberSettingRevokeHost;
    this.llMemberSettingOptions = llMemberSettingOptions;
    this.rlMemberSettingRevokeHost = rlMemberSettingRevokeHost;
    this.rlMemberSettingUnmuteAll = rlMemberSettingUnmuteAll;
    this.tvMemberSettingCancel = tvMemberSettingCancel;
    this.tvMemberSettingInfo = tvMemberSettingInfo;
    this.tvMemberSettingUnmuteAll = tvMemberSettingUnmuteAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMembersSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout
    // attributes on the root that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMembersSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, but the parent is still passed so the root gets layout params
    // generated by it. The view is added manually afterwards, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fcr_members_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMembersSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the last id tried.
    // For example, if only the cancel text view is missing, the first four lookups succeed, id
    // equals R.id.tv_member_setting_cancel, and the exception names that resource.
    missingId: {
      id = R.id.cv_member_setting_revoke_host;
      CardView cvMemberSettingRevokeHost = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberSettingRevokeHost == null) {
        break missingId;
      }

      id = R.id.ll_member_setting_options;
      LinearLayout llMemberSettingOptions = ViewBindings.findChildViewById(rootView, id);
      if (llMemberSettingOptions == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_revoke_host;
      RelativeLayout rlMemberSettingRevokeHost = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingRevokeHost == null) {
        break missingId;
      }

      id = R.id.rl_member_setting_unmute_all;
      RelativeLayout rlMemberSettingUnmuteAll = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSettingUnmuteAll == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_cancel;
      TextView tvMemberSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_info;
      TextView tvMemberSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_setting_unmute_all;
      TextView tvMemberSettingUnmuteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSettingUnmuteAll == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout; any other root type throws
      // ClassCastException.
      return new FcrMembersSettingDialogBinding((FrameLayout) rootView, cvMemberSettingRevokeHost,
          llMemberSettingOptions, rlMemberSettingRevokeHost, rlMemberSettingUnmuteAll,
          tvMemberSettingCancel, tvMemberSettingInfo, tvMemberSettingUnmuteAll);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
