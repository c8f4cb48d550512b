/*
 * Binds the room-window fragment layout, whose root is a ConstraintLayout, to typed fields for two
 * FrameLayouts and a watermark view. Both inflate overloads inflate the layout detached and then
 * go through bind, which finds the three views in order and throws naming the first ID it cannot
 * find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.watermark.FcrWatermarkViewComponent;
import cn.jalvilia.ui.R;

public final class FcrRoomWindowFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUiScreenShare;

  @NonNull
  public final FrameLayout flUiWindow;

  @NonNull
  public final FcrWatermarkViewComponent watermarkSpeaker;

  private FcrRoomWindowFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUiScreenShare, @NonNull FrameLayout flUiWindow,
      @NonNull FcrWatermarkViewComponent watermarkSpeaker) {
    this.rootView = rootView;
    this.flUiScreenShare = flUiScreenShare;
    this.flUiWindow = flUiWindow;
    this.watermarkSpeaker = watermarkSpeaker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FcrRoomWindowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomWindowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters. Attaching is done separately below
    // so that root stays the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fcr_room_window_fragment, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomWindowFragmentBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      id = R.id.fl_ui_screen_share;
      FrameLayout flUiScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (flUiScreenShare == null) {
        break missingId;
      }

      id = R.id.fl_ui_window;
      FrameLayout flUiWindow = ViewBindings.findChildViewById(rootView, id);
      if (flUiWindow == null) {
        break missingId;
      }

      id = R.id.watermark_speaker;
      FcrWatermarkViewComponent watermarkSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSpeaker == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, while a missing view is reported before that.
      return new FcrRoomWindowFragmentBinding((ConstraintLayout) rootView, flUiScreenShare,
          flUiWindow, watermarkSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
