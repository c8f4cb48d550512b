/*
 * Binds the background-settings screen layout to typed fields. inflate turns the layout resource
 * into a view tree, and bind walks that tree once, finding each required child by id and passing
 * them to the private constructor. Callers then reach the board view, the background component,
 * the settings container and the guidelines through final fields without any further lookups. bind
 * throws rather than return a partial binding when any child is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.beauty.FcrUIBeautyBackgroundComponent;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_ui_beatuty_background_fragment.
 */
public final class FcrUiBeatutyBackgroundFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBoard;

  @NonNull
  public final FcrUIBeautyBackgroundComponent fcrUiBeautyBackgroundComponent;

  @NonNull
  public final FrameLayout fcrUiBeautyBackgroundSettingsFragmentContainer;

  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootConstraintView;

  private FcrUiBeatutyBackgroundFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBoard, @NonNull FcrUIBeautyBackgroundComponent fcrUiBeautyBackgroundComponent, @NonNull FrameLayout fcrUiBeautyBackgroundSettingsFragmentContainer, @NonNull Guideline guidelineHorizontalCenter, @NonNull Guideline guidelineVerticalCenter, @NonNull ConstraintLayout rootConstraintView) {
    this.rootView = rootView;
    this.bgBoard = bgBoard;
    this.fcrUiBeautyBackgroundComponent = fcrUiBeautyBackgroundComponent;
    this.fcrUiBeautyBackgroundSettingsFragmentContainer = fcrUiBeautyBackgroundSettingsFragmentContainer;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.rootConstraintView = rootConstraintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiBeatutyBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent, so the root gets no layout params from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiBeatutyBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The next step does
    // the attaching when asked, and it needs a non-null parent, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fcr_ui_beatuty_background_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiBeatutyBackgroundFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break from this block leaves id set to the first
    // missing view. For example, a layout lacking guideline_vertical_center reports that resource
    // in the message below.
    missingId: {
      id = R.id.bg_board;
      View bgBoard = ViewBindings.findChildViewById(rootView, id);
      if (bgBoard == null) {
        break missingId;
      }

      id = R.id.fcr_ui_beauty_background_component;
      FcrUIBeautyBackgroundComponent fcrUiBeautyBackgroundComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrUiBeautyBackgroundComponent == null) {
        break missingId;
      }

      id = R.id.fcr_ui_beauty_background_settings_fragment_container;
      FrameLayout fcrUiBeautyBackgroundSettingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcrUiBeautyBackgroundSettingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_center;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException rather than the missing-id error.
      ConstraintLayout rootConstraintView = (ConstraintLayout) rootView;

      return new FcrUiBeatutyBackgroundFragmentBinding((ConstraintLayout) rootView, bgBoard, fcrUiBeautyBackgroundComponent, fcrUiBeautyBackgroundSettingsFragmentContainer, guidelineHorizontalCenter, guidelineVerticalCenter, rootConstraintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
