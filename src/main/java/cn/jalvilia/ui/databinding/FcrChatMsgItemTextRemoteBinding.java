/*
 * Holds typed references to the thirteen child views of the fcr_chat_msg_item_text_remote layout,
 * along with its ConstraintLayout root. Both inflate methods build the view tree and pass its root
 * to bind. bind looks up each child by id and either hands them all to the private constructor or
 * throws, naming the first id it could not find. Callers then read the public final fields
 * directly, and each binding stays tied to the single view tree it was built from.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUICheckBox;
import cn.jalvilia.views.FcrAvatarView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FcrChatMsgItemTextRemoteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUICheckBox cbChatRemoteSelect;

  /**
   * cvCoHostLeft and cvHostLeft are LinearLayouts, while their Right counterparts are
   * MaterialCardViews. A change to either type in the layout must be matched both here and in
   * bind.
   */
  @NonNull
  public final LinearLayout cvCoHostLeft;

  @NonNull
  public final MaterialCardView cvCoHostRight;

  @NonNull
  public final LinearLayout cvHostLeft;

  @NonNull
  public final MaterialCardView cvHostRight;

  @NonNull
  public final FcrAvatarView fcrAvatar;

  @NonNull
  public final LinearLayout llChatInfo;

  @NonNull
  public final FrameLayout llChatMsg;

  @NonNull
  public final MaterialTextView tvChatFrom;

  @NonNull
  public final MaterialTextView tvChatMessage;

  @NonNull
  public final MaterialTextView tvChatTime;

  @NonNull
  public final MaterialTextView tvChatTo;

  @NonNull
  public final MaterialTextView tvChatToLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Each reference is assigned once and never changes afterwards.
   */
  private FcrChatMsgItemTextRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUICheckBox cbChatRemoteSelect, @NonNull LinearLayout cvCoHostLeft,
      @NonNull MaterialCardView cvCoHostRight, @NonNull LinearLayout cvHostLeft,
      @NonNull MaterialCardView cvHostRight, @NonNull FcrAvatarView fcrAvatar,
      @NonNull LinearLayout llChatInfo, @NonNull FrameLayout llChatMsg,
      @NonNull MaterialTextView tvChatFrom, @NonNull MaterialTextView tvChatMessage,
      @NonNull MaterialTextView tvChatTime, @NonNull MaterialTextView tvChatTo,
      @NonNull MaterialTextView tvChatToLabel) {
    this.rootView = rootView;
    this.cbChatRemoteSelect = cbChatRemoteSelect;
    this.cvCoHostLeft = cvCoHostLeft;
    this.cvCoHostRight = cvCoHostRight;
    this.cvHostLeft = cvHostLeft;
    this.cvHostRight = cvHostRight;
    this.fcrAvatar = fcrAvatar;
    this.llChatInfo = llChatInfo;
    this.llChatMsg = llChatMsg;
    this.tvChatFrom = tvChatFrom;
    this.tvChatMessage = tvChatMessage;
    this.tvChatTime = tvChatTime;
    this.tvChatTo = tvChatTo;
    this.tvChatToLabel = tvChatToLabel;
  }

  /**
   * Narrows the View returned by ViewBinding.getRoot to ConstraintLayout, so callers can use
   * constraint-specific API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from. The root's layout_
   * attributes therefore stay unapplied until the root is added to some parent.
   */
  @NonNull
  public static FcrChatMsgItemTextRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies the root's layout params, because the inflater is told not to attach.
   * Attaching is done afterwards by addView, so bind always gets the layout's own root and never
   * the parent. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FcrChatMsgItemTextRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_chat_msg_item_text_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in a fixed order, so when several ids are absent the exception names the
   * one checked first.
   */
  @NonNull
  public static FcrChatMsgItemTextRemoteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Each successful lookup falls through to the next one, and the only normal exit is the return
    // at the end. Every break lands on the throw below with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.cb_chat_remote_select;
      FcrUICheckBox cbChatRemoteSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRemoteSelect == null) {
        break missingId;
      }

      id = R.id.cv_co_host_left;
      LinearLayout cvCoHostLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvCoHostLeft == null) {
        break missingId;
      }

      id = R.id.cv_co_host_right;
      MaterialCardView cvCoHostRight = ViewBindings.findChildViewById(rootView, id);
      if (cvCoHostRight == null) {
        break missingId;
      }

      id = R.id.cv_host_left;
      LinearLayout cvHostLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvHostLeft == null) {
        break missingId;
      }

      id = R.id.cv_host_right;
      MaterialCardView cvHostRight = ViewBindings.findChildViewById(rootView, id);
      if (cvHostRight == null) {
        break missingId;
      }

      id = R.id.fcr_avatar;
      FcrAvatarView fcrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fcrAvatar == null) {
        break missingId;
      }

      id = R.id.ll_chat_info;
      LinearLayout llChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfo == null) {
        break missingId;
      }

      id = R.id.ll_chat_msg;
      FrameLayout llChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (llChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_from;
      MaterialTextView tvChatFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvChatFrom == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      MaterialTextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_chat_to;
      MaterialTextView tvChatTo = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTo == null) {
        break missingId;
      }

      id = R.id.tv_chat_to_label;
      MaterialTextView tvChatToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChatToLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FcrChatMsgItemTextRemoteBinding((ConstraintLayout) rootView, cbChatRemoteSelect,
          cvCoHostLeft, cvCoHostRight, cvHostLeft, cvHostRight, fcrAvatar, llChatInfo, llChatMsg,
          tvChatFrom, tvChatMessage, tvChatTime, tvChatTo, tvChatToLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if the
    // checkbox is found but cv_co_host_left is not, id still holds R.id.cv_co_host_left and the
    // message ends in id/cv_co_host_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
