/*
 * Holds typed references to the views of the fragment_fcr_chat_dialog layout. An inflate overload
 * builds the view tree and passes its root to bind. bind looks up thirteen required children by id
 * and uses the root itself as clChatContent. It then packs all of them into an instance whose
 * public final fields never change. If any child is missing, bind throws instead of returning a
 * partial object, so callers can use every field without null checks.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.chat.component.FcrChatMsgSendComponent;
import cn.jalvilia.ui.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFcrChatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatContent;

  @NonNull
  public final FcrChatMsgSendComponent fcrChatSendComponent;

  @NonNull
  public final FrameLayout flChatMemberList;

  @NonNull
  public final FrameLayout flWindowClose;

  @NonNull
  public final FrameLayout flWindowExpand;

  @NonNull
  public final FrameLayout flWindowSetting;

  @NonNull
  public final AppCompatImageView ivWindowClose;

  @NonNull
  public final AppCompatImageView ivWindowExpand;

  @NonNull
  public final AppCompatImageView ivWindowSetting;

  @NonNull
  public final LinearLayout llChatTitle;

  @NonNull
  public final TabLayout tlChatTabLayout;

  @NonNull
  public final MaterialTextView tvChatCancel;

  @NonNull
  public final MaterialTextView tvChatTitle;

  @NonNull
  public final ViewPager2 vpChatMsg;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentFcrChatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatContent,
      @NonNull FcrChatMsgSendComponent fcrChatSendComponent,
      @NonNull FrameLayout flChatMemberList, @NonNull FrameLayout flWindowClose,
      @NonNull FrameLayout flWindowExpand, @NonNull FrameLayout flWindowSetting,
      @NonNull AppCompatImageView ivWindowClose, @NonNull AppCompatImageView ivWindowExpand,
      @NonNull AppCompatImageView ivWindowSetting, @NonNull LinearLayout llChatTitle,
      @NonNull TabLayout tlChatTabLayout, @NonNull MaterialTextView tvChatCancel,
      @NonNull MaterialTextView tvChatTitle, @NonNull ViewPager2 vpChatMsg) {
    this.rootView = rootView;
    this.clChatContent = clChatContent;
    this.fcrChatSendComponent = fcrChatSendComponent;
    this.flChatMemberList = flChatMemberList;
    this.flWindowClose = flWindowClose;
    this.flWindowExpand = flWindowExpand;
    this.flWindowSetting = flWindowSetting;
    this.ivWindowClose = ivWindowClose;
    this.ivWindowExpand = ivWindowExpand;
    this.ivWindowSetting = ivWindowSetting;
    this.llChatTitle = llChatTitle;
    this.tlChatTabLayout = tlChatTabLayout;
    this.tvChatCancel = tvChatCancel;
    this.tvChatTitle = tvChatTitle;
    this.vpChatMsg = vpChatMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcrChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcrChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // a non-null parent then only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_fcr_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also the entry point for a root that was inflated elsewhere, so both paths share the
    // same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentFcrChatDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Any break leaves this block before the return and lands on the throw below; reaching the
    // return means every lookup succeeded.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any child
      // lookup runs.
      ConstraintLayout clChatContent = (ConstraintLayout) rootView;

      id = R.id.fcr_chat_send_component;
      // Lookups run in a fixed order and stop at the first null, so only the first absent view is
      // reported and later ids are never searched.
      FcrChatMsgSendComponent fcrChatSendComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatSendComponent == null) {
        break missingId;
      }

      id = R.id.fl_chat_member_list;
      FrameLayout flChatMemberList = ViewBindings.findChildViewById(rootView, id);
      if (flChatMemberList == null) {
        break missingId;
      }

      id = R.id.fl_window_close;
      FrameLayout flWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (flWindowClose == null) {
        break missingId;
      }

      id = R.id.fl_window_expand;
      FrameLayout flWindowExpand = ViewBindings.findChildViewById(rootView, id);
      if (flWindowExpand == null) {
        break missingId;
      }

      id = R.id.fl_window_setting;
      FrameLayout flWindowSetting = ViewBindings.findChildViewById(rootView, id);
      if (flWindowSetting == null) {
        break missingId;
      }

      id = R.id.iv_window_close;
      AppCompatImageView ivWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowClose == null) {
        break missingId;
      }

      id = R.id.iv_window_expand;
      AppCompatImageView ivWindowExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowExpand == null) {
        break missingId;
      }

      id = R.id.iv_window_setting;
      AppCompatImageView ivWindowSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowSetting == null) {
        break missingId;
      }

      id = R.id.ll_chat_title;
      LinearLayout llChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChatTitle == null) {
        break missingId;
      }

      id = R.id.tl_chat_tab_layout;
      TabLayout tlChatTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlChatTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_cancel;
      MaterialTextView tvChatCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCancel == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      MaterialTextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.vp_chat_msg;
      ViewPager2 vpChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (vpChatMsg == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and
      // clChatContent end up as one object.
      return new FragmentFcrChatDialogBinding((ConstraintLayout) rootView, clChatContent,
          fcrChatSendComponent, flChatMemberList, flWindowClose, flWindowExpand, flWindowSetting,
          ivWindowClose, ivWindowExpand, ivWindowSetting, llChatTitle, tlChatTabLayout,
          tvChatCancel, tvChatTitle, vpChatMsg);
    }
    // Example: if fl_window_close is absent, id still equals R.id.fl_window_close, getResourceName
    // yields a "package:id/fl_window_close" style name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
