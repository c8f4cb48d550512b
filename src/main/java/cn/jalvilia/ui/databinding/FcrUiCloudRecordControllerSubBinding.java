/*
 * Binds the fcr_ui_cloud_record_controller_sub layout: a FrameLayout root holding a FrameLayout
 * named clickView and a FcrCloudRecordDragComponent. bind requires both children and a FrameLayout
 * root. inflate only adds optional attachment to a parent before delegating to bind.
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

import cn.jalvilia.component.cloudrecord.FcrCloudRecordDragComponent;
import cn.jalvilia.ui.R;

public final class FcrUiCloudRecordControllerSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickView;

  @NonNull
  public final FcrCloudRecordDragComponent fcrCloudRecord;

  private FcrUiCloudRecordControllerSubBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clickView, @NonNull FcrCloudRecordDragComponent fcrCloudRecord) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.fcrCloudRecord = fcrCloudRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiCloudRecordControllerSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiCloudRecordControllerSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_ui_cloud_record_controller_sub, parent, false);
    // With attachToParent true, parent must be non-null; addView then appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiCloudRecordControllerSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      FrameLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.fcr_cloud_record;
      // The generic result is assigned to the custom component type. If a view with this id exists
      // but is of another class, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      FcrCloudRecordDragComponent fcrCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (fcrCloudRecord == null) {
        break missingId;
      }

      return new FcrUiCloudRecordControllerSubBinding((FrameLayout) rootView, clickView,
          fcrCloudRecord);
    }
    // id still holds whichever lookup failed, clickView or fcr_cloud_record, so the message names
    // exactly that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
