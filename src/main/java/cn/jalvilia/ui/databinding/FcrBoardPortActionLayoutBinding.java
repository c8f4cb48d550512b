/*
 * Binds the portrait board action layout and holds eleven child views, including a Guideline, in
 * final public fields. The inflate overloads create the view tree and end in bind. bind can also
 * take a view that was already inflated. bind checks each id in a fixed order and builds the
 * instance only when every lookup succeeds. If a lookup fails, it throws a NullPointerException
 * that names the first missing id. The constructor is private, so bind is the only way to obtain
 * an instance, and each instance always has all eleven views.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

public final class FcrBoardPortActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  @NonNull
  public final CardView cvAudio;

  @NonNull
  public final CardView cvExpand;

  @NonNull
  public final TextView exitDraw;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLocalAudioBackground;

  @NonNull
  public final ImageView ivLocalAudioForeground;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivUnmute;

  private FcrBoardPortActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull CardView cvAudio,
      @NonNull CardView cvExpand, @NonNull TextView exitDraw, @NonNull FrameLayout flAudio,
      @NonNull Guideline guideline, @NonNull ImageView ivExpand,
      @NonNull ImageView ivLocalAudioBackground, @NonNull ImageView ivLocalAudioForeground,
      @NonNull ImageView ivUndo, @NonNull ImageView ivUnmute) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.cvAudio = cvAudio;
    this.cvExpand = cvExpand;
    this.exitDraw = exitDraw;
    this.flAudio = flAudio;
    this.guideline = guideline;
    this.ivExpand = ivExpand;
    this.ivLocalAudioBackground = ivLocalAudioBackground;
    this.ivLocalAudioForeground = ivLocalAudioForeground;
    this.ivUndo = ivUndo;
    this.ivUnmute = ivUnmute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardPortActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-derived layout params;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardPortActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only shapes its layout params, and
    // attaching is done below if requested.
    View root = inflater.inflate(R.layout.fcr_board_port_action_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardPortActionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avv_audio_volume;
      // The result is cast to the variable's type, so a view with this id but another class throws
      // ClassCastException rather than reaching the null check.
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.cv_audio;
      CardView cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.cv_expand;
      CardView cvExpand = ViewBindings.findChildViewById(rootView, id);
      if (cvExpand == null) {
        break missingId;
      }

      id = R.id.exit_draw;
      TextView exitDraw = ViewBindings.findChildViewById(rootView, id);
      if (exitDraw == null) {
        break missingId;
      }

      id = R.id.fl_audio;
      FrameLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_local_audio_background;
      ImageView ivLocalAudioBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalAudioBackground == null) {
        break missingId;
      }

      id = R.id.iv_local_audio_foreground;
      ImageView ivLocalAudioForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalAudioForeground == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.iv_unmute;
      ImageView ivUnmute = ViewBindings.findChildViewById(rootView, id);
      if (ivUnmute == null) {
        break missingId;
      }

      // All eleven lookups found a view; the cast requires the root to be a ConstraintLayout.
      return new FcrBoardPortActionLayoutBinding((ConstraintLayout) rootView, avvAudioVolume,
          cvAudio, cvExpand, exitDraw, flAudio, guideline, ivExpand, ivLocalAudioBackground,
          ivLocalAudioForeground, ivUndo, ivUnmute);
    }
    // id holds the last id tried, which is the one that came back null. For example, if guideline
    // and iv_expand were both missing, guideline is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
