/*
 * Binds the cloud recording drag component layout, whose root is a FrameLayout, to nineteen typed
 * child view fields. Both inflate methods inflate the layout and pass the root to bind. bind looks
 * up each child by id, stops at the first one missing, and either builds the binding or throws
 * with that id's resource name. No state exists beyond the final view references set once in the
 * private constructor.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.cloudrecord.FcrCloudRecordRedPoint;
import cn.jalvilia.ui.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and non-null, because the only constructor is private and reached only from
 * bind after all lookups succeed.
 */
public final class FcrCloudRecordDragComponentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts its argument to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier and the three Guideline fields are views that ConstraintLayout uses for positioning,
   * and bind requires them like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final View chevronIconClickView;

  @NonNull
  public final ImageView cloudRecordIcon;

  @NonNull
  public final TextView cloudRecordStatusTextview;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final Guideline controlPanelCenterLine;

  @NonNull
  public final Guideline controlPanelLeftLine;

  @NonNull
  public final Guideline controlPanelRightLine;

  @NonNull
  public final FcrCloudRecordRedPoint redPoint;

  @NonNull
  public final LinearLayout startPause;

  @NonNull
  public final ImageView startPauseImageview;

  @NonNull
  public final TextView startPauseText;

  @NonNull
  public final LinearLayout stop;

  @NonNull
  public final ImageView stopImageview;

  @NonNull
  public final TextView stopTextview;

  /**
   * Only stores the references, in the same order bind passes them, with no checks of its own.
   */
  private FcrCloudRecordDragComponentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialCardView cardView, @NonNull ImageView chevronIcon,
      @NonNull View chevronIconClickView, @NonNull ImageView cloudRecordIcon,
      @NonNull TextView cloudRecordStatusTextview, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView contentTextview, @NonNull ConstraintLayout controlPanel,
      @NonNull Guideline controlPanelCenterLine, @NonNull Guideline controlPanelLeftLine,
      @NonNull Guideline controlPanelRightLine, @NonNull FcrCloudRecordRedPoint redPoint,
      @NonNull LinearLayout startPause, @NonNull ImageView startPauseImageview,
      @NonNull TextView startPauseText, @NonNull LinearLayout stop,
      @NonNull ImageView stopImageview, @NonNull TextView stopTextview) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.chevronIcon = chevronIcon;
    this.chevronIconClickView = chevronIconClickView;
    this.cloudRecordIcon = cloudRecordIcon;
    this.cloudRecordStatusTextview = cloudRecordStatusTextview;
    this.constraintLayout = constraintLayout;
    this.contentTextview = contentTextview;
    this.controlPanel = controlPanel;
    this.controlPanelCenterLine = controlPanelCenterLine;
    this.controlPanelLeftLine = controlPanelLeftLine;
    this.controlPanelRightLine = controlPanelRightLine;
    this.redPoint = redPoint;
    this.startPause = startPause;
    this.startPauseImageview = startPauseImageview;
    this.startPauseText = startPauseText;
    this.stop = stop;
    this.stopImageview = stopImageview;
    this.stopTextview = stopTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's XML layout attributes have no container to produce layout
   * params, and nothing is attached; the caller adds the root.
   */
  @NonNull
  public static FcrCloudRecordDragComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrCloudRecordDragComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself; parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fcr_cloud_record_drag_component, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed lookup throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree holding all nineteen ids; the root itself must be a FrameLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static FcrCloudRecordDragComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if barrier and stop_textview are both
      // missing, only barrier is named.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.chevron_icon_click_view;
      View chevronIconClickView = ViewBindings.findChildViewById(rootView, id);
      if (chevronIconClickView == null) {
        break missingId;
      }

      id = R.id.cloud_record_icon;
      ImageView cloudRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordIcon == null) {
        break missingId;
      }

      id = R.id.cloud_record_status_textview;
      TextView cloudRecordStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordStatusTextview == null) {
        break missingId;
      }

      // The target type is fixed by the binding; a view with this id of another class makes the
      // assignment throw ClassCastException instead of breaking out.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.control_panel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.control_panel_center_line;
      Guideline controlPanelCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelCenterLine == null) {
        break missingId;
      }

      id = R.id.control_panel_left_line;
      Guideline controlPanelLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelLeftLine == null) {
        break missingId;
      }

      id = R.id.control_panel_right_line;
      Guideline controlPanelRightLine = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelRightLine == null) {
        break missingId;
      }

      // redPoint must resolve to FcrCloudRecordRedPoint, a class outside the framework, or the
      // assignment fails with a cast error.
      id = R.id.red_point;
      FcrCloudRecordRedPoint redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.start_pause;
      LinearLayout startPause = ViewBindings.findChildViewById(rootView, id);
      if (startPause == null) {
        break missingId;
      }

      id = R.id.start_pause_imageview;
      ImageView startPauseImageview = ViewBindings.findChildViewById(rootView, id);
      if (startPauseImageview == null) {
        break missingId;
      }

      id = R.id.start_pause_text;
      TextView startPauseText = ViewBindings.findChildViewById(rootView, id);
      if (startPauseText == null) {
        break missingId;
      }

      id = R.id.stop;
      LinearLayout stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stop_imageview;
      ImageView stopImageview = ViewBindings.findChildViewById(rootView, id);
      if (stopImageview == null) {
        break missingId;
      }

      id = R.id.stop_textview;
      TextView stopTextview = ViewBindings.findChildViewById(rootView, id);
      if (stopTextview == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a non-null view.
      return new FcrCloudRecordDragComponentBinding((FrameLayout) rootView, barrier, cardView,
          chevronIcon, chevronIconClickView, cloudRecordIcon, cloudRecordStatusTextview,
          constraintLayout, contentTextview, controlPanel, controlPanelCenterLine,
          controlPanelLeftLine, controlPanelRightLine, redPoint, startPause, startPauseImageview,
          startPauseText, stop, stopImageview, stopTextview);
    }
    // id holds the value set before the last lookup, which is the missing one. getResourceName
    // yields the package:id/entry form, for example ending in id/red_point.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, not a null return, signals any missing
    // child, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
