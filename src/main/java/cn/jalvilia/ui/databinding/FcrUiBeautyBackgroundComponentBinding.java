/*
 * Binds the views of the fcr_ui_beauty_background_component layout to typed final fields, so
 * callers reach each child without their own findViewById calls. Either inflate variant inflates
 * the layout and hands its root to bind. bind looks up every required child by id, casts the root
 * to ConstraintLayout, and passes everything to the private constructor. The instance only keeps
 * references into the view tree it was built from. A missing child stops bind with an exception
 * that names the id, so a partly filled binding is never returned.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

import com.google.android.material.card.MaterialCardView;

public final class FcrUiBeautyBackgroundComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageFilterButton backButton;

  @NonNull
  public final ImageView backImage;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views are shown or hidden together.
   */
  @NonNull
  public final Group cameraMirrorGroup;

  @NonNull
  public final MaterialCardView cameraOpenRemindBg;

  @NonNull
  public final Group cameraTurnGroup;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageFilterView mirrorCamera;

  @NonNull
  public final ImageView mirrorImage;

  @NonNull
  public final MaterialCardView mirrorMenuLayout;

  @NonNull
  public final FcrUIButton otherWatchMe;

  @NonNull
  public final FrameLayout panelContainer;

  /**
   * Same object as rootView_. bind fills it by casting the root rather than by searching for a
   * child, so it has no null check of its own.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView turnCamera;

  @NonNull
  public final ImageView turnCameraImage;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final FcrUIButton watchSelf;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null.
   */
  private FcrUiBeautyBackgroundComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterButton backButton, @NonNull ImageView backImage,
      @NonNull Group cameraMirrorGroup, @NonNull MaterialCardView cameraOpenRemindBg,
      @NonNull Group cameraTurnGroup, @NonNull FrameLayout flVideo,
      @NonNull ImageFilterView mirrorCamera, @NonNull ImageView mirrorImage,
      @NonNull MaterialCardView mirrorMenuLayout, @NonNull FcrUIButton otherWatchMe,
      @NonNull FrameLayout panelContainer, @NonNull ConstraintLayout rootView2,
      @NonNull ImageFilterView turnCamera, @NonNull ImageView turnCameraImage,
      @NonNull MaterialCardView videoCard, @NonNull FcrUIButton watchSelf) {
    this.rootView_ = rootView;
    this.backButton = backButton;
    this.backImage = backImage;
    this.cameraMirrorGroup = cameraMirrorGroup;
    this.cameraOpenRemindBg = cameraOpenRemindBg;
    this.cameraTurnGroup = cameraTurnGroup;
    this.flVideo = flVideo;
    this.mirrorCamera = mirrorCamera;
    this.mirrorImage = mirrorImage;
    this.mirrorMenuLayout = mirrorMenuLayout;
    this.otherWatchMe = otherWatchMe;
    this.panelContainer = panelContainer;
    this.rootView = rootView2;
    this.turnCamera = turnCamera;
    this.turnCameraImage = turnCameraImage;
    this.videoCard = videoCard;
    this.watchSelf = watchSelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FcrUiBeautyBackgroundComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiBeautyBackgroundComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, then adds the view itself. The parent still supplies
    // layout params for the root. With true, LayoutInflater would return the parent, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.fcr_ui_beauty_background_component, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiBeautyBackgroundComponentBinding bind(@NonNull View rootView) {
    // Holds the id last tried; after a break it names the first child that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the error path below
    // and skips the constructor.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only the descendants of rootView, never the root itself, and
      // returns null when no descendant has the id.
      ImageFilterButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.camera_mirror_group;
      Group cameraMirrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorGroup == null) {
        break missingId;
      }

      id = R.id.camera_open_remind_bg;
      MaterialCardView cameraOpenRemindBg = ViewBindings.findChildViewById(rootView, id);
      if (cameraOpenRemindBg == null) {
        break missingId;
      }

      id = R.id.camera_turn_group;
      Group cameraTurnGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraTurnGroup == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.mirror_camera;
      ImageFilterView mirrorCamera = ViewBindings.findChildViewById(rootView, id);
      if (mirrorCamera == null) {
        break missingId;
      }

      id = R.id.mirror_image;
      ImageView mirrorImage = ViewBindings.findChildViewById(rootView, id);
      if (mirrorImage == null) {
        break missingId;
      }

      id = R.id.mirror_menu_layout;
      MaterialCardView mirrorMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mirrorMenuLayout == null) {
        break missingId;
      }

      id = R.id.other_watch_me;
      FcrUIButton otherWatchMe = ViewBindings.findChildViewById(rootView, id);
      if (otherWatchMe == null) {
        break missingId;
      }

      id = R.id.panel_container;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the root. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.turn_camera;
      ImageFilterView turnCamera = ViewBindings.findChildViewById(rootView, id);
      if (turnCamera == null) {
        break missingId;
      }

      id = R.id.turn_camera_image;
      ImageView turnCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (turnCameraImage == null) {
        break missingId;
      }

      id = R.id.video_card;
      MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.watch_self;
      FcrUIButton watchSelf = ViewBindings.findChildViewById(rootView, id);
      if (watchSelf == null) {
        break missingId;
      }

      return new FcrUiBeautyBackgroundComponentBinding((ConstraintLayout) rootView, backButton,
          backImage, cameraMirrorGroup, cameraOpenRemindBg, cameraTurnGroup, flVideo, mirrorCamera,
          mirrorImage, mirrorMenuLayout, otherWatchMe, panelContainer, rootView2, turnCamera,
          turnCameraImage, videoCard, watchSelf);
    }
    // Reached only through a break. For example, if back_image is absent, id still equals
    // R.id.back_image and the message ends with the full name package:id/back_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
