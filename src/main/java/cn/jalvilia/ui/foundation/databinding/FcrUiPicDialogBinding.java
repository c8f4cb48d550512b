/*
 * Binds the fcr_ui_pic_dialog layout, rooted in a ConstraintLayout, to six typed fields for its
 * buttons, image views and text views. inflate produces the view tree and forwards its root to
 * bind. bind resolves each child in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

public final class FcrUiPicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FcrUIButton, so the view at btn_first must be of that type for the cast in bind to
   * succeed.
   */
  @NonNull
  public final FcrUIButton btnFirst;

  @NonNull
  public final FcrUIButton btnSecond;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FcrUiPicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUIButton btnFirst, @NonNull FcrUIButton btnSecond, @NonNull ImageView ivClose,
      @NonNull ImageView ivPic, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiPicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout parameters from its layout and must be
    // given them when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiPicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_ui_pic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiPicDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. On a null result, the break skips the constructor and leaves
    // id pointing at that view.
    missingId: {
      id = R.id.btn_first;
      FcrUIButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      FcrUIButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all six lookups succeed, and rootView must be a ConstraintLayout for this
      // cast.
      return new FcrUiPicDialogBinding((ConstraintLayout) rootView, btnFirst, btnSecond, ivClose,
          ivPic, tvMessage, tvTitle);
    }
    // Converts the failing id to its resource name, so a missing ivPic gives a message ending in
    // id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
