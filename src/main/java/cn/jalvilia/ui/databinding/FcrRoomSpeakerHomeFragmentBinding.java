/*
 * Wraps the speaker home layout so callers get its three child views as typed fields instead of
 * looking them up each time. Either inflate overload builds the view tree and passes it to bind.
 * bind can also be called directly on a view that already exists. bind resolves each child by ID,
 * stops at the first one it cannot find, and throws a NullPointerException naming that view's
 * resource. So a returned binding has every field set, and the root must be a ConstraintLayout or
 * the cast in bind fails.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.watermark.FcrWatermarkViewComponent;
import cn.jalvilia.ui.R;
import cn.jalvilia.video.component.FcrRoomSpeakerFloatingComponent;
import cn.jalvilia.video.component.FcrUIWindowComponent;

public final class FcrRoomSpeakerHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrUIWindowComponent fcrRoomSpeaker;

  @NonNull
  public final FcrRoomSpeakerFloatingComponent fcrRoomSpeakerFloating;

  @NonNull
  public final FcrWatermarkViewComponent watermarkSpeaker;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private FcrRoomSpeakerHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUIWindowComponent fcrRoomSpeaker,
      @NonNull FcrRoomSpeakerFloatingComponent fcrRoomSpeakerFloating,
      @NonNull FcrWatermarkViewComponent watermarkSpeaker) {
    this.rootView = rootView;
    this.fcrRoomSpeaker = fcrRoomSpeaker;
    this.fcrRoomSpeakerFloating = fcrRoomSpeakerFloating;
    this.watermarkSpeaker = watermarkSpeaker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomSpeakerHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomSpeakerHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, because LayoutInflater returns the parent rather
    // than the new view when it attaches, and bind needs the layout's own root. Passing parent
    // still lets its layout params apply. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fcr_room_speaker_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomSpeakerHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID that was not
      // found. Only the first missing view, in this order, is reported.
      id = R.id.fcr_room_speaker;
      FcrUIWindowComponent fcrRoomSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fcrRoomSpeaker == null) {
        break missingId;
      }

      id = R.id.fcr_room_speaker_floating;
      FcrRoomSpeakerFloatingComponent fcrRoomSpeakerFloating = ViewBindings.findChildViewById(rootView, id);
      if (fcrRoomSpeakerFloating == null) {
        break missingId;
      }

      id = R.id.watermark_speaker;
      FcrWatermarkViewComponent watermarkSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSpeaker == null) {
        break missingId;
      }

      return new FcrRoomSpeakerHomeFragmentBinding((ConstraintLayout) rootView, fcrRoomSpeaker,
          fcrRoomSpeakerFloating, watermarkSpeaker);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
