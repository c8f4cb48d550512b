/*
 * Binds the fcr_interpreter_menu_switch_layout layout, which contains a tip area and four included
 * menu items. bind looks up plain views and included roots in one ordered pass; for each included
 * root it calls the bind of that item's own binding class, so the nested bindings are built while
 * the outer lookup is still running. The outer object exists only when every outer and nested
 * lookup succeeded.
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

/**
 * Binding for fcr_interpreter_menu_switch_layout.
 */
public final class FcrInterpreterMenuSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fcrInterpreterTip;

  /**
   * Three fields share FcrInterpreterItemNormalMenuBinding, but each wraps a different included
   * root, so their ivItemNormalMenu views are separate objects.
   */
  @NonNull
  public final FcrInterpreterItemNormalMenuBinding fcrMobileWhiteboardedit;

  /**
   * Built by FcrInterpreterItemLauguageMenuBinding.bind, so this included root must itself be a
   * FrameLayout containing iv_icon_item_language_munu and tv_item_language_menu.
   */
  @NonNull
  public final FcrInterpreterItemLauguageMenuBinding fcrSETTINGGLOBAL;

  @NonNull
  public final FcrInterpreterItemNormalMenuBinding fcrSubtitieshistoryLine;

  @NonNull
  public final FcrInterpreterItemNormalMenuBinding fcrUnpinpage;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final TextView tvInterpreterTip;

  private FcrInterpreterMenuSwitchLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fcrInterpreterTip, @NonNull FcrInterpreterItemNormalMenuBinding fcrMobileWhiteboardedit, @NonNull FcrInterpreterItemLauguageMenuBinding fcrSETTINGGLOBAL, @NonNull FcrInterpreterItemNormalMenuBinding fcrSubtitieshistoryLine, @NonNull FcrInterpreterItemNormalMenuBinding fcrUnpinpage, @NonNull ImageView ivCloseTip, @NonNull TextView tvInterpreterTip) {
    this.rootView = rootView;
    this.fcrInterpreterTip = fcrInterpreterTip;
    this.fcrMobileWhiteboardedit = fcrMobileWhiteboardedit;
    this.fcrSETTINGGLOBAL = fcrSETTINGGLOBAL;
    this.fcrSubtitieshistoryLine = fcrSubtitieshistoryLine;
    this.fcrUnpinpage = fcrUnpinpage;
    this.ivCloseTip = ivCloseTip;
    this.tvInterpreterTip = tvInterpreterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterMenuSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterMenuSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_interpreter_menu_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterMenuSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcr_interpreter_tip;
      LinearLayout fcrInterpreterTip = ViewBindings.findChildViewById(rootView, id);
      if (fcrInterpreterTip == null) {
        break missingId;
      }

      id = R.id.fcr_mobile_whiteboardedit;
      // The included element is fetched as a plain View, because its binding class, not this
      // method, decides the required root type.
      View fcrMobileWhiteboardedit_ = ViewBindings.findChildViewById(rootView, id);
      if (fcrMobileWhiteboardedit_ == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException straight out of this
      // method, naming the inner ID such as iv_item_normal_menu rather than
      // fcr_mobile_whiteboardedit; the label here only handles the outer IDs.
      FcrInterpreterItemNormalMenuBinding fcrMobileWhiteboardedit = FcrInterpreterItemNormalMenuBinding.bind(fcrMobileWhiteboardedit_);

      id = R.id.fcr_SETTING_GLOBAL;
      View fcrSETTINGGLOBAL_ = ViewBindings.findChildViewById(rootView, id);
      if (fcrSETTINGGLOBAL_ == null) {
        break missingId;
      }
      // Same nested pattern: if the included view lacks tv_item_language_menu, the error names
      // that inner ID, and fcr_subtitieshistory_line and everything after it are never looked up.
      FcrInterpreterItemLauguageMenuBinding fcrSETTINGGLOBAL = FcrInterpreterItemLauguageMenuBinding.bind(fcrSETTINGGLOBAL_);

      id = R.id.fcr_subtitieshistory_line;
      View fcrSubtitieshistoryLine_ = ViewBindings.findChildViewById(rootView, id);
      if (fcrSubtitieshistoryLine_ == null) {
        break missingId;
      }
      FcrInterpreterItemNormalMenuBinding fcrSubtitieshistoryLine = FcrInterpreterItemNormalMenuBinding.bind(fcrSubtitieshistoryLine_);

      id = R.id.fcr_unpinpage;
      View fcrUnpinpage_ = ViewBindings.findChildViewById(rootView, id);
      if (fcrUnpinpage_ == null) {
        break missingId;
      }
      FcrInterpreterItemNormalMenuBinding fcrUnpinpage = FcrInterpreterItemNormalMenuBinding.bind(fcrUnpinpage_);

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.tv_interpreter_tip;
      TextView tvInterpreterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpreterTip == null) {
        break missingId;
      }

      // All four nested bindings are complete by this point, so the outer binding never holds a
      // partly bound item.
      return new FcrInterpreterMenuSwitchLayoutBinding((LinearLayout) rootView, fcrInterpreterTip, fcrMobileWhiteboardedit, fcrSETTINGGLOBAL, fcrSubtitieshistoryLine, fcrUnpinpage, ivCloseTip, tvInterpreterTip);
    }
    // id still holds the outer ID that failed, since nested lookups use their own local id and
    // leave this one untouched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
