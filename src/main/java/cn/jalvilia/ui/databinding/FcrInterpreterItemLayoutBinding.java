/*
 * Binds the fcr_interpreter_item_layout layout, which carries an avatar, delete and switch icons,
 * and source, target and username rows with their text. inflate builds the tree under a
 * LinearLayout root and passes it to bind; bind resolves eleven IDs in order and constructs the
 * binding only when all are present. The first absent ID stops the lookups and is reported by
 * resource name in a NullPointerException.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAvatarView;

/**
 * Binding for fcr_interpreter_item_layout.
 */
public final class FcrInterpreterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FcrAvatarView comes from cn.jalvilia.views; bind requires the view at fcr_avatar to be that
   * class, and any other type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FcrAvatarView fcrAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * The LinearLayouts llSource, llTarget and llUsername are separate required lookups from
   * tvSource, tvTarget and tvUsername, so a layout keeping only the text views still fails in
   * bind.
   */
  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final TextView tvOnlineState;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores references only; it does no lookups and is reachable solely through bind.
   */
  private FcrInterpreterItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull FcrAvatarView fcrAvatar, @NonNull ImageView ivDelete, @NonNull ImageView ivSwitch, @NonNull LinearLayout llSource, @NonNull LinearLayout llTarget, @NonNull LinearLayout llUsername, @NonNull TextView tvOnlineState, @NonNull TextView tvSource, @NonNull TextView tvSubTitle, @NonNull TextView tvTarget, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.fcrAvatar = fcrAvatar;
    this.ivDelete = ivDelete;
    this.ivSwitch = ivSwitch;
    this.llSource = llSource;
    this.llTarget = llTarget;
    this.llUsername = llUsername;
    this.tvOnlineState = tvOnlineState;
    this.tvSource = tvSource;
    this.tvSubTitle = tvSubTitle;
    this.tvTarget = tvTarget;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent before bind runs, and parent must then be
   * non-null.
   */
  @NonNull
  public static FcrInterpreterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_interpreter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null. For example, if tv_sub_title is missing, the
    // eight lookups before it succeed, id ends at R.id.tv_sub_title, tv_target and tv_username are
    // never searched, and the thrown message carries the tv_sub_title resource name.
    missingId: {
      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Only reached with all eleven lookups non-null; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new FcrInterpreterItemLayoutBinding((LinearLayout) rootView, fcrAvatar, ivDelete, ivSwitch, llSource, llTarget, llUsername, tvOnlineState, tvSource, tvSubTitle, tvTarget, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
