/*
 * Binds the landscape board action layout by finding its eight child views once and keeping them
 * in public final fields. The inflate overloads build the view tree and pass its root to bind,
 * which can also be called on a view inflated elsewhere. bind checks the children in declaration
 * order and stops at the first one that is missing, throwing a NullPointerException that carries
 * that id's resource name. An instance exists only when all eight views were found, which is why
 * every field can be marked @NonNull.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrAudioVolumeView;

public final class FcrBoardLandActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrAudioVolumeView avvAudioVolume;

  @NonNull
  public final FrameLayout cvAudio;

  @NonNull
  public final TextView exitDraw;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final ImageView ivLocalAudioBackground;

  @NonNull
  public final ImageView ivLocalAudioForeground;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivUnmute;

  private FcrBoardLandActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrAudioVolumeView avvAudioVolume, @NonNull FrameLayout cvAudio,
      @NonNull TextView exitDraw, @NonNull FrameLayout flAudio,
      @NonNull ImageView ivLocalAudioBackground, @NonNull ImageView ivLocalAudioForeground,
      @NonNull ImageView ivUndo, @NonNull ImageView ivUnmute) {
    this.rootView = rootView;
    this.avvAudioVolume = avvAudioVolume;
    this.cvAudio = cvAudio;
    this.exitDraw = exitDraw;
    this.flAudio = flAudio;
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
  public static FcrBoardLandActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardLandActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent only lends layout
    // params, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fcr_board_land_action_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardLandActionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avv_audio_volume;
      // The declared type is inferred from the assignment, so a matching id on a view of another
      // class throws ClassCastException instead of the missing-view error.
      FcrAudioVolumeView avvAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (avvAudioVolume == null) {
        break missingId;
      }

      id = R.id.cv_audio;
      FrameLayout cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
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

      // All eight lookups succeeded; the cast throws ClassCastException if the root view is not a
      // ConstraintLayout.
      return new FcrBoardLandActionLayoutBinding((ConstraintLayout) rootView, avvAudioVolume,
          cvAudio, exitDraw, flAudio, ivLocalAudioBackground, ivLocalAudioForeground, ivUndo,
          ivUnmute);
    }
    // After a break, id is the one whose lookup returned null; e.g. a layout lacking only iv_undo
    // gets past the first six checks and reports iv_undo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
