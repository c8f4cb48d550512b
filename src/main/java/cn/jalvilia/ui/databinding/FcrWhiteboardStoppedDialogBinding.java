/*
 * Binds the whiteboard stopped dialog layout, whose FrameLayout root holds two LinearLayouts, a
 * title TextView, a content TextView and an FcrUIButton. inflate builds the tree and passes its
 * root to bind, which looks up the five children by id in a fixed order. bind returns a binding
 * with final public fields, or throws for the first id not found.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

public final class FcrWhiteboardStoppedDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout agoraDialogLayout;

  public final FcrUIButton btn;

  public final LinearLayout layoutHorizontal;

  public final TextView tvDialogContent;

  public final TextView tvDialogTitle;

  private FcrWhiteboardStoppedDialogBinding(FrameLayout rootView, LinearLayout agoraDialogLayout,
      FcrUIButton btn, LinearLayout layoutHorizontal, TextView tvDialogContent,
      TextView tvDialogTitle) {
    this.rootView = rootView;
    this.agoraDialogLayout = agoraDialogLayout;
    this.btn = btn;
    this.layoutHorizontal = layoutHorizontal;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrWhiteboardStoppedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrWhiteboardStoppedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters during inflation. Attaching is done by
    // addView below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fcr_whiteboard_stopped_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrWhiteboardStoppedDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agora_dialog_layout;
      LinearLayout agoraDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraDialogLayout == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, and the view found for btn must be an
      // FcrUIButton, or the assignment throws ClassCastException instead of the missing-view
      // error.
      id = R.id.btn;
      FcrUIButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.layout_horizontal;
      LinearLayout layoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // bind accepts any View but needs a FrameLayout root for this cast, so a root of another
      // type throws ClassCastException here.
      return new FcrWhiteboardStoppedDialogBinding((FrameLayout) rootView, agoraDialogLayout, btn,
          layoutHorizontal, tvDialogContent, tvDialogTitle);
    }
    // Only the first missing id is reported. If both text views are absent, tv_dialog_content is
    // named because it is checked before tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
