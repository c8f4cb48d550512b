/*
 * Gives typed access to the eight child views of the fcr_ui_notify_button_item layout, whose root
 * is a CardView. Callers either inflate the layout, which passes its root straight to bind, or
 * call bind on a view they already hold. bind looks up each child in a fixed order and stops at
 * the first absent one, throwing a NullPointerException that names its id.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

public final class FcrUiNotifyButtonItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a CardView. It is the view passed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout agoraDialogLayout;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  /**
   * This is a CardView of its own below the root CardView, found by id like the other children.
   */
  @NonNull
  public final CardView cvNotifyAvatar;

  @NonNull
  public final ImageView ivNotifyAvatar;

  @NonNull
  public final LinearLayout llNotifyClose;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private FcrUiNotifyButtonItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout agoraDialogLayout, @NonNull TextView btnFirst,
      @NonNull TextView btnSecond, @NonNull CardView cvNotifyAvatar,
      @NonNull ImageView ivNotifyAvatar, @NonNull LinearLayout llNotifyClose,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.agoraDialogLayout = agoraDialogLayout;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.cvNotifyAvatar = cvNotifyAvatar;
    this.ivNotifyAvatar = ivNotifyAvatar;
    this.llNotifyClose = llNotifyClose;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiNotifyButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiNotifyButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand when asked, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fcr_ui_notify_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiNotifyButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // holding the id that failed.
    missingId: {
      id = R.id.agora_dialog_layout;
      ConstraintLayout agoraDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraDialogLayout == null) {
        break missingId;
      }

      id = R.id.btn_first;
      // btnFirst and btnSecond are typed as TextView, so a TextView or any subclass at these ids
      // is accepted.
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      TextView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.cv_notify_avatar;
      CardView cvNotifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvNotifyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notify_avatar;
      ImageView ivNotifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_notify_close;
      LinearLayout llNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyClose == null) {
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

      // Reached only when all eight lookups succeed. A root that is not a CardView throws
      // ClassCastException at this cast.
      return new FcrUiNotifyButtonItemBinding((CardView) rootView, agoraDialogLayout, btnFirst,
          btnSecond, cvNotifyAvatar, ivNotifyAvatar, llNotifyClose, tvDialogContent,
          tvDialogTitle);
    }
    // Turns the numeric id into its resource name and throws it as a NullPointerException; for
    // example, a missing llNotifyClose reports a name ending in id/ll_notify_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
