/*
 * Wraps the speaker gallery layout, whose root FrameLayout holds a loading view and a floating
 * speaker component. inflate builds the tree and passes its root to bind. bind looks up the two
 * children by ID and throws a NullPointerException naming the first one that is absent. Unlike the
 * children, flFloatingLayout is not looked up at all: bind takes the root itself for it, so it
 * cannot be missing.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrLoadingToastView;
import cn.jalvilia.video.component.FcrRoomSpeakerFloatingComponent;

/**
 * 演讲者画廊视图
 */
public final class FcrRoomSpeakerPanelGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FcrLoadingToastView fcrLoadingView;

  @NonNull
  public final FcrRoomSpeakerFloatingComponent fcrSpeakFloating;

  @NonNull
  public final FrameLayout flFloatingLayout;

  /**
   * bind passes the same root object as both rootView and flFloatingLayout, so these two fields
   * always refer to one FrameLayout.
   */
  private FcrRoomSpeakerPanelGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FcrLoadingToastView fcrLoadingView,
      @NonNull FcrRoomSpeakerFloatingComponent fcrSpeakFloating,
      @NonNull FrameLayout flFloatingLayout) {
    this.rootView = rootView;
    this.fcrLoadingView = fcrLoadingView;
    this.fcrSpeakFloating = fcrSpeakFloating;
    this.flFloatingLayout = flFloatingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomSpeakerPanelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomSpeakerPanelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that root is the layout's top view rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_room_speaker_panel_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomSpeakerPanelGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only these two children go through the missing-ID check. id records which lookup is under
      // way, so the exception can name it.
      id = R.id.fcr_loading_view;
      FcrLoadingToastView fcrLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fcrLoadingView == null) {
        break missingId;
      }

      id = R.id.fcr_speak_floating;
      FcrRoomSpeakerFloatingComponent fcrSpeakFloating = ViewBindings.findChildViewById(rootView, id);
      if (fcrSpeakFloating == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is used. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flFloatingLayout = (FrameLayout) rootView;

      return new FcrRoomSpeakerPanelGalleryBinding((FrameLayout) rootView, fcrLoadingView,
          fcrSpeakFloating, flFloatingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
