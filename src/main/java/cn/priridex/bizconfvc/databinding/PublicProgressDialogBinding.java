/*
 * Binds the public_progress_dialog layout, with an ImageView and a TextView found by id. The
 * RelativeLayout root is also exposed as dialogView. inflate feeds bind, which checks both lookups
 * before building an instance. A missing view ends in a NullPointerException that names its id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.RelativeLayout} instances
 * inside the layout {@code public_progress_dialog}.
 */
public final class PublicProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView progressDialogImg;

  @NonNull
  public final TextView progressDialogTxt;

  /**
   * rootView and dialogView receive the same object, so getRoot and dialogView refer to one view.
   */
  private PublicProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull ImageView progressDialogImg,
      @NonNull TextView progressDialogTxt) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.progressDialogImg = progressDialogImg;
    this.progressDialogTxt = progressDialogTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching happens only through addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only beneath the root and never matches the root itself, so the
      // root is cast directly. No id is recorded for it and there is no null path, but a root that
      // is not a RelativeLayout throws a ClassCastException before any lookup.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.progress_dialog_img;
      ImageView progressDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogImg == null) {
        break missingId;
      }

      id = R.id.progress_dialog_txt;
      TextView progressDialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogTxt == null) {
        break missingId;
      }

      return new PublicProgressDialogBinding((RelativeLayout) rootView, dialogView,
          progressDialogImg, progressDialogTxt);
    }
    // Resolves the first id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
