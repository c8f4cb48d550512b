/*
 * Holds typed references to the twenty-nine child views of the fcr_chat_msg_send_component layout,
 * along with its ConstraintLayout root. Both inflate methods build the tree from that layout and
 * pass the root to bind. bind resolves every child by id in one fixed order, then either
 * constructs the binding or throws, naming the first id it could not find. The public final fields
 * are read directly by callers. Nothing here sets text, visibility or listeners, so all behaviour
 * lives with whoever holds the binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FcrChatMsgSendComponentBinding implements ViewBinding {
  /**
   * Stays private behind getRoot, which returns it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five of the children are ConstraintLayouts, so each can position its own content independently
   * of the root's constraints.
   */
  @NonNull
  public final ConstraintLayout clChatCopyMsg;

  @NonNull
  public final ConstraintLayout clChatForbiddenComponent;

  @NonNull
  public final ConstraintLayout clChatLeaveTips;

  @NonNull
  public final ConstraintLayout clChatSendComponent;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final MaterialCardView cvChatMsgCopy;

  /**
   * Typed as the androidx CardView rather than MaterialCardView, so only CardView API is available
   * without a cast.
   */
  @NonNull
  public final CardView cvChatPrivate;

  /**
   * The only editable child in this binding; the other text-bearing fields are MaterialTextViews
   * or a plain TextView.
   */
  @NonNull
  public final AppCompatEditText etChatContent;

  @NonNull
  public final ShapeableImageView ivChatCopyMsg;

  @NonNull
  public final ShapeableImageView ivChatForbidden;

  /**
   * ivChatLeave and ivMemberScreen are plain ImageViews, unlike the ShapeableImageView icons
   * around them, so shape appearance calls do not apply to them.
   */
  @NonNull
  public final ImageView ivChatLeave;

  @NonNull
  public final ShapeableImageView ivEmoji;

  @NonNull
  public final ImageView ivMemberScreen;

  @NonNull
  public final ShapeableImageView ivMore;

  @NonNull
  public final ShapeableImageView ivSend;

  @NonNull
  public final LinearLayout llChatPrivateTips;

  /**
   * Despite its ll prefix this is a ConstraintLayout, and the layout must keep it one for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llChatToInfo;

  @NonNull
  public final ShapeableImageView point;

  @NonNull
  public final MaterialTextView tvChatContent;

  @NonNull
  public final MaterialTextView tvChatCopyMsg;

  @NonNull
  public final MaterialTextView tvChatForbidden;

  @NonNull
  public final MaterialTextView tvChatMessageCount;

  @NonNull
  public final MaterialTextView tvChatPrivateTipes;

  @NonNull
  public final MaterialTextView tvChatTips;

  @NonNull
  public final MaterialTextView tvChatTitle;

  @NonNull
  public final MaterialTextView tvChatUser;

  /**
   * A plain TextView, not a MaterialTextView, unlike the other tv fields.
   */
  @NonNull
  public final TextView tvMembersRevoke;

  /**
   * viewChatSend and viewLeaveTips are typed only as View, so any view class in the layout
   * satisfies their lookups.
   */
  @NonNull
  public final View viewChatSend;

  @NonNull
  public final View viewLeaveTips;

  /**
   * Private, so instances exist only through bind, which passes each reference after checking it
   * is non-null. The argument order must match the field order used in the call at the end of
   * bind.
   */
  private FcrChatMsgSendComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatCopyMsg,
      @NonNull ConstraintLayout clChatForbiddenComponent,
      @NonNull ConstraintLayout clChatLeaveTips,
      @NonNull ConstraintLayout clChatSendComponent, @NonNull ConstraintLayout clIcon,
      @NonNull MaterialCardView cvChatMsgCopy, @NonNull CardView cvChatPrivate,
      @NonNull AppCompatEditText etChatContent, @NonNull ShapeableImageView ivChatCopyMsg,
      @NonNull ShapeableImageView ivChatForbidden, @NonNull ImageView ivChatLeave,
      @NonNull ShapeableImageView ivEmoji, @NonNull ImageView ivMemberScreen,
      @NonNull ShapeableImageView ivMore, @NonNull ShapeableImageView ivSend,
      @NonNull LinearLayout llChatPrivateTips, @NonNull ConstraintLayout llChatToInfo,
      @NonNull ShapeableImageView point, @NonNull MaterialTextView tvChatContent,
      @NonNull MaterialTextView tvChatCopyMsg, @NonNull MaterialTextView tvChatForbidden,
      @NonNull MaterialTextView tvChatMessageCount,
      @NonNull MaterialTextView tvChatPrivateTipes, @NonNull MaterialTextView tvChatTips,
      @NonNull MaterialTextView tvChatTitle, @NonNull MaterialTextView tvChatUser,
      @NonNull TextView tvMembersRevoke, @NonNull View viewChatSend, @NonNull View viewLeaveTips) {
    this.rootView = rootView;
    this.clChatCopyMsg = clChatCopyMsg;
    this.clChatForbiddenComponent = clChatForbiddenComponent;
    this.clChatLeaveTips = clChatLeaveTips;
    this.clChatSendComponent = clChatSendComponent;
    this.clIcon = clIcon;
    this.cvChatMsgCopy = cvChatMsgCopy;
    this.cvChatPrivate = cvChatPrivate;
    this.etChatContent = etChatContent;
    this.ivChatCopyMsg = ivChatCopyMsg;
    this.ivChatForbidden = ivChatForbidden;
    this.ivChatLeave = ivChatLeave;
    this.ivEmoji = ivEmoji;
    this.ivMemberScreen = ivMemberScreen;
    this.ivMore = ivMore;
    this.ivSend = ivSend;
    this.llChatPrivateTips = llChatPrivateTips;
    this.llChatToInfo = llChatToInfo;
    this.point = point;
    this.tvChatContent = tvChatContent;
    this.tvChatCopyMsg = tvChatCopyMsg;
    this.tvChatForbidden = tvChatForbidden;
    this.tvChatMessageCount = tvChatMessageCount;
    this.tvChatPrivateTipes = tvChatPrivateTipes;
    this.tvChatTips = tvChatTips;
    this.tvChatTitle = tvChatTitle;
    this.tvChatUser = tvChatUser;
    this.tvMembersRevoke = tvMembersRevoke;
    this.viewChatSend = viewChatSend;
    this.viewLeaveTips = viewLeaveTips;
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
   * Passes a null parent, so the inflated root gets no layout params from a container until it is
   * later added to one.
   */
  @NonNull
  public static FcrChatMsgSendComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used to create the root's layout params, because the inflater is always told
   * not to attach. Attachment happens through addView, so bind receives the layout root in both
   * cases. attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static FcrChatMsgSendComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_chat_msg_send_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cl_chat_copy_msg down to view_leave_tips, and the first null stops the scan.
   * If both iv_send and tv_chat_user are absent, the message names iv_send because it is checked
   * earlier.
   */
  @NonNull
  public static FcrChatMsgSendComponentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw, with id left
    // at the failing lookup.
    missingId: {
      id = R.id.cl_chat_copy_msg;
      ConstraintLayout clChatCopyMsg = ViewBindings.findChildViewById(rootView, id);
      if (clChatCopyMsg == null) {
        break missingId;
      }

      id = R.id.cl_chat_forbidden_component;
      ConstraintLayout clChatForbiddenComponent = ViewBindings.findChildViewById(rootView, id);
      if (clChatForbiddenComponent == null) {
        break missingId;
      }

      id = R.id.cl_chat_leave_tips;
      ConstraintLayout clChatLeaveTips = ViewBindings.findChildViewById(rootView, id);
      if (clChatLeaveTips == null) {
        break missingId;
      }

      id = R.id.cl_chat_send_component;
      ConstraintLayout clChatSendComponent = ViewBindings.findChildViewById(rootView, id);
      if (clChatSendComponent == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cv_chat_msg_copy;
      MaterialCardView cvChatMsgCopy = ViewBindings.findChildViewById(rootView, id);
      if (cvChatMsgCopy == null) {
        break missingId;
      }

      id = R.id.cv_chat_private;
      CardView cvChatPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cvChatPrivate == null) {
        break missingId;
      }

      id = R.id.et_chat_content;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A child with this id but a different class throws ClassCastException here instead of
      // breaking out.
      AppCompatEditText etChatContent = ViewBindings.findChildViewById(rootView, id);
      if (etChatContent == null) {
        break missingId;
      }

      id = R.id.iv_chat_copy_msg;
      ShapeableImageView ivChatCopyMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatCopyMsg == null) {
        break missingId;
      }

      id = R.id.iv_chat_forbidden;
      ShapeableImageView ivChatForbidden = ViewBindings.findChildViewById(rootView, id);
      if (ivChatForbidden == null) {
        break missingId;
      }

      id = R.id.iv_chat_leave;
      ImageView ivChatLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLeave == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ShapeableImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_member_screen;
      ImageView ivMemberScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberScreen == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ShapeableImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ShapeableImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_chat_private_tips;
      LinearLayout llChatPrivateTips = ViewBindings.findChildViewById(rootView, id);
      if (llChatPrivateTips == null) {
        break missingId;
      }

      // Searched as a ConstraintLayout, so a LinearLayout carrying ll_chat_to_info in the layout
      // would fail with ClassCastException rather than the missing-view error.
      id = R.id.ll_chat_to_info;
      ConstraintLayout llChatToInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChatToInfo == null) {
        break missingId;
      }

      id = R.id.point;
      ShapeableImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      MaterialTextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_copy_msg;
      MaterialTextView tvChatCopyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCopyMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_forbidden;
      MaterialTextView tvChatForbidden = ViewBindings.findChildViewById(rootView, id);
      if (tvChatForbidden == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_count;
      MaterialTextView tvChatMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_private_tipes;
      MaterialTextView tvChatPrivateTipes = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPrivateTipes == null) {
        break missingId;
      }

      id = R.id.tv_chat_tips;
      MaterialTextView tvChatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTips == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      MaterialTextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_user;
      MaterialTextView tvChatUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUser == null) {
        break missingId;
      }

      id = R.id.tv_members_revoke;
      TextView tvMembersRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersRevoke == null) {
        break missingId;
      }

      id = R.id.view_chat_send;
      // Assigned to a plain View, so the only way this lookup fails is that no descendant has the
      // id at all.
      View viewChatSend = ViewBindings.findChildViewById(rootView, id);
      if (viewChatSend == null) {
        break missingId;
      }

      id = R.id.view_leave_tips;
      View viewLeaveTips = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveTips == null) {
        break missingId;
      }

      // Every local is known to be non-null here. The cast of rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is of another class, even after all twenty-nine
      // lookups succeed.
      return new FcrChatMsgSendComponentBinding((ConstraintLayout) rootView, clChatCopyMsg,
          clChatForbiddenComponent, clChatLeaveTips, clChatSendComponent, clIcon, cvChatMsgCopy,
          cvChatPrivate, etChatContent, ivChatCopyMsg, ivChatForbidden, ivChatLeave, ivEmoji,
          ivMemberScreen, ivMore, ivSend, llChatPrivateTips, llChatToInfo, point, tvChatContent,
          tvChatCopyMsg, tvChatForbidden, tvChatMessageCount, tvChatPrivateTipes, tvChatTips,
          tvChatTitle, tvChatUser, tvMembersRevoke, viewChatSend, viewLeaveTips);
    }
    // getResourceName maps the last assigned id to its package:type/entry name. If, say, only
    // view_leave_tips is absent, the message ends in id/view_leave_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
