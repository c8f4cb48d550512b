/*
 * Binds the board scene downloading layout, whose four child views are inflated directly into a
 * caller-supplied parent. Because of that, the parent itself becomes the binding's root. bind also
 * accepts any existing view and looks up the four children in order. bind throws on the first
 * missing id and otherwise builds the binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBoardSceneDownloadingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvDownloadingProgress;

  private FcrBoardSceneDownloadingLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvDownloading, @NonNull TextView tvDownloadingProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbProgress = pbProgress;
    this.tvDownloading = tvDownloading;
    this.tvDownloadingProgress = tvDownloadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardSceneDownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this explicit check throws with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated content to parent, and there is no overload that leaves it
    // detached.
    inflater.inflate(R.layout.fcr_board_scene_downloading_layout, parent);
    // bind receives parent, not the inflated view, so the children are looked up under parent and
    // parent is what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static FcrBoardSceneDownloadingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_downloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = R.id.tv_downloading_progress;
      TextView tvDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingProgress == null) {
        break missingId;
      }

      return new FcrBoardSceneDownloadingLayoutBinding(rootView, ivIcon, pbProgress,
          tvDownloading, tvDownloadingProgress);
    }
    // id holds the failed lookup; e.g. when only tv_downloading is missing, iv_icon and
    // pb_progress pass and tv_downloading is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
