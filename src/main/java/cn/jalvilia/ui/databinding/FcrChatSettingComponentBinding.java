/*
 * Wraps the chat settings layout and gives typed, non-null handles to its twenty-one named child
 * views plus the root ConstraintLayout. Callers either inflate the layout with one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * every child by id in a fixed order and only then calls the private constructor. An instance
 * holds nothing but these final view references, so it belongs to the one view tree it was built
 * from.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUICheckBox;
import cn.jalvilia.ui.foundation.component.FcrUISwitch;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so every public field is guaranteed non-null once an instance
 * exists.
 */
public final class FcrChatSettingComponentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class, and getRoot
   * hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUICheckBox cbChatBubbleBig;

  @NonNull
  public final FcrUICheckBox cbChatBubbleSmall;

  @NonNull
  public final FcrUICheckBox cbChatJoint;

  @NonNull
  public final FcrUICheckBox cbChatLimit;

  @NonNull
  public final FcrUICheckBox cbChatOpen;

  @NonNull
  public final FcrUICheckBox cbChatPublic;

  @NonNull
  public final MaterialCardView clChatBubble;

  @NonNull
  public final ConstraintLayout clChatBubbleBig;

  @NonNull
  public final ConstraintLayout clChatBubbleSmall;

  @NonNull
  public final ConstraintLayout clChatBubbleSwitch;

  @NonNull
  public final ConstraintLayout clChatJoint;

  @NonNull
  public final ConstraintLayout clChatLimit;

  @NonNull
  public final ConstraintLayout clChatOpen;

  @NonNull
  public final ConstraintLayout clChatPublic;

  @NonNull
  public final MaterialCardView clChatWith;

  @NonNull
  public final FrameLayout flWindowClose;

  @NonNull
  public final AppCompatImageView ivWindowClose;

  @NonNull
  public final FcrUISwitch swChatBubble;

  @NonNull
  public final MaterialTextView tvChatTitle;

  @NonNull
  public final View vChatBubbleBigLine;

  @NonNull
  public final View vChatBubbleSmallLine;

  /**
   * Private, so every binding passes through bind, which has already checked each argument; the
   * constructor only stores the references and does no lookup or validation of its own.
   */
  private FcrChatSettingComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUICheckBox cbChatBubbleBig, @NonNull FcrUICheckBox cbChatBubbleSmall,
      @NonNull FcrUICheckBox cbChatJoint, @NonNull FcrUICheckBox cbChatLimit,
      @NonNull FcrUICheckBox cbChatOpen, @NonNull FcrUICheckBox cbChatPublic,
      @NonNull MaterialCardView clChatBubble, @NonNull ConstraintLayout clChatBubbleBig,
      @NonNull ConstraintLayout clChatBubbleSmall, @NonNull ConstraintLayout clChatBubbleSwitch,
      @NonNull ConstraintLayout clChatJoint, @NonNull ConstraintLayout clChatLimit,
      @NonNull ConstraintLayout clChatOpen, @NonNull ConstraintLayout clChatPublic,
      @NonNull MaterialCardView clChatWith, @NonNull FrameLayout flWindowClose,
      @NonNull AppCompatImageView ivWindowClose, @NonNull FcrUISwitch swChatBubble,
      @NonNull MaterialTextView tvChatTitle, @NonNull View vChatBubbleBigLine,
      @NonNull View vChatBubbleSmallLine) {
    this.rootView = rootView;
    this.cbChatBubbleBig = cbChatBubbleBig;
    this.cbChatBubbleSmall = cbChatBubbleSmall;
    this.cbChatJoint = cbChatJoint;
    this.cbChatLimit = cbChatLimit;
    this.cbChatOpen = cbChatOpen;
    this.cbChatPublic = cbChatPublic;
    this.clChatBubble = clChatBubble;
    this.clChatBubbleBig = clChatBubbleBig;
    this.clChatBubbleSmall = clChatBubbleSmall;
    this.clChatBubbleSwitch = clChatBubbleSwitch;
    this.clChatJoint = clChatJoint;
    this.clChatLimit = clChatLimit;
    this.clChatOpen = clChatOpen;
    this.clChatPublic = clChatPublic;
    this.clChatWith = clChatWith;
    this.flWindowClose = flWindowClose;
    this.ivWindowClose = ivWindowClose;
    this.swChatBubble = swChatBubble;
    this.tvChatTitle = tvChatTitle;
    this.vChatBubbleBigLine = vChatBubbleBigLine;
    this.vChatBubbleSmallLine = vChatBubbleSmallLine;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container to build layout params for the root
   * from its XML attributes, and the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static FcrChatSettingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatSettingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent; parent is still passed so the root gets layout params that suit that container.
    View root = inflater.inflate(R.layout.fcr_chat_setting_component, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. Attaching happens
    // before bind, so a missing child still throws after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, not only one made by inflate. The
   * root must be a ConstraintLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FcrChatSettingComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, with both
      // cb_chat_joint and cl_chat_limit absent, the error names cb_chat_joint only.
      id = R.id.cb_chat_bubble_big;
      FcrUICheckBox cbChatBubbleBig = ViewBindings.findChildViewById(rootView, id);
      if (cbChatBubbleBig == null) {
        break missingId;
      }

      id = R.id.cb_chat_bubble_small;
      FcrUICheckBox cbChatBubbleSmall = ViewBindings.findChildViewById(rootView, id);
      if (cbChatBubbleSmall == null) {
        break missingId;
      }

      id = R.id.cb_chat_joint;
      FcrUICheckBox cbChatJoint = ViewBindings.findChildViewById(rootView, id);
      if (cbChatJoint == null) {
        break missingId;
      }

      id = R.id.cb_chat_limit;
      FcrUICheckBox cbChatLimit = ViewBindings.findChildViewById(rootView, id);
      if (cbChatLimit == null) {
        break missingId;
      }

      id = R.id.cb_chat_open;
      FcrUICheckBox cbChatOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbChatOpen == null) {
        break missingId;
      }

      id = R.id.cb_chat_public;
      FcrUICheckBox cbChatPublic = ViewBindings.findChildViewById(rootView, id);
      if (cbChatPublic == null) {
        break missingId;
      }

      // The declared type comes from the binding, not the layout. If the view with this id is of
      // another class, the generic result is cast on assignment and throws ClassCastException
      // rather than breaking out.
      id = R.id.cl_chat_bubble;
      MaterialCardView clChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (clChatBubble == null) {
        break missingId;
      }

      id = R.id.cl_chat_bubble_big;
      ConstraintLayout clChatBubbleBig = ViewBindings.findChildViewById(rootView, id);
      if (clChatBubbleBig == null) {
        break missingId;
      }

      id = R.id.cl_chat_bubble_small;
      ConstraintLayout clChatBubbleSmall = ViewBindings.findChildViewById(rootView, id);
      if (clChatBubbleSmall == null) {
        break missingId;
      }

      id = R.id.cl_chat_bubble_switch;
      ConstraintLayout clChatBubbleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clChatBubbleSwitch == null) {
        break missingId;
      }

      id = R.id.cl_chat_joint;
      ConstraintLayout clChatJoint = ViewBindings.findChildViewById(rootView, id);
      if (clChatJoint == null) {
        break missingId;
      }

      id = R.id.cl_chat_limit;
      ConstraintLayout clChatLimit = ViewBindings.findChildViewById(rootView, id);
      if (clChatLimit == null) {
        break missingId;
      }

      id = R.id.cl_chat_open;
      ConstraintLayout clChatOpen = ViewBindings.findChildViewById(rootView, id);
      if (clChatOpen == null) {
        break missingId;
      }

      id = R.id.cl_chat_public;
      ConstraintLayout clChatPublic = ViewBindings.findChildViewById(rootView, id);
      if (clChatPublic == null) {
        break missingId;
      }

      id = R.id.cl_chat_with;
      MaterialCardView clChatWith = ViewBindings.findChildViewById(rootView, id);
      if (clChatWith == null) {
        break missingId;
      }

      id = R.id.fl_window_close;
      FrameLayout flWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (flWindowClose == null) {
        break missingId;
      }

      id = R.id.iv_window_close;
      AppCompatImageView ivWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowClose == null) {
        break missingId;
      }

      // This is the one switch among the lookups; it is required just like the check boxes.
      id = R.id.sw_chat_bubble;
      FcrUISwitch swChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (swChatBubble == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      MaterialTextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.v_chat_bubble_big_line;
      View vChatBubbleBigLine = ViewBindings.findChildViewById(rootView, id);
      if (vChatBubbleBigLine == null) {
        break missingId;
      }

      id = R.id.v_chat_bubble_small_line;
      View vChatBubbleSmallLine = ViewBindings.findChildViewById(rootView, id);
      if (vChatBubbleSmallLine == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed, so no null ever reaches the
      // constructor.
      return new FcrChatSettingComponentBinding((ConstraintLayout) rootView, cbChatBubbleBig,
          cbChatBubbleSmall, cbChatJoint, cbChatLimit, cbChatOpen, cbChatPublic, clChatBubble,
          clChatBubbleBig, clChatBubbleSmall, clChatBubbleSwitch, clChatJoint, clChatLimit,
          clChatOpen, clChatPublic, clChatWith, flWindowClose, ivWindowClose, swChatBubble,
          tvChatTitle, vChatBubbleBigLine, vChatBubbleSmallLine);
    }
    // id still holds the value set just before the failed lookup. getResourceName returns the full
    // package:type/entry form, for example ending in id/cb_chat_bubble_big.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can rely on the @NonNull result and on every
    // field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
