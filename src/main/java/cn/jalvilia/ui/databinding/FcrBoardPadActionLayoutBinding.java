/*
 * Binds the tablet board action layout, whose root is a CardView, and keeps its nine child views
 * in final public fields. Inflating goes through inflate, which hands the root to bind. bind can
 * also wrap a view tree built elsewhere. bind resolves each id in order and constructs the binding
 * only after all nine are found; the first missing id is reported through a NullPointerException.
 * Some ids here, such as fl_audio, map to different view classes than the same ids in the other
 * action layout bindings, so code shared across these bindings cannot assume one type per id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

public final class FcrBoardPadActionLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  @NonNull
  public final FrameLayout cvAudio;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout flAudio;

  @NonNull
  public final ImageView ivLocalAudioBackground;

  @NonNull
  public final ImageView ivLocalAudioForeground;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivUnmute;

  @NonNull
  public final FrameLayout llUndo;

  private FcrBoardPadActionLayoutBinding(@NonNull CardView rootView,
      @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull FrameLayout cvAudio,
      @NonNull View divider, @NonNull ConstraintLayout flAudio,
      @NonNull ImageView ivLocalAudioBackground, @NonNull ImageView ivLocalAudioForeground,
      @NonNull ImageView ivUndo, @NonNull ImageView ivUnmute, @NonNull FrameLayout llUndo) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.cvAudio = cvAudio;
    this.divider = divider;
    this.flAudio = flAudio;
    this.ivLocalAudioBackground = ivLocalAudioBackground;
    this.ivLocalAudioForeground = ivLocalAudioForeground;
    this.ivUndo = ivUndo;
    this.ivUnmute = ivUnmute;
    this.llUndo = llUndo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardPadActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardPadActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, provides layout params only; attachment is left to the explicit
    // addView so it follows attachToParent.
    View root = inflater.inflate(R.layout.fcr_board_pad_action_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardPadActionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avv_audio_volume;
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.cv_audio;
      FrameLayout cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_audio;
      // Each lookup's result is cast to its variable's type, so a mismatched class under this id
      // raises ClassCastException before any null check.
      ConstraintLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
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

      id = R.id.ll_undo;
      FrameLayout llUndo = ViewBindings.findChildViewById(rootView, id);
      if (llUndo == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a CardView for this cast.
      return new FcrBoardPadActionLayoutBinding((CardView) rootView, avvAudioVolume, cvAudio,
          divider, flAudio, ivLocalAudioBackground, ivLocalAudioForeground, ivUndo, ivUnmute,
          llUndo);
    }
    // id was set just before the lookup that failed, so the message names the first missing view
    // in check order, such as ll_undo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
