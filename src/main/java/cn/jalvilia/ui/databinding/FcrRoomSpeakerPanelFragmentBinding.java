/*
 * Wraps the speaker panel layout, giving typed access to a FcrDotView, a FrameLayout, a TextView
 * and a ViewPager2 that sit under one ConstraintLayout root. inflate creates the tree and hands it
 * to bind. bind checks the four children in field order and builds the holder only when all of
 * them exist. A missing child ends the lookup at once, and the exception names only that child.
 * For example, if fl_gallery, tv_page_info and view_pager are all absent, the message reports
 * fl_gallery.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.ui.R;
import cn.jalvilia.views.FcrDotView;

/**
 * 演讲者面板
 */
public final class FcrRoomSpeakerPanelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrDotView fcrDot;

  @NonNull
  public final FrameLayout flGallery;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after all four lookups succeeded, so none of these arguments is null.
   */
  private FcrRoomSpeakerPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrDotView fcrDot, @NonNull FrameLayout flGallery, @NonNull TextView tvPageInfo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fcrDot = fcrDot;
    this.flGallery = flGallery;
    this.tvPageInfo = tvPageInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomSpeakerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomSpeakerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so that root is the layout's own top view, not the parent
    // that LayoutInflater would return when attaching itself. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_room_speaker_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomSpeakerPanelFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The first of four lookups. Each one stores its ID in id before searching, so the exception
      // below can say which view was absent.
      id = R.id.fcr_dot;
      FcrDotView fcrDot = ViewBindings.findChildViewById(rootView, id);
      if (fcrDot == null) {
        break missingId;
      }

      id = R.id.fl_gallery;
      FrameLayout flGallery = ViewBindings.findChildViewById(rootView, id);
      if (flGallery == null) {
        break missingId;
      }

      id = R.id.tv_page_info;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a ConstraintLayout. It
      // runs only after every child was found.
      return new FcrRoomSpeakerPanelFragmentBinding((ConstraintLayout) rootView, fcrDot, flGallery,
          tvPageInfo, viewPager);
    }
    // The resource name is resolved only on failure, so a successful bind never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
